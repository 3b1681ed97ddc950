package app.pool;

/**
 * The pool that bitmaps are reused from; Glide's bitmap pool.
 */
public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
}
