/*
 * A second holder of layout resource ids, beside res.LayoutIds, with snake_case names. Each
 * constant is copied from the R.layout field of the same name when the class initialises.
 */
package res;

import tech.branozo.atto.R;

/** Names of the layouts that the code reads from this holder, taken from R. */
public final class Layouts {
  /**
   * Not instantiable; only the static fields are read.
   */
  private Layouts() {}

  public static final int action_row = R.layout.action_row;
  public static final int detail_screen = R.layout.detail_screen;
  public static final int error_list = R.layout.error_list;
  public static final int item_header = R.layout.item_header;
  public static final int list_item = R.layout.list_item;
  public static final int pager_screen = R.layout.pager_screen;
  public static final int profile_card = R.layout.profile_card;
  public static final int recycler_list = R.layout.recycler_list;
  public static final int search_bar = R.layout.search_bar;
  public static final int shimmer_list = R.layout.shimmer_list;
  public static final int split_row = R.layout.split_row;
  public static final int two_label_row = R.layout.two_label_row;
  public static final int web_page = R.layout.web_page;
}
