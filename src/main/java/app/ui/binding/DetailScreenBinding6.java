/*
 * Holds typed references to the views of the detail_screen6 layout, so callers can reach them
 * without repeated ID lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or calls bind directly on a root that is already inflated.
 * bind searches below the root for each required ID in a fixed order and wraps the views of nested
 * layouts in their own binding types. It then hands everything to the private constructor, and the
 * first ID it cannot find aborts the whole bind with a NullPointerException naming that ID. The
 * root must be a FrameLayout, and all fields are final, so an instance never changes after it is
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class DetailScreenBinding6 {
  /**
   * The inflated layout root, kept private and exposed through getRoot; bind stores this same
   * object in bannerFrame too.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields typed ImageCardBinding hold the object that ImageCardBinding.bind returned for the
   * row's view, not the raw view found under the row's ID.
   */
  @NonNull
  public final ImageCardBinding avatarRow;

  @NonNull
  public final TextView titleText;

  /**
   * Unlike the row fields, the view under details_section is wrapped with ToolbarHeaderBinding
   * rather than ImageCardBinding.
   */
  @NonNull
  public final ToolbarHeaderBinding detailsSection;

  @NonNull
  public final ImageCardBinding nameRow;

  @NonNull
  public final ImageCardBinding emailRow;

  @NonNull
  public final ImageCardBinding phoneRow;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageCardBinding addressRow;

  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @NonNull
  public final EditText searchInput;

  /**
   * The only field bound with ProfileHeaderBinding.
   */
  @NonNull
  public final ProfileHeaderBinding actionPanel;

  @NonNull
  public final ImageCardBinding statusRow;

  @NonNull
  public final ImageCardBinding badgeRow;

  @NonNull
  public final ImageCardBinding countRow;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageCardBinding settingsRow;

  @NonNull
  public final ImageCardBinding helpRow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageCardBinding signOutRow;

  @NonNull
  public final ImageCardBinding profileRow;

  /**
   * Layout or visibility changes made through this field also affect the view getRoot returns,
   * since bind assigns both from the same reference.
   */
  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageCardBinding noteRow;

  @NonNull
  public final ImageCardBinding infoRow;

  @NonNull
  public final ImageCardBinding linkRow;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageCardBinding logoRow;

  @NonNull
  public final ImageCardBinding iconRow;

  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageCardBinding chipRow;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageCardBinding buttonRow;

  @NonNull
  public final View gapView;

  @NonNull
  public final View lowerDivider;

  @NonNull
  public final ScrollView scrollArea;

  @NonNull
  public final ImageCardBinding sideRow;

  @NonNull
  public final ImageCardBinding extraRow;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footnoteText;

  /**
   * dotView1 through dotView13 are plain View references with no narrower type, and bind requires
   * all thirteen IDs to be present.
   */
  @NonNull
  public final View dotView1;

  @NonNull
  public final View dotView2;

  @NonNull
  public final View dotView3;

  @NonNull
  public final View dotView4;

  @NonNull
  public final View dotView5;

  @NonNull
  public final View dotView6;

  @NonNull
  public final View dotView7;

  @NonNull
  public final View dotView8;

  @NonNull
  public final View dotView9;

  @NonNull
  public final View dotView10;

  @NonNull
  public final View dotView11;

  @NonNull
  public final View dotView12;

  @NonNull
  public final View dotView13;

  /**
   * The last field filled by bind; its lookup of trailing_row is the final check before the
   * constructor runs.
   */
  @NonNull
  public final ImageCardBinding trailingRow;

  /**
   * Only bind calls this private constructor, passing every view and nested binding positionally.
   * It stores them without checks, because the NonNull annotations are not enforced at run time,
   * so the argument order in bind must track this parameter list exactly.
   */
  private DetailScreenBinding6(@NonNull FrameLayout rootView,
      @NonNull ImageCardBinding avatarRow, @NonNull TextView titleText,
      @NonNull ToolbarHeaderBinding detailsSection, @NonNull ImageCardBinding nameRow,
      @NonNull ImageCardBinding emailRow, @NonNull ImageCardBinding phoneRow,
      @NonNull TextView subtitleText, @NonNull ImageCardBinding addressRow, @NonNull View divider,
      @NonNull View separator, @NonNull EditText searchInput,
      @NonNull ProfileHeaderBinding actionPanel, @NonNull ImageCardBinding statusRow,
      @NonNull ImageCardBinding badgeRow, @NonNull ImageCardBinding countRow,
      @NonNull ImageView leftIcon, @NonNull ProgressBar progressSpinner,
      @NonNull ImageView rightIcon, @NonNull ImageView closeIcon,
      @NonNull ImageCardBinding settingsRow, @NonNull ImageCardBinding helpRow,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageCardBinding signOutRow,
      @NonNull ImageCardBinding profileRow, @NonNull FrameLayout bannerFrame,
      @NonNull ConstraintLayout detailLayout, @NonNull ImageCardBinding noteRow,
      @NonNull ImageCardBinding infoRow, @NonNull ImageCardBinding linkRow,
      @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageCardBinding logoRow,
      @NonNull ImageCardBinding iconRow, @NonNull CircularImageView avatarImage,
      @NonNull ProgressBar loadingBar, @NonNull ImageCardBinding chipRow,
      @NonNull View dividerTop, @NonNull ImageCardBinding buttonRow, @NonNull View gapView,
      @NonNull View lowerDivider, @NonNull ScrollView scrollArea,
      @NonNull ImageCardBinding sideRow, @NonNull ImageCardBinding extraRow,
      @NonNull TextView headlineText, @NonNull TextView captionText, @NonNull TextView bodyText,
      @NonNull TextView footnoteText, @NonNull View dotView1, @NonNull View dotView2,
      @NonNull View dotView3, @NonNull View dotView4, @NonNull View dotView5,
      @NonNull View dotView6, @NonNull View dotView7, @NonNull View dotView8,
      @NonNull View dotView9, @NonNull View dotView10, @NonNull View dotView11,
      @NonNull View dotView12, @NonNull View dotView13, @NonNull ImageCardBinding trailingRow) {
    this.rootView = rootView;
    this.avatarRow = avatarRow;
    this.titleText = titleText;
    this.detailsSection = detailsSection;
    this.nameRow = nameRow;
    this.emailRow = emailRow;
    this.phoneRow = phoneRow;
    this.subtitleText = subtitleText;
    this.addressRow = addressRow;
    this.divider = divider;
    this.separator = separator;
    this.searchInput = searchInput;
    this.actionPanel = actionPanel;
    this.statusRow = statusRow;
    this.badgeRow = badgeRow;
    this.countRow = countRow;
    this.leftIcon = leftIcon;
    this.progressSpinner = progressSpinner;
    this.rightIcon = rightIcon;
    this.closeIcon = closeIcon;
    this.settingsRow = settingsRow;
    this.helpRow = helpRow;
    this.contentLayout = contentLayout;
    this.signOutRow = signOutRow;
    this.profileRow = profileRow;
    this.bannerFrame = bannerFrame;
    this.detailLayout = detailLayout;
    this.noteRow = noteRow;
    this.infoRow = infoRow;
    this.linkRow = linkRow;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.footerLayout = footerLayout;
    this.logoRow = logoRow;
    this.iconRow = iconRow;
    this.avatarImage = avatarImage;
    this.loadingBar = loadingBar;
    this.chipRow = chipRow;
    this.dividerTop = dividerTop;
    this.buttonRow = buttonRow;
    this.gapView = gapView;
    this.lowerDivider = lowerDivider;
    this.scrollArea = scrollArea;
    this.sideRow = sideRow;
    this.extraRow = extraRow;
    this.headlineText = headlineText;
    this.captionText = captionText;
    this.bodyText = bodyText;
    this.footnoteText = footnoteText;
    this.dotView1 = dotView1;
    this.dotView2 = dotView2;
    this.dotView3 = dotView3;
    this.dotView4 = dotView4;
    this.dotView5 = dotView5;
    this.dotView6 = dotView6;
    this.dotView7 = dotView7;
    this.dotView8 = dotView8;
    this.dotView9 = dotView9;
    this.dotView10 = dotView10;
    this.dotView11 = dotView11;
    this.dotView12 = dotView12;
    this.dotView13 = dotView13;
    this.trailingRow = trailingRow;
  }

  /**
   * Returns the layout root that bind received, typed as FrameLayout; it is the same object as
   * bannerFrame.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view comes back detached, and LayoutInflater cannot
   * turn the root element's layout attributes into layout params because there is no parent to
   * build them for.
   */
  @NonNull
  public static DetailScreenBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static DetailScreenBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets LayoutInflater build layout params
    // that suit the parent while leaving the view unattached, so attaching happens once, below,
    // and only when asked.
    View root = inflater.inflate(LayoutIds.detail_screen6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so if bind throws after addView, the view
    // stays in parent.
    return bind(root);
  }

  /**
   * Checks the root's descendants for every required ID in the order of the steps below and builds
   * the binding only if all are found. Works on any root whose layout carries the same IDs and
   * types, not only one inflated here.
   */
  @NonNull
  public static DetailScreenBinding6 bind(@NonNull View rootView) {
    // Declared outside the labelled block so the ID of the failed lookup is still in scope after a
    // break reaches the error path.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming exactly the view that was
    // missing. The block ends in a return, so control falls out of it only through a break.
    missingId: {
      id = ViewIds.avatar_row;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup; in that case this first lookup fails and
      // the error names avatar_row.
      View avatarRow = ViewBindings.findChildViewById(rootView, id);
      if (avatarRow == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so ImageCardBinding.bind never
      // receives a null view here.
      ImageCardBinding binding_avatarRow = ImageCardBinding.bind(avatarRow);

      id = ViewIds.title_text;
      // The generic lookup result is cast to TextView on assignment, so a view of an unrelated
      // type under title_text throws ClassCastException instead of taking the missing-ID path.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.details_section;
      View detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }
      // Nothing in this method catches exceptions, so anything ToolbarHeaderBinding.bind or the
      // other nested bind calls throw propagates out of bind unchanged.
      ToolbarHeaderBinding binding_detailsSection = ToolbarHeaderBinding.bind(detailsSection);

      id = ViewIds.name_row;
      View nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }
      ImageCardBinding binding_nameRow = ImageCardBinding.bind(nameRow);

      id = ViewIds.email_row;
      View emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }
      ImageCardBinding binding_emailRow = ImageCardBinding.bind(emailRow);

      id = ViewIds.phone_row;
      View phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }
      ImageCardBinding binding_phoneRow = ImageCardBinding.bind(phoneRow);

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.address_row;
      View addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }
      ImageCardBinding binding_addressRow = ImageCardBinding.bind(addressRow);

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.search_input;
      // search_input must be an EditText or a subclass; the field exposes it already typed, so
      // callers need no cast to read or set its text.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.action_panel;
      View actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }
      // If the layout placed under action_panel changes, this call and the actionPanel field type
      // have to change together.
      ProfileHeaderBinding binding_actionPanel = ProfileHeaderBinding.bind(actionPanel);

      id = ViewIds.status_row;
      View statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }
      ImageCardBinding binding_statusRow = ImageCardBinding.bind(statusRow);

      id = ViewIds.badge_row;
      View badgeRow = ViewBindings.findChildViewById(rootView, id);
      if (badgeRow == null) {
        break missingId;
      }
      ImageCardBinding binding_badgeRow = ImageCardBinding.bind(badgeRow);

      id = ViewIds.count_row;
      View countRow = ViewBindings.findChildViewById(rootView, id);
      if (countRow == null) {
        break missingId;
      }
      ImageCardBinding binding_countRow = ImageCardBinding.bind(countRow);

      id = ViewIds.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = ViewIds.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.settings_row;
      View settingsRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsRow == null) {
        break missingId;
      }
      ImageCardBinding binding_settingsRow = ImageCardBinding.bind(settingsRow);

      id = ViewIds.help_row;
      View helpRow = ViewBindings.findChildViewById(rootView, id);
      if (helpRow == null) {
        break missingId;
      }
      ImageCardBinding binding_helpRow = ImageCardBinding.bind(helpRow);

      id = ViewIds.content_layout;
      // content_layout, detail_layout and footer_layout are each cast to ConstraintLayout, so
      // switching any of them to another layout class in the XML breaks the assignment with
      // ClassCastException.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.sign_out_row;
      View signOutRow = ViewBindings.findChildViewById(rootView, id);
      if (signOutRow == null) {
        break missingId;
      }
      ImageCardBinding binding_signOutRow = ImageCardBinding.bind(signOutRow);

      id = ViewIds.profile_row;
      View profileRow = ViewBindings.findChildViewById(rootView, id);
      if (profileRow == null) {
        break missingId;
      }
      ImageCardBinding binding_profileRow = ImageCardBinding.bind(profileRow);

      // The root view itself is also exposed as this frame.
      FrameLayout bannerFrame = (FrameLayout) rootView;

      // This lookup runs only after the cast above succeeded: a root that is some other ViewGroup
      // but holds every earlier view throws ClassCastException before detail_layout is checked.
      id = ViewIds.detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = ViewIds.note_row;
      View noteRow = ViewBindings.findChildViewById(rootView, id);
      if (noteRow == null) {
        break missingId;
      }
      ImageCardBinding binding_noteRow = ImageCardBinding.bind(noteRow);

      id = ViewIds.info_row;
      View infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }
      ImageCardBinding binding_infoRow = ImageCardBinding.bind(infoRow);

      id = ViewIds.link_row;
      View linkRow = ViewBindings.findChildViewById(rootView, id);
      if (linkRow == null) {
        break missingId;
      }
      ImageCardBinding binding_linkRow = ImageCardBinding.bind(linkRow);

      id = ViewIds.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.logo_row;
      View logoRow = ViewBindings.findChildViewById(rootView, id);
      if (logoRow == null) {
        break missingId;
      }
      ImageCardBinding binding_logoRow = ImageCardBinding.bind(logoRow);

      id = ViewIds.icon_row;
      View iconRow = ViewBindings.findChildViewById(rootView, id);
      if (iconRow == null) {
        break missingId;
      }
      ImageCardBinding binding_iconRow = ImageCardBinding.bind(iconRow);

      id = ViewIds.avatar_image;
      // The lookup type is the CircularImageView library class, so the layout must declare that
      // class or a subclass under avatar_image.
      CircularImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.chip_row;
      View chipRow = ViewBindings.findChildViewById(rootView, id);
      if (chipRow == null) {
        break missingId;
      }
      ImageCardBinding binding_chipRow = ImageCardBinding.bind(chipRow);

      id = ViewIds.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.button_row;
      View buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }
      ImageCardBinding binding_buttonRow = ImageCardBinding.bind(buttonRow);

      id = ViewIds.gap_view;
      View gapView = ViewBindings.findChildViewById(rootView, id);
      if (gapView == null) {
        break missingId;
      }

      id = ViewIds.lower_divider;
      View lowerDivider = ViewBindings.findChildViewById(rootView, id);
      if (lowerDivider == null) {
        break missingId;
      }

      id = ViewIds.scroll_area;
      // scroll_area is cast to ScrollView, so a scrolling container of another class, such as
      // NestedScrollView, fails this cast.
      ScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = ViewIds.side_row;
      View sideRow = ViewBindings.findChildViewById(rootView, id);
      if (sideRow == null) {
        break missingId;
      }
      ImageCardBinding binding_sideRow = ImageCardBinding.bind(sideRow);

      id = ViewIds.extra_row;
      View extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }
      ImageCardBinding binding_extraRow = ImageCardBinding.bind(extraRow);

      id = ViewIds.headline_text;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = ViewIds.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ViewIds.footnote_text;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The dot views are looked up one by one in numeric order, so when several dot IDs are
      // absent and everything before them is present, the error names the lowest-numbered one.
      id = ViewIds.dot_view1;
      View dotView1 = ViewBindings.findChildViewById(rootView, id);
      if (dotView1 == null) {
        break missingId;
      }

      id = ViewIds.dot_view2;
      View dotView2 = ViewBindings.findChildViewById(rootView, id);
      if (dotView2 == null) {
        break missingId;
      }

      id = ViewIds.dot_view3;
      View dotView3 = ViewBindings.findChildViewById(rootView, id);
      if (dotView3 == null) {
        break missingId;
      }

      id = ViewIds.dot_view4;
      View dotView4 = ViewBindings.findChildViewById(rootView, id);
      if (dotView4 == null) {
        break missingId;
      }

      id = ViewIds.dot_view5;
      View dotView5 = ViewBindings.findChildViewById(rootView, id);
      if (dotView5 == null) {
        break missingId;
      }

      id = ViewIds.dot_view6;
      View dotView6 = ViewBindings.findChildViewById(rootView, id);
      if (dotView6 == null) {
        break missingId;
      }

      id = ViewIds.dot_view7;
      View dotView7 = ViewBindings.findChildViewById(rootView, id);
      if (dotView7 == null) {
        break missingId;
      }

      id = ViewIds.dot_view8;
      View dotView8 = ViewBindings.findChildViewById(rootView, id);
      if (dotView8 == null) {
        break missingId;
      }

      id = ViewIds.dot_view9;
      View dotView9 = ViewBindings.findChildViewById(rootView, id);
      if (dotView9 == null) {
        break missingId;
      }

      id = ViewIds.dot_view10;
      View dotView10 = ViewBindings.findChildViewById(rootView, id);
      if (dotView10 == null) {
        break missingId;
      }

      id = ViewIds.dot_view11;
      View dotView11 = ViewBindings.findChildViewById(rootView, id);
      if (dotView11 == null) {
        break missingId;
      }

      id = ViewIds.dot_view12;
      View dotView12 = ViewBindings.findChildViewById(rootView, id);
      if (dotView12 == null) {
        break missingId;
      }

      id = ViewIds.dot_view13;
      View dotView13 = ViewBindings.findChildViewById(rootView, id);
      if (dotView13 == null) {
        break missingId;
      }

      // trailing_row is the last requirement; reaching the return below proves every ID above was
      // found and every nested bind returned.
      id = ViewIds.trailing_row;
      View trailingRow = ViewBindings.findChildViewById(rootView, id);
      if (trailingRow == null) {
        break missingId;
      }
      ImageCardBinding binding_trailingRow = ImageCardBinding.bind(trailingRow);

      // Arguments are positional and must line up with the constructor's parameter order. The
      // first argument and bannerFrame are the same root object, cast to FrameLayout again here.
      return new DetailScreenBinding6((FrameLayout) rootView, binding_avatarRow, titleText,
          binding_detailsSection, binding_nameRow, binding_emailRow, binding_phoneRow,
          subtitleText, binding_addressRow, divider, separator, searchInput, binding_actionPanel,
          binding_statusRow, binding_badgeRow, binding_countRow, leftIcon, progressSpinner,
          rightIcon, closeIcon, binding_settingsRow, binding_helpRow, contentLayout,
          binding_signOutRow, binding_profileRow, bannerFrame, detailLayout, binding_noteRow,
          binding_infoRow, binding_linkRow, topDivider, bottomDivider, footerLayout, binding_logoRow,
          binding_iconRow, avatarImage, loadingBar, binding_chipRow, dividerTop, binding_buttonRow,
          gapView, lowerDivider, scrollArea, binding_sideRow, binding_extraRow, headlineText,
          captionText, bodyText, footnoteText, dotView1, dotView2, dotView3, dotView4, dotView5,
          dotView6, dotView7, dotView8, dotView9, dotView10, dotView11, dotView12, dotView13,
          binding_trailingRow);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, so a missing title_text yields a message ending in id/title_text,
    // preceded by the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a dedicated exception type, so a caller that
    // wants to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
