package app.animation;

import android.graphics.drawable.Drawable;

/**
 * A drawable that plays frames, such as a GIF.
 */
public abstract class AnimatedDrawable extends Drawable {
}
