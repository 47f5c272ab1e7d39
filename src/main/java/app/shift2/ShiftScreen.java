package app.shift2;

import L5.a_2;

/**
 * Screens of the shift flow; their order is the order values returns.
 */
public enum ShiftScreen {

  SCHEDULE_FRAGMENT,
  NEW_SHIFT_FRAGMENT,
  EDIT_SHIFT_FRAGMENT,
  SHIFT_DETAILS_FRAGMENT;

  private static final a_2 fragmentIndex = L5.b_2.a(values());
}
