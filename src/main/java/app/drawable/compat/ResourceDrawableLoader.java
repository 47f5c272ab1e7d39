/*
 * Loads drawables by resource id. It prefers the f.a_2 loader, wrapping the context in a
 * ContextThemeWrapper when a theme is given, and otherwise uses ResourcesCompat. A process-wide
 * flag records whether the first path is usable; once a NoClassDefFoundError clears it, every
 * later call goes straight to ResourcesCompat.
 */
package app.drawable.compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import f.a_2;

public abstract class ResourceDrawableLoader {
    /**
     * Starts true and is only ever set to false, never back; volatile so the switch is seen by all
     * threads.
     */
    private static volatile boolean vectorDrawablesEnabled = true;

    public static Drawable getDrawable(Context context, int id, Resources.Theme theme) {
        return loadDrawable(context, context, id, theme);
    }

    /**
     * Passes no theme, so the package context is used unwrapped, and on fallback its own theme
     * applies.
     */
    public static Drawable getDrawable(Context ourAppContext, Context packageContext, int id) {
        return loadDrawable(ourAppContext, packageContext, id, null);
    }

    private static Drawable loadDrawable(Context ourAppContext, Context packageContext,
                                         int id, Resources.Theme theme) {
        try {
            if (vectorDrawablesEnabled) {
                return loadFromAppCompat(packageContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // AppCompat is not available; use the framework loader from now on.
            vectorDrawablesEnabled = false;
        } catch (IllegalStateException e) {
            // When both contexts share a package name the IllegalStateException is rethrown; for
            // another package the loader falls back to ContextCompat with that package's context,
            // ignoring any theme.
            if (ourAppContext.getPackageName().equals(packageContext.getPackageName())) {
                throw e;
            }

            return ContextCompat.getDrawable(packageContext, id);
        } catch (Resources.NotFoundException e) {
        }

        // Reached when the flag is already off, right after a NoClassDefFoundError, or after a
        // NotFoundException; with no theme given, the package context's own theme is used.
        return loadFromResources(packageContext, id, theme != null ? theme : packageContext.getTheme());
    }

    private static Drawable loadFromResources(Context context, int id,
                                              Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), id, theme);
    }

    private static Drawable loadFromAppCompat(Context context, int id,
                                              Resources.Theme theme) {
        return a_2.b(theme != null ? new ContextThemeWrapper(context, theme) : context, id);
    }
}
