package app.pool;

/**
 * The pool that byte arrays for image streams are borrowed from; Glide's array pool.
 */
public interface ArrayPool extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}
