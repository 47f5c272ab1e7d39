/*
 * Five names for one id: every constant equals Material's design_bottom_sheet, so a lookup under
 * any of these names finds the same bottom-sheet container view.
 */
package app.resources;

/** The names under which the code reads Material's bottom-sheet container id. */
public final class MaterialIds {
  /**
   * Private, so the holder cannot be instantiated from outside.
   */
  private MaterialIds() {}

  public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
  public static final int bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
  public static final int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;
  public static final int bottomSheetContainer = com.google.android.material.R.id.design_bottom_sheet;
  public static final int designBottomSheet = com.google.android.material.R.id.design_bottom_sheet;
}
