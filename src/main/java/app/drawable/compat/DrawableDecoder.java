/*
 * Turns Drawable sources into c_2 resources: the untyped j_2 methods a and b cast the source to
 * Drawable and forward to the typed methods, which accept every source and wrap it without
 * decoding.
 */
package app.drawable.compat;

import N0.h_2;
import N0.j_2;

import P0.c_2;

import android.graphics.drawable.Drawable;

/** @noinspection WeakerAccess*/
public class DrawableDecoder implements j_2 {
    public DrawableDecoder() {
    }

    @Override
    public c_2 a(Object source, int width, int height, h_2 options) {
        return this.decodeDrawable((Drawable) source, width, height, options);
    }

    public c_2 decodeDrawable(Drawable source, int width, int height, h_2 options) {
        // Width, height and options are ignored, and a null source yields null from wrap.
        return WrappedDrawableResource.wrap(source);
    }

    @Override
    public boolean b(Object source, h_2 options) {
        return this.handles((Drawable) source, options);
    }

    public boolean handles(Drawable source, h_2 options) {
        return true;
    }
}
