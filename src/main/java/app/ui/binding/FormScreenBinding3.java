/*
 * Holds typed references to the children of a form screen whose root is a ConstraintLayout, built
 * only from an existing view tree because bind is the one factory. bind looks up twenty-eight
 * required children by ResourceIds in a fixed order and casts the root itself for rootLayout. It
 * then passes everything to the private constructor, which stores each view in a final field. The
 * first absent child ends the search and raises an exception naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class FormScreenBinding3 {
    /**
     * Returned by getRoot. bind passes the same object here as for rootLayout, so the two fields
     * always refer to one view.
     */
    private final ConstraintLayout rootView;

    public final EditText cellPhoneLayout;

    public final ConstraintLayout clOption;

    public final EditText commentaryText;

    public final AppCompatCheckBox cpasamSchool;

    public final EditText dateIssuingRg;

    /**
     * Typed as plain View, as are ivDivider and view, so callers get only View methods unless they
     * cast.
     */
    public final View dividedTutorData;

    public final TextView documnetsText;

    public final TextView documnetsYouhaveText;

    public final EditText emailLayout;

    public final TextView fourteenYearsOld;

    public final LinearLayout headerContainer;

    public final View ivDivider;

    public final ImageView ivIcon;

    public final TextView labelRgYouHaveTheDocument;

    public final LinearLayout llOptions;

    public final ProgressBar loadingBar;

    /**
     * The scrolling container is looked up as a child like any other, so it must carry
     * ResourceIds.main_content in the layout.
     */
    public final NestedScrollView mainContent;

    public final TextView myDataTitleTutor;

    public final AppCompatButton nextButton;

    public final EditText nisNumberText;

    public final TextView nisText;

    public final AppCompatButton regressButton;

    /**
     * Not looked up by id: bind fills it by casting the root view that was passed in.
     */
    public final ConstraintLayout rootLayout;

    public final TextView spaceDocument;

    public final TextView spaceDocument2;

    public final TextView subtitle;

    public final TextView tvOptionYes;

    public final TextView tvQuestion;

    public final View view;

    /**
     * Only bind calls this constructor. It stores the arguments unchanged and checks nothing, so
     * the guarantee that every field is non-null comes entirely from bind.
     */
    private FormScreenBinding3(ConstraintLayout rootView,
            LinearLayout headerContainer, AppCompatButton nextButton,
            AppCompatButton regressButton, TextView documnetsText,
            TextView documnetsYouhaveText, TextView fourteenYearsOld,
            EditText cellPhoneLayout, EditText commentaryText,
            ConstraintLayout clOption, TextView labelRgYouHaveTheDocument,
            TextView myDataTitleTutor, View dividedTutorData, ImageView ivIcon,
            TextView nisText, View ivDivider, EditText dateIssuingRg,
            TextView spaceDocument, ProgressBar loadingBar, ConstraintLayout rootLayout,
            EditText emailLayout, EditText nisNumberText, TextView spaceDocument2,
            LinearLayout llOptions, View view, TextView subtitle, TextView tvOptionYes,
            NestedScrollView mainContent, AppCompatCheckBox cpasamSchool,
            TextView tvQuestion) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.nextButton = nextButton;
        this.regressButton = regressButton;
        this.documnetsText = documnetsText;
        this.documnetsYouhaveText = documnetsYouhaveText;
        this.fourteenYearsOld = fourteenYearsOld;
        this.cellPhoneLayout = cellPhoneLayout;
        this.commentaryText = commentaryText;
        this.clOption = clOption;
        this.labelRgYouHaveTheDocument = labelRgYouHaveTheDocument;
        this.myDataTitleTutor = myDataTitleTutor;
        this.dividedTutorData = dividedTutorData;
        this.ivIcon = ivIcon;
        this.nisText = nisText;
        this.ivDivider = ivDivider;
        this.dateIssuingRg = dateIssuingRg;
        this.spaceDocument = spaceDocument;
        this.loadingBar = loadingBar;
        this.rootLayout = rootLayout;
        this.emailLayout = emailLayout;
        this.nisNumberText = nisNumberText;
        this.spaceDocument2 = spaceDocument2;
        this.llOptions = llOptions;
        this.view = view;
        this.subtitle = subtitle;
        this.tvOptionYes = tvOptionYes;
        this.mainContent = mainContent;
        this.cpasamSchool = cpasamSchool;
        this.tvQuestion = tvQuestion;
    }

    /**
     * Returns the same ConstraintLayout object as the rootLayout field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Needs a root that is a ConstraintLayout and already holds every required child, for example
     * a tree the caller inflated. Lookups run in this order, which differs from the constructor's
     * parameter order, and the first miss decides the message. Example: if header_container and
     * next_button are found but regress_button is not, id equals ResourceIds.regress_button at the
     * break and the exception names that entry.
     */
    public static FormScreenBinding3 bind(View rootView) {
        // A missing child view leaves the block with its id kept for the error message.
        int id;
        // A break from any null check jumps past this block with id still set to the id that
        // failed. The block itself can only exit by returning the binding.
        missingId: {
            id = ResourceIds.header_container;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = ResourceIds.next_button;
            AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = ResourceIds.regress_button;
            AppCompatButton regressButton = ViewBindings.findChildViewById(rootView, id);
            if (regressButton == null) {
                break missingId;
            }

            id = ResourceIds.documnets_text;
            TextView documnetsText = ViewBindings.findChildViewById(rootView, id);
            if (documnetsText == null) {
                break missingId;
            }

            id = ResourceIds.documnets_youhave_text;
            TextView documnetsYouhaveText = ViewBindings.findChildViewById(rootView, id);
            if (documnetsYouhaveText == null) {
                break missingId;
            }

            id = ResourceIds.fourteen_years_old;
            TextView fourteenYearsOld = ViewBindings.findChildViewById(rootView, id);
            if (fourteenYearsOld == null) {
                break missingId;
            }

            id = ResourceIds.cell_phone_layout;
            EditText cellPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (cellPhoneLayout == null) {
                break missingId;
            }

            id = ResourceIds.commentary_text;
            EditText commentaryText = ViewBindings.findChildViewById(rootView, id);
            if (commentaryText == null) {
                break missingId;
            }

            id = ResourceIds.cl_option;
            ConstraintLayout clOption = ViewBindings.findChildViewById(rootView, id);
            if (clOption == null) {
                break missingId;
            }

            id = ResourceIds.label_rg_you_have_the_document;
            TextView labelRgYouHaveTheDocument = ViewBindings.findChildViewById(rootView, id);
            if (labelRgYouHaveTheDocument == null) {
                break missingId;
            }

            // This id is checked in the same way as the snake_case ids around it; only its name
            // differs.
            id = ResourceIds.myDataTitleTutor;
            TextView myDataTitleTutor = ViewBindings.findChildViewById(rootView, id);
            if (myDataTitleTutor == null) {
                break missingId;
            }

            id = ResourceIds.divided_tutor_data;
            View dividedTutorData = ViewBindings.findChildViewById(rootView, id);
            if (dividedTutorData == null) {
                break missingId;
            }

            id = ResourceIds.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = ResourceIds.nis_text;
            TextView nisText = ViewBindings.findChildViewById(rootView, id);
            if (nisText == null) {
                break missingId;
            }

            id = ResourceIds.iv_divider;
            View ivDivider = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider == null) {
                break missingId;
            }

            id = ResourceIds.date_issuing_rg;
            EditText dateIssuingRg = ViewBindings.findChildViewById(rootView, id);
            if (dateIssuingRg == null) {
                break missingId;
            }

            id = ResourceIds.space_document;
            TextView spaceDocument = ViewBindings.findChildViewById(rootView, id);
            if (spaceDocument == null) {
                break missingId;
            }

            id = ResourceIds.loading_bar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            // This cast comes after eighteen lookups. A root that is not a ConstraintLayout
            // therefore passes those checks and then fails here with ClassCastException, not the
            // missing-view message. The value needs no null check because it is the root itself.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = ResourceIds.email_layout;
            EditText emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ResourceIds.nis_number_text;
            EditText nisNumberText = ViewBindings.findChildViewById(rootView, id);
            if (nisNumberText == null) {
                break missingId;
            }

            id = ResourceIds.space_document2;
            TextView spaceDocument2 = ViewBindings.findChildViewById(rootView, id);
            if (spaceDocument2 == null) {
                break missingId;
            }

            id = ResourceIds.ll_options;
            LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
            if (llOptions == null) {
                break missingId;
            }

            // ResourceIds.view is checked like any other id and fills the plain View field named
            // view.
            id = ResourceIds.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = ResourceIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.tv_option_yes;
            TextView tvOptionYes = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionYes == null) {
                break missingId;
            }

            id = ResourceIds.main_content;
            NestedScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = ResourceIds.cpasam_school;
            AppCompatCheckBox cpasamSchool = ViewBindings.findChildViewById(rootView, id);
            if (cpasamSchool == null) {
                break missingId;
            }

            id = ResourceIds.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            // rootLayout is passed twice, once as rootView and once as rootLayout. The arguments
            // must follow the constructor's parameter order exactly: many neighbours share a type
            // such as TextView or EditText, so a swap would still compile and bind fields to the
            // wrong views.
            return new FormScreenBinding3(rootLayout, headerContainer, nextButton,
                    regressButton, documnetsText, documnetsYouhaveText, fourteenYearsOld,
                    cellPhoneLayout, commentaryText, clOption, labelRgYouHaveTheDocument,
                    myDataTitleTutor, dividedTutorData, ivIcon, nisText, ivDivider,
                    dateIssuingRg, spaceDocument, loadingBar, rootLayout, emailLayout,
                    nisNumberText, spaceDocument2, llOptions, view, subtitle, tvOptionYes,
                    mainContent, cpasamSchool, tvQuestion);
        }
        // getResourceName turns the failing numeric id into its full package:type/entry name, so
        // the message says which layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception reports a missing layout child, so the fault lies in the inflated layout,
        // not in a null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
