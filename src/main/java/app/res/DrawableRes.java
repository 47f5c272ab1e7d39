/*
 * Collects drawable resource IDs as int fields so other code can name them statically. Two kinds
 * sit side by side: non-final fields whose hex literal is written here and repeated in the field
 * name, and final fields copied from R.drawable when the class is first initialized. The literal
 * fields never read R, so they keep their values whatever R holds, whereas the named ones take
 * whatever R provides. The class is abstract and declares no methods, so it exposes nothing but
 * its static fields.
 */
package app.res;

import tech.branozo.atto.R;

/**
* Resource IDs.
*/
public abstract class DrawableRes {

  /**
   * Every literal in this block starts with 0x7f08, so each value is positive and fits in a Java
   * int; the hex digits are written again in the field name, for example drawable_7f08011e holds
   * 0x7f08011e.
   */
  public static int drawable_7f08011e=0x7f08011e;
  public static int drawable_7f0801b8=0x7f0801b8;
  public static int drawable_7f080294=0x7f080294;
  /**
   * Fields are not declared in numeric order; they mostly come in runs that step through separate
   * ranges, here 0x7f08011f, 0x7f0801ba and 0x7f080295. Because each initializer is a plain
   * literal with no reference to another field, reordering or inserting lines changes no value.
   */
  public static int drawable_7f08011f=0x7f08011f;
  public static int drawable_7f0801ba=0x7f0801ba;
  public static int drawable_7f080295=0x7f080295;
  public static int drawable_7f080121=0x7f080121;
  public static int drawable_7f0801bc=0x7f0801bc;
  public static int drawable_7f08029f=0x7f08029f;
  public static int drawable_7f08012e=0x7f08012e;
  public static int drawable_7f0801bf=0x7f0801bf;
  public static int drawable_7f0802a0=0x7f0802a0;
  public static int drawable_7f08012f=0x7f08012f;
  public static int drawable_7f0801c9=0x7f0801c9;
  public static int drawable_7f0802ab=0x7f0802ab;
  /**
   * Without final, any class may assign these fields at runtime, and every later read through the
   * same loaded class sees the new value; they are also not constant expressions, so javac does
   * not inline them into callers and they cannot be used as case labels in a switch.
   */
  public static int drawable_7f080133=0x7f080133;
  public static int drawable_7f0801cc=0x7f0801cc;
  public static int drawable_7f0802ac=0x7f0802ac;
  public static int drawable_7f080138=0x7f080138;
  public static int drawable_7f0801cd=0x7f0801cd;
  public static int drawable_7f0802ba=0x7f0802ba;
  public static int drawable_7f08013a=0x7f08013a;
  public static int drawable_7f0801d5=0x7f0801d5;
  public static int drawable_7f0802c0=0x7f0802c0;
  public static int drawable_7f080148=0x7f080148;
  public static int drawable_7f0801d6=0x7f0801d6;
  public static int drawable_7f0802c1=0x7f0802c1;
  public static int drawable_7f08014c=0x7f08014c;
  public static int drawable_7f0801d7=0x7f0801d7;
  public static int drawable_7f0802c2=0x7f0802c2;
  /**
   * Editing a literal without renaming its field breaks the name-to-value match that the entries
   * keep, as drawable_7f08014d holding 0x7f08014d shows.
   */
  public static int drawable_7f08014d=0x7f08014d;
  public static int drawable_7f0801da=0x7f0801da;
  public static int drawable_7f0802c3=0x7f0802c3;
  public static int drawable_7f080153=0x7f080153;
  public static int drawable_7f0801e1=0x7f0801e1;
  public static int drawable_7f0802c6=0x7f0802c6;
  public static int drawable_7f080156=0x7f080156;
  public static int drawable_7f0801e2=0x7f0801e2;
  public static int drawable_7f0802c7=0x7f0802c7;
  public static int drawable_7f080157=0x7f080157;
  public static int drawable_7f0801e3=0x7f0801e3;
  public static int drawable_7f0802cd=0x7f0802cd;
  public static int drawable_7f08015a=0x7f08015a;
  public static int drawable_7f0801e5=0x7f0801e5;
  public static int drawable_7f0802e3=0x7f0802e3;
  public static int drawable_7f08015c=0x7f08015c;
  public static int drawable_7f0801e6=0x7f0801e6;
  public static int drawable_7f0802ed=0x7f0802ed;
  public static int drawable_7f080164=0x7f080164;
  public static int drawable_7f0801e7=0x7f0801e7;
  public static int drawable_7f0802ee=0x7f0802ee;
  public static int drawable_7f080165=0x7f080165;
  public static int drawable_7f0801e9=0x7f0801e9;
  public static int drawable_7f080166=0x7f080166;
  public static int drawable_7f0801eb=0x7f0801eb;
  public static int drawable_7f080167=0x7f080167;
  public static int drawable_7f0801ec=0x7f0801ec;
  public static int drawable_7f080168=0x7f080168;
  public static int drawable_7f0801ed=0x7f0801ed;
  public static int drawable_7f080169=0x7f080169;
  public static int drawable_7f0801f1=0x7f0801f1;
  public static int drawable_7f08016a=0x7f08016a;
  public static int drawable_7f0801f2=0x7f0801f2;
  public static int drawable_7f08016b=0x7f08016b;
  public static int drawable_7f0801f3=0x7f0801f3;
  public static int drawable_7f080171=0x7f080171;
  public static int drawable_7f0801f4=0x7f0801f4;
  public static int drawable_7f080174=0x7f080174;
  public static int drawable_7f0801f5=0x7f0801f5;
  /**
   * drawable_7f080056 holds the smallest value in the block and drawable_7f0802ee the largest, so
   * the literals span 0x7f0802ee − 0x7f080056 = 0x298, which is 664, while the block declares only
   * 147 fields.
   */
  public static int drawable_7f080056=0x7f080056;
  public static int drawable_7f080175=0x7f080175;
  public static int drawable_7f0801f6=0x7f0801f6;
  public static int drawable_7f080057=0x7f080057;
  public static int drawable_7f080176=0x7f080176;
  public static int drawable_7f0801f8=0x7f0801f8;
  public static int drawable_7f08005b=0x7f08005b;
  public static int drawable_7f080177=0x7f080177;
  public static int drawable_7f0801fa=0x7f0801fa;
  public static int drawable_7f080061=0x7f080061;
  public static int drawable_7f080178=0x7f080178;
  public static int drawable_7f0801fb=0x7f0801fb;
  public static int drawable_7f08006d=0x7f08006d;
  public static int drawable_7f080179=0x7f080179;
  public static int drawable_7f0801fd=0x7f0801fd;
  public static int drawable_7f08006e=0x7f08006e;
  public static int drawable_7f08017a=0x7f08017a;
  public static int drawable_7f080200=0x7f080200;
  public static int drawable_7f080075=0x7f080075;
  public static int drawable_7f08017b=0x7f08017b;
  public static int drawable_7f080204=0x7f080204;
  public static int drawable_7f080077=0x7f080077;
  public static int drawable_7f08017c=0x7f08017c;
  public static int drawable_7f080206=0x7f080206;
  public static int drawable_7f080082=0x7f080082;
  public static int drawable_7f08017d=0x7f08017d;
  public static int drawable_7f08020a=0x7f08020a;
  public static int drawable_7f080095=0x7f080095;
  public static int drawable_7f08017e=0x7f08017e;
  public static int drawable_7f08020e=0x7f08020e;
  public static int drawable_7f080096=0x7f080096;
  /**
   * All 147 literal fields are public and static, so one copy per loaded class is shared by every
   * reader in any package, and a write from one caller is seen by all others.
   */
  public static int drawable_7f080181=0x7f080181;
  public static int drawable_7f080210=0x7f080210;
  public static int drawable_7f080097=0x7f080097;
  public static int drawable_7f080188=0x7f080188;
  public static int drawable_7f080212=0x7f080212;
  public static int drawable_7f0800a7=0x7f0800a7;
  public static int drawable_7f08018e=0x7f08018e;
  public static int drawable_7f080213=0x7f080213;
  public static int drawable_7f0800b4=0x7f0800b4;
  public static int drawable_7f080191=0x7f080191;
  public static int drawable_7f080214=0x7f080214;
  public static int drawable_7f0800b5=0x7f0800b5;
  public static int drawable_7f080194=0x7f080194;
  public static int drawable_7f080218=0x7f080218;
  public static int drawable_7f0800c1=0x7f0800c1;
  public static int drawable_7f080195=0x7f080195;
  public static int drawable_7f08021b=0x7f08021b;
  public static int drawable_7f0800c3=0x7f0800c3;
  public static int drawable_7f080196=0x7f080196;
  public static int drawable_7f08021e=0x7f08021e;
  public static int drawable_7f0800c4=0x7f0800c4;
  public static int drawable_7f080197=0x7f080197;
  public static int drawable_7f080229=0x7f080229;
  public static int drawable_7f0800cc=0x7f0800cc;
  public static int drawable_7f0801a1=0x7f0801a1;
  public static int drawable_7f08022f=0x7f08022f;
  public static int drawable_7f0800cd=0x7f0800cd;
  public static int drawable_7f0801a3=0x7f0801a3;
  public static int drawable_7f080240=0x7f080240;
  public static int drawable_7f0800f5=0x7f0800f5;
  public static int drawable_7f0801ab=0x7f0801ab;
  public static int drawable_7f08026f=0x7f08026f;
  public static int drawable_7f080102=0x7f080102;
  public static int drawable_7f0801ac=0x7f0801ac;
  public static int drawable_7f080275=0x7f080275;
  public static int drawable_7f08010a=0x7f08010a;
  public static int drawable_7f0801ae=0x7f0801ae;
  public static int drawable_7f080276=0x7f080276;
  public static int drawable_7f08010e=0x7f08010e;
  public static int drawable_7f0801b3=0x7f0801b3;
  public static int drawable_7f08027a=0x7f08027a;
  public static int drawable_7f08011a=0x7f08011a;
  public static int drawable_7f0801b4=0x7f0801b4;
  public static int drawable_7f08027b=0x7f08027b;
  public static int drawable_7f08011c=0x7f08011c;
  public static int drawable_7f0801b5=0x7f0801b5;
  /**
   * Last literal field; a new literal entry can go anywhere in this block, since no value depends
   * on its position or on another field.
   */
  public static int drawable_7f080285=0x7f080285;

