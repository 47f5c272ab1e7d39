/*
 * Holds dimension resource IDs as static ints: seven non-final fields carry the hex literal
 * spelled in their own name, while itemSpacing, upcomingShiftsItemSpacing and a third field copy
 * R.dimen entries when the class initializes.
 */
package app.res;

import tech.branozo.atto.R;

/**
* Resource IDs.
*/
public abstract class DimenRes {

  public static int dimen_7f0700a0=0x7f0700a0;
  public static int dimen_7f0700a1=0x7f0700a1;
  public static int dimen_7f0700b3=0x7f0700b3;
  public static int dimen_7f0700df=0x7f0700df;
  public static int dimen_7f0700e8=0x7f0700e8;
  public static int dimen_7f0702b6=0x7f0702b6;
  public static int dimen_7f0702b7=0x7f0702b7;

  // Named fields read by the code, taken from R.
  public static final int b = R.dimen.b;
  public static final int itemSpacing = R.dimen.itemSpacing;
  public static final int upcomingShiftsItemSpacing = R.dimen.upcomingShiftsItemSpacing;
}
