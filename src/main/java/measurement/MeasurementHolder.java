/*
 * Holder of a single measurement object, which is set at construction and never replaced.
 */
package measurement;

import com.google.android.gms.internal.measurement.zzdy;

public final class MeasurementHolder
{
	public final zzdy measurement;

	public MeasurementHolder(zzdy measurement) {
		this.measurement = measurement;
	}
}