  // Named fields read by the code, taken from R.
  public static final int CHECK_ICON = R.drawable.CHECK_ICON;
  /**
   * Fields from here on are final and take their value from R.drawable during class
   * initialization, so the first access to any static member of DrawableRes also reads all 102 of
   * these R fields; a name missing from R.drawable stops compilation instead of failing at
   * runtime.
   */
  public static final int ERROR_ICON = R.drawable.ERROR_ICON;
  public static final int M1 = R.drawable.M1;
  public static final int activeBackground = R.drawable.activeBackground;
  public static final int addIcon = R.drawable.addIcon;
  public static final int arrow = R.drawable.arrow;
  public static final int avatarPlaceholder = R.drawable.avatarPlaceholder;
  /**
   * backArrow, icBack and ic_back each copy a different R.drawable field; the code here does not
   * make them equal, so switching a caller from one to another may change which drawable it gets.
   */
  public static final int backArrow = R.drawable.backArrow;
  public static final int bg_edit_text = R.drawable.bg_edit_text;
  public static final int bg_edit_text_error = R.drawable.bg_edit_text_error;
  public static final int bottomSheetBackground = R.drawable.bottomSheetBackground;
  public static final int cardBackground = R.drawable.cardBackground;
  public static final int defaultAvatar = R.drawable.defaultAvatar;
  public static final int defaultBackground = R.drawable.defaultBackground;
  public static final int departmentIcon = R.drawable.departmentIcon;
  public static final int editButtonColor = R.drawable.editButtonColor;
  public static final int editNoteIcon = R.drawable.editNoteIcon;
  /**
   * editTextBackground and editTextErrorBackground sit beside bg_edit_text and bg_edit_text_error,
   * and each of the four is copied from its own R field, so renaming one in R leaves the other
   * three untouched.
   */
  public static final int editTextBackground = R.drawable.editTextBackground;
  public static final int editTextErrorBackground = R.drawable.editTextErrorBackground;
  public static final int emptyPtoIcon = R.drawable.emptyPtoIcon;
  public static final int emptyRequestsIcon = R.drawable.emptyRequestsIcon;
  public static final int endPointMarker = R.drawable.endPointMarker;
  public static final int errorBackground = R.drawable.errorBackground;
  public static final int errorCardBackground = R.drawable.errorCardBackground;
  /**
   * errorIcon, icError and ERROR_ICON are three separate copies from R.drawable, read
   * independently; nothing here ties their values together.
   */
  public static final int errorIcon = R.drawable.errorIcon;
  public static final int errorRemoveIcon = R.drawable.errorRemoveIcon;
  public static final int icArrow = R.drawable.icArrow;
  public static final int icBack = R.drawable.icBack;
  public static final int icError = R.drawable.icError;
  public static final int icValid = R.drawable.icValid;
  public static final int ic_add_job = R.drawable.ic_add_job;
  /**
   * ic_arrow and icArrow, like arrow above, read distinct R.drawable names, so each resolves on
   * its own.
   */
  public static final int ic_arrow = R.drawable.ic_arrow;
  public static final int ic_back = R.drawable.ic_back;
  /**
   * The clock-in and clock-out entries come as two pairs, a plain icon and a pin variant for each,
   * all four read from separate R fields.
   */
  public static final int ic_clock_in = R.drawable.ic_clock_in;
  public static final int ic_clock_in_pin = R.drawable.ic_clock_in_pin;
  public static final int ic_clock_out = R.drawable.ic_clock_out;
  public static final int ic_clock_out_pin = R.drawable.ic_clock_out_pin;
  /**
   * Selected and unselected variants are declared in pairs here and for ic_location and the
   * indicator fields; each half is a separate R value, so swapping states means picking the other
   * field.
   */
  public static final int ic_details_selected = R.drawable.ic_details_selected;
  public static final int ic_details_unselected = R.drawable.ic_details_unselected;
  public static final int ic_drive_end_marker = R.drawable.ic_drive_end_marker;
  public static final int ic_drive_start_marker = R.drawable.ic_drive_start_marker;
  public static final int ic_edit_note = R.drawable.ic_edit_note;
  public static final int ic_end_break = R.drawable.ic_end_break;
  public static final int ic_location_selected = R.drawable.ic_location_selected;
  public static final int ic_location_unselected = R.drawable.ic_location_unselected;
  public static final int ic_notification = R.drawable.ic_notification;
  public static final int ic_playlist_play = R.drawable.ic_playlist_play;
  public static final int ic_status_break = R.drawable.ic_status_break;
  public static final int ic_status_clock_in = R.drawable.ic_status_clock_in;
  public static final int ic_status_clock_out = R.drawable.ic_status_clock_out;
  public static final int ic_status_end_of_day = R.drawable.ic_status_end_of_day;
  public static final int image_placeholder = R.drawable.image_placeholder;
  public static final int inactiveBackground = R.drawable.inactiveBackground;
  public static final int indicatorSelected = R.drawable.indicatorSelected;
  public static final int indicatorUnselected = R.drawable.indicatorUnselected;
  /**
   * initialsBackground and initials_background differ only in spelling, yet each reads its own
   * R.drawable entry.
   */
  public static final int initialsBackground = R.drawable.initialsBackground;
  public static final int initials_background = R.drawable.initials_background;
  public static final int inputBackground = R.drawable.inputBackground;
  public static final int inputBackgroundFocused = R.drawable.inputBackgroundFocused;
  public static final int markerDefault = R.drawable.markerDefault;
  /**
   * Marker fields exist for markerDefault and the numbered variants 1 and 4 only; no other
   * numbered marker is declared in this class.
   */
  public static final int markerStatus1 = R.drawable.markerStatus1;
  public static final int markerStatus4 = R.drawable.markerStatus4;
  public static final int modifiedBackground = R.drawable.modifiedBackground;
  public static final int noTimeOffErrorIcon = R.drawable.noTimeOffErrorIcon;
  public static final int noteIcon = R.drawable.noteIcon;
  public static final int notificationIcon = R.drawable.notificationIcon;
  public static final int notification_large_icon = R.drawable.notification_large_icon;
  public static final int notification_small_icon = R.drawable.notification_small_icon;
  public static final int openShiftAvatar = R.drawable.openShiftAvatar;
  public static final int openShiftIcon = R.drawable.openShiftIcon;
  /**
   * The option backgrounds cover three states, default, selected and selection mode, each a
   * separate R.drawable field.
   */
  public static final int optionBackgroundDefault = R.drawable.optionBackgroundDefault;
  public static final int optionBackgroundSelected = R.drawable.optionBackgroundSelected;
  public static final int optionBackgroundSelectionMode = R.drawable.optionBackgroundSelectionMode;
  public static final int overtimeIcon = R.drawable.overtimeIcon;
  public static final int payRateIcon = R.drawable.payRateIcon;
  public static final int radiusIcon = R.drawable.radiusIcon;
  public static final int removeIcon = R.drawable.removeIcon;
  public static final int removeIconError = R.drawable.removeIconError;
  public static final int roleIcon = R.drawable.roleIcon;
  /**
   * Scheme drawables come as primary and secondary pairs for the suffixes 0, 1, 4 and default,
   * eight fields in all; no pair for 2 or 3 is declared here.
   */
  public static final int scheme_0_primary = R.drawable.scheme_0_primary;
  public static final int scheme_0_secondary = R.drawable.scheme_0_secondary;
  public static final int scheme_1_primary = R.drawable.scheme_1_primary;
  public static final int scheme_1_secondary = R.drawable.scheme_1_secondary;
  public static final int scheme_4_primary = R.drawable.scheme_4_primary;
  public static final int scheme_4_secondary = R.drawable.scheme_4_secondary;
  public static final int scheme_default_primary = R.drawable.scheme_default_primary;
  public static final int scheme_default_secondary = R.drawable.scheme_default_secondary;
  /**
   * Seven search-field entries follow in two spellings, camel case and underscored, and each
   * copies its own R.drawable field.
   */
  public static final int searchField = R.drawable.searchField;
  public static final int searchFieldBackground = R.drawable.searchFieldBackground;
  public static final int searchFieldDefault = R.drawable.searchFieldDefault;
  public static final int searchFieldFocused = R.drawable.searchFieldFocused;
  public static final int searchFieldFocusedBackground = R.drawable.searchFieldFocusedBackground;
  public static final int search_field_default = R.drawable.search_field_default;
  public static final int search_field_focused = R.drawable.search_field_focused;
  public static final int snackbarErrorBackground = R.drawable.snackbarErrorBackground;
  public static final int snackbarInfoBackground = R.drawable.snackbarInfoBackground;
  public static final int startPointMarker = R.drawable.startPointMarker;
  /**
   * The three status drawables are independent final copies from R, so adding another status needs
   * both an R entry and a new line here.
   */
  public static final int status_approved = R.drawable.status_approved;
  public static final int status_expired = R.drawable.status_expired;
  public static final int status_rejected = R.drawable.status_rejected;
  public static final int termsDrawable = R.drawable.termsDrawable;
  /**
   * Last named field; being final, none of these can be reassigned after initialization, unlike
   * the literal fields above.
   */
  public static final int w = R.drawable.w;
}
