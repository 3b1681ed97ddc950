// Stand-in for a Firebase measurement message family (obfuscated name); zzf is the payload type MeasurementRecord keeps.
package com.google.android.gms.internal.measurement;

public final class zzfy {
    public static class zzf {
    }
}
