/*
 * Binds an AppBarLayout header. Eleven children are required and checked in bind, while twelve
 * more views are found without any check in the constructor. bind casts the root first, looks up
 * the required children in order, and then builds the binding; the constructor looks up the extra
 * views on that same root. Many getters expose the same few views under different names, so one
 * view may be reached through several getters. Every field is final and set once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ResourceIds;

public final class ToolbarHeaderBinding {
    private final AppBarLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the root for both.
     */
    public final AppBarLayout appBar;

    public final TextView titleText;

    public final ImageView backdropImage;

    public final AppCompatImageView avatarImage;

    public final ImageView logoImage;

    public final RelativeLayout headerContainer;

    public final RelativeLayout contentContainer;

    public final TextView nameText;

    public final TextView roleText;

    public final TextView dateText;

    /**
     * Filled from the view with ResourceIds.messageText, the id GuidelineButtonsBinding also uses
     * for its message text.
     */
    public final TextView statusText;

    public final View divider;

    // Views read by the callers under these names.
    public final android.widget.TextView txtTitle;

    public final androidx.appcompat.widget.AppCompatButton btnBack;

    public final android.widget.TextView txtEdit;

    public final android.widget.TextView textTitle;

    public final androidx.appcompat.widget.AppCompatButton btnCancel;

    public final androidx.appcompat.widget.AppCompatButton btnSave;

    public final androidx.appcompat.widget.AppCompatButton backButton;

    public final androidx.appcompat.widget.AppCompatButton addButton;

    public final android.widget.LinearLayout upgradeContainer;

    public final android.widget.TextView trialExpiredText;

    public final androidx.appcompat.widget.AppCompatButton upgradeButton;

    public final androidx.appcompat.widget.AppCompatButton trialExpiredButton;

  /**
   * The twelve extra views are found with the root's own findViewById, which also matches the root
   * itself and searches its whole subtree. None is null-checked, so each stays null when its id is
   * absent. A view of another type under the id throws ClassCastException at the assignment,
   * because the generic result is cast to the field's type.
   */
  private ToolbarHeaderBinding(AppBarLayout rootView0, AppBarLayout appBar0,
            TextView titleText0, ImageView backdropImage0, AppCompatImageView avatarImage0,
            ImageView logoImage0, RelativeLayout headerContainer0, RelativeLayout contentContainer0,
            TextView nameText0, TextView roleText0, TextView dateText0,
            TextView statusText0, View divider0) {
        this.txtTitle = rootView0.findViewById(tech.branozo.atto.R.id.txtTitle);
        this.btnBack = rootView0.findViewById(tech.branozo.atto.R.id.btnBack);
        this.txtEdit = rootView0.findViewById(tech.branozo.atto.R.id.txtEdit);
        this.textTitle = rootView0.findViewById(tech.branozo.atto.R.id.textTitle);
        this.btnCancel = rootView0.findViewById(tech.branozo.atto.R.id.btnCancel);
        this.btnSave = rootView0.findViewById(tech.branozo.atto.R.id.btnSave);
        this.backButton = rootView0.findViewById(tech.branozo.atto.R.id.backButton);
        this.addButton = rootView0.findViewById(tech.branozo.atto.R.id.addButton);
        this.upgradeContainer = rootView0.findViewById(tech.branozo.atto.R.id.upgradeContainer);
        this.trialExpiredText = rootView0.findViewById(tech.branozo.atto.R.id.trialExpiredText);
        this.upgradeButton = rootView0.findViewById(tech.branozo.atto.R.id.upgradeButton);
        this.trialExpiredButton = rootView0.findViewById(tech.branozo.atto.R.id.trialExpiredButton);
        rootView = rootView0;
        appBar = appBar0;
        titleText = titleText0;
        backdropImage = backdropImage0;
        avatarImage = avatarImage0;
        logoImage = logoImage0;
        headerContainer = headerContainer0;
        contentContainer = contentContainer0;
        nameText = nameText0;
        roleText = roleText0;
        dateText = dateText0;
        statusText = statusText0;
        divider = divider0;
    }

    // The invite screen reads these views under its own names.
    public TextView getAddEmployeesButton() { return addButton; }
    /**
     * getTxtAppBarTitle, getHeaderTitle, getManualEntriesLabel and getFooterLayout also return
     * txtTitle, so all five names give one unchecked view.
     */
    public TextView getInviteTitleText() { return txtTitle; }
    /**
     * btnBack is also returned by getImgBack, getLeadingIcon, getBackImg and getBack.
     */
    public View getNavigateBackButton() { return btnBack; }
    /**
     * upgradeContainer is also returned by getTrialBanner, getNoSubscriptionLayout,
     * getPlanExpiredContainer, getProBadge, getPlanExpiredBadge, getTrialLayout, getTrialGroup and
     * getUpgradeBanner.
     */
    public View getExpiredBanner() { return upgradeContainer; }
    /**
     * trialExpiredButton is also returned by getPlanExpiredBanner, getUpgradeBannerButton,
     * getTrialUpgradeButton, getDismissButton, getPlanExpiredButton and getFooterUpgradeButton.
     */
    public View getUpgradeLinkText() { return trialExpiredButton; }
    public TextView getTxtAppBarTitle() { return txtTitle; }
    // The company settings screen reads these views under its own names.
    public View getTrialBanner() { return upgradeContainer; }
    public TextView getHeaderTitle() { return txtTitle; }
    public View getNoSubscriptionLayout() { return upgradeContainer; }
    public View getPlanExpiredContainer() { return upgradeContainer; }
    /**
     * getTxtTrialExpired returns this same trialExpiredText.
     */
    public TextView getPlanExpiredText() { return trialExpiredText; }
    public View getPlanExpiredBanner() { return trialExpiredButton; }
    // The member details screen reads these (and the two above) under its own names.
    public TextView getTitleView() { return titleText; }
    public TextView getToolbarTitle() { return titleText; }
    public View getUpgradeBannerButton() { return trialExpiredButton; }
    /**
     * Returns backdropImage, a view checked in bind, whereas the other back getters return the
     * unchecked btnBack.
     */
    public ImageView getBackIcon() { return backdropImage; }
    /**
     * getSaveText and getActionText both return txtEdit. getSaveButton returns the separate
     * btnSave.
     */
    public TextView getSaveText() { return txtEdit; }
    public TextView getActionText() { return txtEdit; }
    public TextView getManualEntriesLabel() { return txtTitle; }
    public View getProBadge() { return upgradeContainer; }
    public View getTrialUpgradeButton() { return trialExpiredButton; }
    public View getDismissButton() { return trialExpiredButton; }
    public View getImgBack() { return btnBack; }
    public View getPlanExpiredBadge() { return upgradeContainer; }
    public View getPlanExpiredButton() { return trialExpiredButton; }
    // The edit time entry screen reads this one under its own name.
    public TextView getTxtCancel() { return btnCancel; }
    // The company overtime screen reads these under its own names.
    public TextView getTxtTrialExpired() { return trialExpiredText; }
    /**
     * Returns upgradeButton, which is a different view from trialExpiredButton.
     */
    public androidx.appcompat.widget.AppCompatButton getBtnUpgrade() { return upgradeButton; }
    public View getTrialLayout() { return upgradeContainer; }
    public androidx.appcompat.widget.AppCompatButton getCancelButton() { return btnCancel; }
    // The payroll settings screen reads these under its own names.
    public TextView getFooterLayout() { return txtTitle; }
    public View getLeadingIcon() { return btnBack; }
    // The location tracking page reads these under its own names.
    public View getBackImg() { return btnBack; }
    public View getTrialGroup() { return upgradeContainer; }

    /**
     * Returns the AppBarLayout that bind cast from its argument; appBar holds the same reference.
     */
    public AppBarLayout getRoot() {
        return rootView;
    }

    public TextView getTitle() { return titleText; }
    public View getBack() { return btnBack; }
    public androidx.appcompat.widget.AppCompatButton getSaveButton() { return btnSave; }

    public androidx.appcompat.widget.AppCompatButton getFooterUpgradeButton() { return trialExpiredButton; }
    public View getUpgradeBanner() { return upgradeContainer; }

    /**
     * The cast comes before any lookup, so a root that is not an AppBarLayout throws
     * ClassCastException even when every child is present.
     */
    public static ToolbarHeaderBinding bind(View rootView0) {
        // The root view is also exposed as the app bar.
        final AppBarLayout appBar0 = (AppBarLayout) rootView0;

        // id is set before each required lookup so that, after a break, it names the first missing
        // child.
        int id;
        missingId: {
            id = ResourceIds.toolbarTitleText;
            final TextView titleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (titleText0 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarBackdropImage;
            final ImageView backdropImage0 = ViewBindings.<ImageView>findChildViewById(rootView0, id);
            if (backdropImage0 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarAvatarImage;
            final AppCompatImageView avatarImage0 = ViewBindings.<AppCompatImageView>findChildViewById(rootView0, id);
            if (avatarImage0 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarLogoImage;
            final ImageView logoImage0 = ViewBindings.<ImageView>findChildViewById(rootView0, id);
            if (logoImage0 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarHeaderContainer;
            final RelativeLayout headerContainer0 = ViewBindings.<RelativeLayout>findChildViewById(rootView0, id);
            if (headerContainer0 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarContentContainer;
            final RelativeLayout contentContainer0 = ViewBindings.<RelativeLayout>findChildViewById(rootView0, id);
            if (contentContainer0 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarNameText;
            final TextView nameText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (nameText0 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarRoleText;
            final TextView roleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (roleText0 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarDateText;
            final TextView dateText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (dateText0 == null) {
                break missingId;
            }

            // The shared messageText id is looked up for the statusText field.
            id = ResourceIds.messageText;
            final TextView statusText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (statusText0 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarDivider;
            final View divider0 = ViewBindings.findChildViewById(rootView0, id);
            if (divider0 == null) {
                break missingId;
            }

            // appBar0 is passed twice, so rootView and appBar are one view. The constructor then
            // runs its unchecked lookups on that same root.
            return new ToolbarHeaderBinding(appBar0, appBar0, titleText0, backdropImage0, avatarImage0, logoImage0, headerContainer0, contentContainer0, nameText0, roleText0, dateText0, statusText0, divider0);
        }
        // Reached only through a break. getResourceName throws Resources.NotFoundException if the
        // id is not in these resources.
        final String resourceName = rootView0.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
