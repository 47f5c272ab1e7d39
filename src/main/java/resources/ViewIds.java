/*
 * Holds view resource ids as static constants, each copied from the R.id field of the same name
 * when the class initialises. Callers can look views up through this one class instead of R. The
 * ids form numbered families (row, line, divider, option, section, title) plus a few named
 * controls and containers.
 */
package resources;

import tech.branozo.atto.R;

/** Names of the view ids that the code reads from this holder, taken from R. */
public final class ViewIds {
  /**
   * The private constructor means the class is never instantiated; it is only a namespace for the
   * constants.
   */
  private ViewIds() {}

  /**
   * Every value equals the R.id of the same name. A view found with ViewIds.actionButtonId is the
   * same view found with R.id.actionButtonId.
   */
  public static final int actionButtonId = R.id.actionButtonId;
  public static final int approvedButtonsId = R.id.approvedButtonsId;
  public static final int bannerOneId = R.id.bannerOneId;
  public static final int bannerTwoId = R.id.bannerTwoId;
  public static final int buttonDividerId = R.id.buttonDividerId;
  public static final int buttonLayoutId = R.id.buttonLayoutId;
  public static final int cardId = R.id.cardId;
  public static final int contentLayoutId = R.id.contentLayoutId;
  public static final int detailsLayoutId = R.id.detailsLayoutId;
  /**
   * Numbered families spell their index in words and are sorted alphabetically, so dividerFiveId
   * comes before dividerOneId. The order carries no meaning. The divider ids run from One to
   * Seven.
   */
  public static final int dividerFiveId = R.id.dividerFiveId;
  public static final int dividerFourId = R.id.dividerFourId;
  public static final int dividerOneId = R.id.dividerOneId;
  public static final int dividerSevenId = R.id.dividerSevenId;
  public static final int dividerSixId = R.id.dividerSixId;
  public static final int dividerThreeId = R.id.dividerThreeId;
  public static final int dividerTwoId = R.id.dividerTwoId;
  public static final int editButtonId = R.id.editButtonId;
  public static final int editButtonsId = R.id.editButtonsId;
  public static final int extraButtonId = R.id.extraButtonId;
  public static final int headerViewId = R.id.headerViewId;
  /**
   * Each of lineOneId to lineFourId is paired with a lineOneDividerId to lineFourDividerId of the
   * same number.
   */
  public static final int lineFourDividerId = R.id.lineFourDividerId;
  public static final int lineFourId = R.id.lineFourId;
  public static final int lineOneDividerId = R.id.lineOneDividerId;
  public static final int lineOneId = R.id.lineOneId;
  public static final int lineThreeDividerId = R.id.lineThreeDividerId;
  public static final int lineThreeId = R.id.lineThreeId;
  public static final int lineTwoDividerId = R.id.lineTwoDividerId;
  public static final int lineTwoId = R.id.lineTwoId;
  public static final int listLayoutId = R.id.listLayoutId;
  public static final int messageTextId = R.id.messageTextId;
  public static final int noteLineDividerId = R.id.noteLineDividerId;
  public static final int noteLineId = R.id.noteLineId;
  public static final int noteLineTwoId = R.id.noteLineTwoId;
  /**
   * optionOneId to optionSevenId form a full run of seven. The title ids run from One to Six, plus
   * titleTextId, and the section ids run from One to Five.
   */
  public static final int optionFiveId = R.id.optionFiveId;
  public static final int optionFourId = R.id.optionFourId;
  public static final int optionOneId = R.id.optionOneId;
  public static final int optionSevenId = R.id.optionSevenId;
  public static final int optionSixId = R.id.optionSixId;
  public static final int optionThreeId = R.id.optionThreeId;
  public static final int optionTwoId = R.id.optionTwoId;
  public static final int profileDividerId = R.id.profileDividerId;
  public static final int profileLineId = R.id.profileLineId;
  /**
   * reportsContainer is the only name without the Id suffix. It is still an R.id value like the
   * rest.
   */
  public static final int reportsContainer = R.id.reportsContainer;
  public static final int rowFourId = R.id.rowFourId;
  public static final int rowOneId = R.id.rowOneId;
  public static final int rowThreeId = R.id.rowThreeId;
  public static final int rowTwoId = R.id.rowTwoId;
  public static final int scrollViewId = R.id.scrollViewId;
  public static final int sectionFiveId = R.id.sectionFiveId;
  public static final int sectionFourId = R.id.sectionFourId;
  public static final int sectionOneId = R.id.sectionOneId;
  public static final int sectionThreeId = R.id.sectionThreeId;
  public static final int sectionTwoId = R.id.sectionTwoId;
  public static final int shiftNotificationsId = R.id.shiftNotificationsId;
  public static final int shiftRemindersId = R.id.shiftRemindersId;
  public static final int timeOffNotificationsId = R.id.timeOffNotificationsId;
  public static final int titleFiveId = R.id.titleFiveId;
  public static final int titleFourId = R.id.titleFourId;
  public static final int titleOneId = R.id.titleOneId;
  public static final int titleSixId = R.id.titleSixId;
  public static final int titleTextId = R.id.titleTextId;
  public static final int titleThreeId = R.id.titleThreeId;
  public static final int titleTwoId = R.id.titleTwoId;
}
