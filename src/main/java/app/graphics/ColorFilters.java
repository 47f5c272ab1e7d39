/*
 * Static helper that creates an Android BlendModeColorFilter from a color int and a blend mode;
 * this class requires API 29 or later.
 */
package app.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class ColorFilters {

  public static BlendModeColorFilter createBlendModeFilter(int mixingColor, BlendMode blendMode) {
    return new BlendModeColorFilter(mixingColor, blendMode);
  }
}
