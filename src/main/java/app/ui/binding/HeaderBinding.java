/*
 * Binds the header layout. Its ConstraintLayout root holds back, dismiss, save, select, upgrade
 * and trial buttons, several title texts, trial banner views and two app bar layouts. Everything
 * passes through bind, which resolves all twenty-three views in the order of the field list and
 * builds the binding only when every one is present. The first missing view stops the search and
 * is named in the thrown exception. A set of accessor methods returns some of these same view
 * objects under other names, so code using either name changes the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import tech.branozo.atto.R;

/** View binding for the layout header, with the views its callers read. */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnDismiss;

  @NonNull
  public final AppCompatButton btnTrialExpired;

  @NonNull
  public final AppCompatButton btnUpgrade;

  @NonNull
  public final TextView editToggle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout layoutTrialExpired;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton selectButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleView;

  /**
   * trialBanner is typed as a plain View, so bind accepts any view type under that id and callers
   * get only View methods.
   */
  @NonNull
  public final View trialBanner;

  @NonNull
  public final LinearLayout trialBannerContent;

  @NonNull
  public final AppCompatButton trialButton;

  @NonNull
  public final TextView trialExpiredText;

  /**
   * Both txtAppBarTitle and upgradeAppBarButton are bound as AppBarLayout. The lookup's generic
   * result is assigned to that type, so a view of another class under these ids fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final AppBarLayout txtAppBarTitle;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTrialExpired;

  @NonNull
  public final AppBarLayout upgradeAppBarButton;

  @NonNull
  public final AppCompatButton upgradeButton;

  /**
   * Takes the views in the same order as bind looks them up. Keep the two lists aligned when
   * adding a view: several neighbouring parameters share a type, so a swap would still compile.
   */
  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton backButton, @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnDismiss, @NonNull AppCompatButton btnTrialExpired, @NonNull AppCompatButton btnUpgrade, @NonNull TextView editToggle, @NonNull TextView headerTitle, @NonNull LinearLayout layoutTrialExpired, @NonNull AppCompatButton saveButton, @NonNull AppCompatButton selectButton, @NonNull TextView title, @NonNull TextView titleText, @NonNull TextView titleView, @NonNull View trialBanner, @NonNull LinearLayout trialBannerContent, @NonNull AppCompatButton trialButton, @NonNull TextView trialExpiredText, @NonNull AppBarLayout txtAppBarTitle, @NonNull TextView txtEdit, @NonNull TextView txtTitle, @NonNull TextView txtTrialExpired, @NonNull AppBarLayout upgradeAppBarButton, @NonNull AppCompatButton upgradeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnBack = btnBack;
    this.btnDismiss = btnDismiss;
    this.btnTrialExpired = btnTrialExpired;
    this.btnUpgrade = btnUpgrade;
    this.editToggle = editToggle;
    this.headerTitle = headerTitle;
    this.layoutTrialExpired = layoutTrialExpired;
    this.saveButton = saveButton;
    this.selectButton = selectButton;
    this.title = title;
    this.titleText = titleText;
    this.titleView = titleView;
    this.trialBanner = trialBanner;
    this.trialBannerContent = trialBannerContent;
    this.trialButton = trialButton;
    this.trialExpiredText = trialExpiredText;
    this.txtAppBarTitle = txtAppBarTitle;
    this.txtEdit = txtEdit;
    this.txtTitle = txtTitle;
    this.txtTrialExpired = txtTrialExpired;
    this.upgradeAppBarButton = upgradeAppBarButton;
    this.upgradeButton = upgradeButton;
  }

  // The invited member's screen reads these views under its own names.
  public View getImgBack() { return btnBack; }
  /**
   * Returns the AppCompatButton saveButton through its TextView supertype; it is the same instance
   * as the field.
   */
  public TextView getSaveBtn() { return saveButton; }
  /**
   * Exposes the layoutTrialExpired linear layout as a plain View, so callers see only View methods
   * on it.
   */
  public View getUpgradeBlock() { return layoutTrialExpired; }
  /**
   * Same instance as txtTrialExpired, not trialExpiredText, which is a separate view bound from
   * another id.
   */
  public TextView getTrialText() { return txtTrialExpired; }
  /**
   * btnUpgrade is an AppCompatButton, a TextView subclass, which is why it can be returned here.
   * It is not upgradeButton, another button bound from another id.
   */
  public TextView getUpgradeText() { return btnUpgrade; }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached header; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false so inflate always returns the layout root itself rather than
    // the parent. Attaching is left to addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // id is written before each lookup and read only after the break, so it always names the
    // lookup that returned null.
    int id;
    missingId: {
      // Lookups run alphabetically by field name. For example, if both saveButton and
      // upgradeButton are missing, the search stops at saveButton and the exception names it.
      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnTrialExpired;
      AppCompatButton btnTrialExpired = ViewBindings.findChildViewById(rootView, id);
      if (btnTrialExpired == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      AppCompatButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.editToggle;
      TextView editToggle = ViewBindings.findChildViewById(rootView, id);
      if (editToggle == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.layoutTrialExpired;
      LinearLayout layoutTrialExpired = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrialExpired == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectButton;
      AppCompatButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.trialBanner;
      View trialBanner = ViewBindings.findChildViewById(rootView, id);
      if (trialBanner == null) {
        break missingId;
      }

      id = R.id.trialBannerContent;
      LinearLayout trialBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (trialBannerContent == null) {
        break missingId;
      }

      id = R.id.trialButton;
      AppCompatButton trialButton = ViewBindings.findChildViewById(rootView, id);
      if (trialButton == null) {
        break missingId;
      }

      id = R.id.trialExpiredText;
      TextView trialExpiredText = ViewBindings.findChildViewById(rootView, id);
      if (trialExpiredText == null) {
        break missingId;
      }

      id = R.id.txtAppBarTitle;
      AppBarLayout txtAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAppBarTitle == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTrialExpired;
      TextView txtTrialExpired = ViewBindings.findChildViewById(rootView, id);
      if (txtTrialExpired == null) {
        break missingId;
      }

      id = R.id.upgradeAppBarButton;
      AppBarLayout upgradeAppBarButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAppBarButton == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      AppCompatButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // Every local here is non-null, because each null result left the block. The cast then
      // requires a ConstraintLayout root.
      return new HeaderBinding((ConstraintLayout) rootView, backButton, btnBack, btnDismiss, btnTrialExpired, btnUpgrade, editToggle, headerTitle, layoutTrialExpired, saveButton, selectButton, title, titleText, titleView, trialBanner, trialBannerContent, trialButton, trialExpiredText, txtAppBarTitle, txtEdit, txtTitle, txtTrialExpired, upgradeAppBarButton, upgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name of the missing view, such as the
    // entry for R.id.title when that lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
