/*
 * Each public constant copies the id that R.layout assigns to the layout of the same name, so
 * callers can read layout ids from this holder instead of from R. Removing or renaming a layout
 * resource breaks the matching line here at build time.
 */
package app.res;

import tech.branozo.atto.R;

/** Names of the layouts that the code reads from this holder, taken from R. */
public final class LayoutIds {
  /**
   * Private and empty, so the class cannot be instantiated from outside and only holds constants.
   */
  private LayoutIds() {}

  public static final int buttonBar = R.layout.buttonBar;
  public static final int detail_screen6 = R.layout.detail_screen6;
  public static final int headerGuideline = R.layout.headerGuideline;
  public static final int itemHeader2 = R.layout.itemHeader2;
  public static final int labelIcon = R.layout.labelIcon;
  public static final int list_item5 = R.layout.list_item5;
  public static final int mapView = R.layout.mapView;
  public static final int numberPicker2 = R.layout.numberPicker2;
  public static final int profileDetails = R.layout.profileDetails;
  public static final int recyclerFooter = R.layout.recyclerFooter;
  public static final int tabbedPager = R.layout.tabbedPager;
}
