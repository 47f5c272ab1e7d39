/*
 * Holds a Drawable as a c_2/b_2 resource: a warms its bitmap before drawing, and get hands out a
 * copy per call where the drawable supports one.
 */
package app.drawable.compat;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import i1.j_2;

import P0.b_2;
import P0.c_2;

public abstract class DrawableResource implements c_2, b_2 {
    protected final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        this.drawable = (Drawable)j_2.d(drawable);
    }

    @Override
    public void a() {
        // Only BitmapDrawable and Z0.c_2 drawables get prepareToDraw; any other kind is left as it
        // is.
        if (this.drawable instanceof BitmapDrawable) {
            ((BitmapDrawable)this.drawable).getBitmap().prepareToDraw();
        } else if (this.drawable instanceof Z0.c_2) {
            ((Z0.c_2)this.drawable).e().prepareToDraw();
        }

    }

    @Override
    public final Drawable get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Without a ConstantState the held instance itself is returned, so callers share its
        // mutable state such as bounds and alpha.
        return constantState == null ? this.drawable : constantState.newDrawable();
    }
}
