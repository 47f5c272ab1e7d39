/*
 * Gathers IDs from three R classes, not only strings: R.string, R.color and R.drawable entries all
 * land here as static ints. Twenty-one non-final fields keep literal values spelled in their
 * names, while the final named fields copy R when the class is first initialized.
 */
package app.res;

import tech.branozo.atto.R;

/**
* Resource IDs.
*/
public abstract class StringRes {

  /**
   * Each literal here starts with 0x7f06, unlike the 0x7f08 values in DrawableRes; these are not
   * final either, so any code may reassign them and every later reader sees the change.
   */
  public static int string_7f06001e=0x7f06001e;
  public static int string_7f060025=0x7f060025;
  public static int string_7f06002e=0x7f06002e;
  public static int string_7f06002f=0x7f06002f;
  public static int string_7f060047=0x7f060047;
  public static int string_7f060080=0x7f060080;
  public static int string_7f060085=0x7f060085;
  public static int string_7f06008a=0x7f06008a;
  public static int string_7f06008e=0x7f06008e;
  public static int string_7f060090=0x7f060090;
  public static int string_7f060096=0x7f060096;
  public static int string_7f060099=0x7f060099;
  public static int string_7f0601d8=0x7f0601d8;
  public static int string_7f060277=0x7f060277;
  public static int string_7f060279=0x7f060279;
  public static int string_7f060280=0x7f060280;
  public static int string_7f060295=0x7f060295;
  public static int string_7f060297=0x7f060297;
  public static int string_7f0602a2=0x7f0602a2;
  public static int string_7f0602cd=0x7f0602cd;
  public static int string_7f0602cf=0x7f0602cf;

  // Named fields read by the code, taken from R.
  public static final int activeColor = R.color.activeColor;
  /**
   * Every field is a plain int whichever R class it comes from, so the compiler cannot catch a
   * color ID passed where a string ID is expected; only the initializer, here R.color, shows the
   * source.
   */
  public static final int activeText = R.color.activeText;
  public static final int addActionColor = R.color.addActionColor;
  public static final int airbridge_app_name = R.string.airbridge_app_name;
  public static final int airbridge_app_token = R.string.airbridge_app_token;
  /**
   * breakRule and the five entries after it read six separate R.string fields, so each text can
   * change without affecting the others.
   */
  public static final int breakRule = R.string.breakRule;
  public static final int breakRuleAdvanced = R.string.breakRuleAdvanced;
  public static final int breakRuleCustom = R.string.breakRuleCustom;
  public static final int breakRuleFixedLength = R.string.breakRuleFixedLength;
  public static final int breakRuleTypeOnly = R.string.breakRuleTypeOnly;
  public static final int breakType = R.string.breakType;
  /**
   * cardImageDefault reads R.drawable, not R.string or R.color; the same holds for divider,
   * dividerDefault, dividerError, errorDivider and pd_loading, so these six are drawable IDs
   * despite sitting in this class.
   */
  public static final int cardImageDefault = R.drawable.cardImageDefault;
  public static final int clearTextColor = R.color.clearTextColor;
  public static final int clock_in = R.color.clock_in;
  public static final int clock_out = R.color.clock_out;
  public static final int colorDisabled = R.color.colorDisabled;
  public static final int colorEnabled = R.color.colorEnabled;
  /**
   * confirmDeleteColor and confirm_delete read two different R.color fields, so their values are
   * set independently.
   */
  public static final int confirmDeleteColor = R.color.confirmDeleteColor;
  public static final int confirmDialogColor = R.color.confirmDialogColor;
  public static final int confirmNegativeText = R.color.confirmNegativeText;
  public static final int confirm_delete = R.color.confirm_delete;
  public static final int customBreaks = R.string.customBreaks;
  public static final int customBreaksHeader = R.string.customBreaksHeader;
  public static final int dangerText = R.color.dangerText;
  public static final int deactivate_action = R.color.deactivate_action;
  public static final int defaultMessage = R.color.defaultMessage;
  public static final int defaultText = R.color.defaultText;
  public static final int dialogBackground = R.color.dialogBackground;
  /**
   * disabledText, disabledTextColor and text_disabled are three distinct R.color reads; the same
   * split exists for the enabled variants.
   */
  public static final int disabledText = R.color.disabledText;
  public static final int disabledTextColor = R.color.disabledTextColor;
  public static final int divider = R.drawable.divider;
  public static final int dividerColor = R.color.dividerColor;
  public static final int dividerDefault = R.drawable.dividerDefault;
  public static final int dividerError = R.drawable.dividerError;
  public static final int emailTextColor = R.color.emailTextColor;
  public static final int enabledText = R.color.enabledText;
  public static final int enabledTextColor = R.color.enabledTextColor;
  public static final int errorColor = R.color.errorColor;
  public static final int errorDivider = R.drawable.errorDivider;
  public static final int errorText = R.color.errorText;
  public static final int filterBackground = R.color.filterBackground;
  public static final int inactiveColor = R.color.inactiveColor;
  public static final int inactiveHint = R.color.inactiveHint;
  public static final int inactiveText = R.color.inactiveText;
  /**
   * jaltaLor, jaltaLorDescription and jaltaLorTitle are three R.string entries read independently.
   */
  public static final int jaltaLor = R.string.jaltaLor;
  public static final int jaltaLorDescription = R.string.jaltaLorDescription;
  public static final int jaltaLorTitle = R.string.jaltaLorTitle;
  public static final int markerAccentColor = R.color.markerAccentColor;
  public static final int markerAltColor = R.color.markerAltColor;
  public static final int markerColor = R.color.markerColor;
  public static final int n = R.color.n;
  /**
   * notificationColor and notification_color differ only in spelling but copy separate R.color
   * fields.
   */
  public static final int notificationColor = R.color.notificationColor;
  public static final int notification_color = R.color.notification_color;
  public static final int on_break = R.color.on_break;
  public static final int optionTextSelected = R.color.optionTextSelected;
  public static final int optionTextSelectionMode = R.color.optionTextSelectionMode;
  public static final int outlineColor = R.color.outlineColor;
  public static final int pathColor = R.color.pathColor;
  public static final int pd_loading = R.drawable.pd_loading;
  public static final int placeholderColor = R.color.placeholderColor;
  public static final int routeColor = R.color.routeColor;
  /**
   * save, saveErrorMessage and saveErrorTitle come from R.string, unlike most neighbors, which
   * come from R.color.
   */
  public static final int save = R.string.save;
  public static final int saveErrorMessage = R.string.saveErrorMessage;
  public static final int saveErrorTitle = R.string.saveErrorTitle;
  public static final int statusBarColor = R.color.statusBarColor;
  public static final int t = R.color.t;
  public static final int termsText = R.color.termsText;
  public static final int text_destructive = R.color.text_destructive;
  public static final int text_disabled = R.color.text_disabled;
  /**
   * Last field; like every named entry above, it is final and set from R when StringRes
   * initializes, so a missing R.color.text_enabled fails the build.
   */
  public static final int text_enabled = R.color.text_enabled;
}
