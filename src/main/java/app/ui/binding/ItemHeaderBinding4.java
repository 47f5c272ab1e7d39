/*
 * Binds the header item layout, rooted in a ConstraintLayout, to two groups of view fields that
 * are filled in different ways. bind resolves twenty required views by id through ViewBindings and
 * passes them to the constructor: four layouts, an icon image and fifteen texts. Any missing one
 * stops bind with a NullPointerException that names it. The constructor then looks up ten more
 * views by id directly on the root, using the tech.branozo.atto R class; those lookups are not
 * checked, so those ten fields may hold null. inflate builds the layout and routes it through
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ItemHeaderBinding4 {
    /**
     * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;

    /**
     * Private: instances are made only by bind, after every view has been found.
     */
    // Views read by the callers under these names.
    public final android.widget.LinearLayout customLayout;

    public final android.widget.LinearLayout firstRow;

    public final android.widget.LinearLayout regularLayout;

    public final android.widget.LinearLayout secondRow;

    public final android.widget.TextView txtIncludeHours;

    public final android.widget.TextView txtPayrollClosesOn;

    public final android.widget.TextView txtPayrollClosesOnValue;

    public final android.widget.TextView txtReport;

    public final android.widget.TextView txtSecondPayrollClosesOn;

    public final android.widget.TextView txtSecondPayrollClosesOnValue;

  /**
   * Runs only after bind has checked all twenty view arguments, so they are non-null. The ten
   * lookups at the top search root again through findViewById, which checks root and its
   * descendants and returns the first match or null.
   */
  private ItemHeaderBinding4(ConstraintLayout root, ConstraintLayout headerLayout, LinearLayout bodyLayout,
            AppCompatImageView iconImage, ConstraintLayout footerLayout, LinearLayout actionsLayout,
            TextView titleText, TextView subtitleText, TextView valueText, TextView labelText,
            TextView statusText, TextView detailText, TextView summaryText, TextView dateText,
            TextView timeText, TextView countText, TextView priceText, TextView totalText,
            TextView noteText, TextView hintText, TextView footnoteText) {
        // A view absent under one of these ids is not reported by bind's message; the field is
        // simply left null, with no exception.
        this.customLayout = root.findViewById(tech.branozo.atto.R.id.customLayout);
        this.firstRow = root.findViewById(tech.branozo.atto.R.id.firstRow);
        this.regularLayout = root.findViewById(tech.branozo.atto.R.id.regularLayout);
        this.secondRow = root.findViewById(tech.branozo.atto.R.id.secondRow);
        // The TextView fields take findViewById's generic result through an implicit cast, so a
        // view of another type under one of these ids would throw ClassCastException here.
        this.txtIncludeHours = root.findViewById(tech.branozo.atto.R.id.txtIncludeHours);
        this.txtPayrollClosesOn = root.findViewById(tech.branozo.atto.R.id.txtPayrollClosesOn);
        this.txtPayrollClosesOnValue = root.findViewById(tech.branozo.atto.R.id.txtPayrollClosesOnValue);
        this.txtReport = root.findViewById(tech.branozo.atto.R.id.txtReport);
        this.txtSecondPayrollClosesOn = root.findViewById(tech.branozo.atto.R.id.txtSecondPayrollClosesOn);
        this.txtSecondPayrollClosesOnValue = root.findViewById(tech.branozo.atto.R.id.txtSecondPayrollClosesOnValue);
        // The twenty bound views are stored after the lookups. The order does not affect the
        // result, since both groups depend only on root.
        this.root = root;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.actionsLayout = actionsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.countText = countText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.footnoteText = footnoteText;
    }

    /**
     * The fields from here on are the views bind verified, so each is non-null on any instance.
     */
    public final ConstraintLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout footerLayout;
    public final LinearLayout actionsLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView statusText;
    public final TextView detailText;
    public final TextView summaryText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView countText;
    public final TextView priceText;
    public final TextView totalText;
    public final TextView noteText;
    public final TextView hintText;
    public final TextView footnoteText;

    /**
     * Returns the root given to bind, so callers reach the whole item through it.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Performs twenty lookups in the order of the constructor's parameters, with one nested null
     * check per view; the first null skips every later lookup. id is reassigned before each lookup
     * so that after a failure it names the missing view. For example, if status_text is absent, id
     * holds ResourceIds.status_text when control reaches the message below, and the ten later
     * views are never searched.
     */
    public static ItemHeaderBinding4 bind(View rootView) {
        // The layouts and the icon are checked first, so a layout missing both a container and a
        // text is reported under the container's id.
        int id = ResourceIds.header_layout;
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = ResourceIds.body_layout;
            LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout != null) {
                id = ResourceIds.icon_image;
                AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = ResourceIds.footer_layout;
                    ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (footerLayout != null) {
                        id = ResourceIds.actions_layout;
                        LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (actionsLayout != null) {
                            id = ResourceIds.title_text;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = ResourceIds.subtitle_text;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = ResourceIds.value_text;
                                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (valueText != null) {
                                        id = ResourceIds.label_text;
                                        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (labelText != null) {
                                            id = ResourceIds.status_text;
                                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (statusText != null) {
                                                id = ResourceIds.detail_text;
                                                TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (detailText != null) {
                                                    id = ResourceIds.summary_text;
                                                    TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (summaryText != null) {
                                                        id = ResourceIds.date_text;
                                                        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (dateText != null) {
                                                            // The view bound to timeText comes from
                                                            // ResourceIds.info_text, so if it is missing the
                                                            // message reports it under that name.
                                                            id = ResourceIds.info_text;
                                                            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (timeText != null) {
                                                                id = ResourceIds.count_text;
                                                                TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (countText != null) {
                                                                    id = ResourceIds.price_text;
                                                                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (priceText != null) {
                                                                        id = ResourceIds.total_text;
                                                                        TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (totalText != null) {
                                                                            id = ResourceIds.note_text;
                                                                            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (noteText != null) {
                                                                                id = ResourceIds.hint_text;
                                                                                TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (hintText != null) {
                                                                                    id = ResourceIds.footnote_text;
                                                                                    TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (footnoteText != null) {
                                                                                        // Reached only when all twenty checks pass. The cast
                                                                                        // of rootView to ConstraintLayout throws
                                                                                        // ClassCastException if the root is another type;
                                                                                        // otherwise the constructor's ten extra lookups run
                                                                                        // next.
                                                                                        return new ItemHeaderBinding4((ConstraintLayout) rootView, headerLayout, bodyLayout, iconImage, footerLayout, actionsLayout, titleText, subtitleText, valueText, labelText, statusText, detailText, summaryText, dateText, timeText, countText, priceText, totalText, noteText, hintText, footnoteText);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName maps the int id back to its
        // package:type/entry name, which the NullPointerException carries after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is given, so the inflated root is neither attached nor given parent-based layout
     * params.
     */
    public static ItemHeaderBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call, so the inflater returns the layout's own
     * root, which is what bind expects. Attaching is done by addView, which requires a non-null
     * parent.
     */
    public static ItemHeaderBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.item_header4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
