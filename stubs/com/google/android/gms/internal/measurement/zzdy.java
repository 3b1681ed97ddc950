// Stand-in for a Firebase measurement type (obfuscated name) that MeasurementHolder holds; nothing of it is called.
package com.google.android.gms.internal.measurement;

public class zzdy {
}
