/*
 * The concrete DrawableResource is built only through wrap, which maps a null drawable to a null
 * result.
 */
package app.drawable.compat;

import android.graphics.drawable.Drawable;

import P0.c_2;

final class WrappedDrawableResource extends DrawableResource {
    private WrappedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    static c_2 wrap(Drawable drawable) {
        return drawable != null ? new WrappedDrawableResource(drawable) : null;
    }

    @Override
    public Class m() {
        return this.drawable.getClass();
    }

    @Override
    public int k() {
        // Sizes at 4 bytes per pixel: 10x20 gives 800. A zero or negative product, such as width
        // -1 with height 20, is floored to 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void l() {
    }
}
