/*
 * Holds Android resource identifiers as static int fields. The first group is mutable and set to
 * literal values. The second group is final and copied from the style entries of the generated R
 * class, so callers can name dialog and bottom-sheet styles directly. The class is abstract and
 * runs no logic of its own.
 */
package app.res;

import tech.branozo.atto.R;

public abstract class ResourceIdsSecondary {
    /**
     * These fields are not final, so any code can reassign them, and every later reader sees the
     * new value.
     */
    public static int id7f140008 = 2132017160;
    public static int id7f140010 = 2132017168;
    public static int id7f140128 = 2132017448;
    public static int id7f140137 = 2132017463;
    public static int id7f140139 = 2132017465;
    public static int id7f14014d = 2132017485;
    public static int id7f14014f = 2132017487;
    public static int id7f140150 = 2132017488;
    public static int id7f140152 = 2132017490;
    public static int id7f140183 = 2132017539;
    public static int id7f140185 = 2132017541;
    public static int id7f140186 = 2132017542;
    public static int id7f140188 = 2132017544;
    public static int id7f14033a = 2132017978;

  // Named fields read by the code, taken from R.
  public static final int AppBottomSheetDialogTheme = R.style.AppBottomSheetDialogTheme;
  /**
   * The final fields take their values from R.style when the class initializes and cannot change
   * after that.
   */
  public static final int FullScreenDialogTheme = R.style.FullScreenDialogTheme;
  public static final int FullScreenModalBottomSheet = R.style.FullScreenModalBottomSheet;
  public static final int alertDialogTheme = R.style.alertDialogTheme;
  public static final int bottomSheetDialogTheme = R.style.bottomSheetDialogTheme;
  public static final int bottomSheetTheme = R.style.bottomSheetTheme;
  public static final int clockOutSheetStyle = R.style.clockOutSheetStyle;
  public static final int dialogTheme = R.style.dialogTheme;
  public static final int overlapSheetStyle = R.style.overlapSheetStyle;
  public static final int sheetTheme = R.style.sheetTheme;
}
