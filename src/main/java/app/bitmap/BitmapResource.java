/*
 * Wraps a decoded bitmap as a resource result, together with the pool it came from. obtain is the
 * only way to build one.
 */
package app.bitmap;

import android.graphics.Bitmap;

/**
 * A bitmap and the pool it goes back to when it is no longer used.
 */
public final class BitmapResource implements app.engine.ResourceResult {
    public final Bitmap bitmap;
    public final app.pool.BitmapPool bitmapPool;

    private BitmapResource(Bitmap bitmap, app.pool.BitmapPool bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    /** Null for a null bitmap. */
    public static BitmapResource obtain(app.pool.BitmapPool bitmapPool, Bitmap bitmap) {
        // A null bitmap yields null rather than a wrapper, so get never returns null.
        return bitmap == null ? null : new BitmapResource(bitmap, bitmapPool);
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }
}
