/*
 * Immutable record of a measurement's start and end times, whether it completed, and its payload;
 * every field is final and assigned once by the constructor.
 */
package app.codec;

import com.google.android.gms.internal.measurement.zzfy;

public final class MeasurementRecord {

    public final long startTime;
    public final long endTime;
    public final boolean isComplete;
    public final zzfy.zzf payload;

    public MeasurementRecord(long startTime, long endTime, boolean isComplete, zzfy.zzf payload) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isComplete = isComplete;
        this.payload = payload;
    }
}
