/*
 * Lists four shift screens in a fixed order. fragmentIndex exposes them as Kotlin EnumEntries in
 * declaration order.
 */
package app.shift2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShiftScreen {

  SCHEDULE_FRAGMENT,
  NEW_SHIFT_FRAGMENT,
  EDIT_SHIFT_FRAGMENT,
  SHIFT_DETAILS_FRAGMENT;

  private static final EnumEntries<ShiftScreen> fragmentIndex = EnumEntriesKt.enumEntries(values());
}
