/*
 * Holds two layout resource ids in this package's own LayoutIds namespace, each copied from the
 * R.layout field of the same name.
 */
package resources;

import tech.branozo.atto.R;

/** Names of the layouts that the code reads from this holder, taken from R. */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int scrollButtonLayout = R.layout.scrollButtonLayout;
  public static final int timeOffRequestDetailsLayout = R.layout.timeOffRequestDetailsLayout;
}
