/*
 * Holds layout resource ids as static constants, so callers can reach them through this class
 * rather than through R. Each value is copied from the R.layout field of the same name when the
 * class initialises, so the two always hold the same id.
 */
package res;

import tech.branozo.atto.R;

/** Names of the layouts that the code reads from this holder, taken from R. */
public final class LayoutIds {
  /**
   * The private constructor keeps the class from being instantiated; it serves only as a namespace
   * for the constants below.
   */
  private LayoutIds() {}

  /**
   * Field names repeat the R.layout names exactly, including their mix of camelCase and
   * snake_case. A caller can therefore switch between LayoutIds.x and R.layout.x without renaming
   * anything.
   */
  public static final int chip = R.layout.chip;
  public static final int container = R.layout.container;
  public static final int controlBar = R.layout.controlBar;
  public static final int countriesList = R.layout.countriesList;
  public static final int dashboardGrid = R.layout.dashboardGrid;
  public static final int detailHeader = R.layout.detailHeader;
  public static final int dialogButtons = R.layout.dialogButtons;
  public static final int expandableItem = R.layout.expandableItem;
  public static final int fragment_container = R.layout.fragment_container;
  public static final int guidelineRow = R.layout.guidelineRow;
  public static final int iconButtonRow = R.layout.iconButtonRow;
  public static final int included_layout = R.layout.included_layout;
  public static final int infoRow = R.layout.infoRow;
  public static final int info_rows = R.layout.info_rows;
  public static final int labelButtonRow = R.layout.labelButtonRow;
  public static final int lanlaDex = R.layout.lanlaDex;
  public static final int list_footer = R.layout.list_footer;
  public static final int list_screen = R.layout.list_screen;
  /**
   * Every entry is a plain copy with no logic. Adding one needs an R.layout field of the same
   * name, or this class no longer compiles.
   */
  public static final int loading = R.layout.loading;
  public static final int mainPager = R.layout.mainPager;
  public static final int mainScreen = R.layout.mainScreen;
  public static final int mileageTracking = R.layout.mileageTracking;
  public static final int progressList = R.layout.progressList;
  public static final int public_holidays = R.layout.public_holidays;
  public static final int recyclerList = R.layout.recyclerList;
  public static final int recycler_panel = R.layout.recycler_panel;
  public static final int reports = R.layout.reports;
  public static final int requests_list = R.layout.requests_list;
  public static final int searchList = R.layout.searchList;
  public static final int shimmer_item = R.layout.shimmer_item;
  public static final int summaryRow = R.layout.summaryRow;
  public static final int tabs_pager = R.layout.tabs_pager;
  public static final int threeButtonBar = R.layout.threeButtonBar;
  public static final int time_card_reports = R.layout.time_card_reports;
  public static final int time_card_summary = R.layout.time_card_summary;
  public static final int time_clock_edit = R.layout.time_clock_edit;
  public static final int twoButtonBar = R.layout.twoButtonBar;
  public static final int twoText = R.layout.twoText;
  /**
   * Reading any field here gives the same int that R.layout would give, so views inflated through
   * either name are the same layout.
   */
  public static final int webViewPage = R.layout.webViewPage;
}
