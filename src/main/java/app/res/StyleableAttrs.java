/*
 * Pairs attribute-id arrays with index fields. Each IndexN field gives one attribute's position
 * within the array whose name it shares.
 */
package app.res;

import tech.branozo.atto.R;

public abstract class StyleableAttrs {
    /**
     * Fields with no initializer default to zero, so every Index0 field points at the first slot.
     */
    public static int attrs7f040061Index0;
    public static int attrs7f040061Index1 = 1;
    public static int attrs7f040317Index0;
    public static int attrs7f0403d1Index0;
    public static int attrs7f0403d1Index1 = 1;
    public static int attrs7f0403d1Index2 = 2;
    public static int attrs7f0403d1Index3 = 3;
    public static int attrs7f0403d1Index4 = 4;
    public static int attrs7f0403d1Index5 = 5;
    public static int attrs7f0403d1Index6 = 6;
    public static int[] attrs7f040061 = {2130968673, 2130968676};
    public static int[] attrs7f0401be = {2130969022, 2130969023, 2130969024, 2130969025};
    public static int[] attrs7f040317 = {2130969367};
    /**
     * This array has seven entries, matching Index0 through Index6. The attrs7f0401be array has no
     * index fields here.
     */
    public static int[] attrs7f0403d1 = {2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559};

  // Named fields read by the code, taken from R.
  public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
  /**
   * This index selects the maxHeight slot within the MaxHeightRecyclerView array.
   */
  public static final int MaxHeightRecyclerView_maxHeight = R.styleable.MaxHeightRecyclerView_maxHeight;
}
