/*
 * Wraps one inflated dialog layout whose root is a RelativeLayout and gives callers typed
 * references to its child views. inflate builds the tree from LayoutRes.dialog_input, may add it
 * to a parent, and then passes it to bind. bind finds thirteen required children by ResourceIds
 * and throws if any is absent, then calls the private constructor. The constructor stores those
 * views and looks up nine more itself, using a second set of ids and with no null check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DialogInputBinding {
    /**
     * Same object as cardContainer, because bind fills both from the one root view.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton btnCadastrar;

    public final AppCompatButton btnSign;

    /**
     * This is not a child lookup: bind fills it by casting the root view, so it is the object
     * getRoot returns.
     */
    public final RelativeLayout cardContainer;

    public final ImageView close;

    public final ImageView closeInput;

    public final ConstraintLayout dialogTop;

    public final EditText emailCpfRG;

    public final TextView headerText;

    public final TextView infoText;

    public final ImageView infoTextButton;

    public final EditText passwordText;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final ConstraintLayout topContainer;

    // Views read by the callers under these names.
    public final androidx.appcompat.widget.AppCompatButton cancelButton;

    /**
     * Like cancelButton and the rest of this group, this is null when the tree has no view with
     * the matching id, because the constructor stores the findViewById result as it comes back.
     */
    public final androidx.appcompat.widget.AppCompatEditText emailEditText;

    public final android.widget.TextView errorText;

    public final androidx.appcompat.widget.AppCompatImageView leftIcon;

    public final androidx.appcompat.widget.AppCompatEditText passwordEditPassword;

    public final androidx.appcompat.widget.AppCompatImageView rightIcon;

    public final androidx.appcompat.widget.AppCompatButton submitButton;

    public final android.widget.TextView messageText;

    public final android.widget.TextView hintText;

  /**
   * Only bind reaches this private constructor. It receives the root and the thirteen children
   * that bind has already checked, and it searches the root itself for the nine extra views.
   */
  private DialogInputBinding(RelativeLayout rootView, AppCompatButton btnCadastrar,
            RelativeLayout cardContainer, EditText emailCpfRG,
            TextView titleText, ConstraintLayout topContainer,
            TextView headerText, ImageView infoTextButton,
            ImageView close, ImageView closeInput,
            ConstraintLayout dialogTop, EditText passwordText,
            ProgressBar progressBar, AppCompatButton btnSign,
            TextView infoText) {
        // findViewById searches the root and its descendants and returns null on a miss. These
        // lookups read the rootView parameter rather than the field, so assigning this.rootView
        // later does not affect them.
        this.messageText = rootView.findViewById(tech.branozo.atto.R.id.messageText);
        this.hintText = rootView.findViewById(tech.branozo.atto.R.id.hintText);
        this.cancelButton = rootView.findViewById(tech.branozo.atto.R.id.cancelButton);
        this.emailEditText = rootView.findViewById(tech.branozo.atto.R.id.emailEditText);
        this.errorText = rootView.findViewById(tech.branozo.atto.R.id.errorText);
        this.leftIcon = rootView.findViewById(tech.branozo.atto.R.id.leftIcon);
        this.passwordEditPassword = rootView.findViewById(tech.branozo.atto.R.id.passwordEditPassword);
        this.rightIcon = rootView.findViewById(tech.branozo.atto.R.id.rightIcon);
        this.submitButton = rootView.findViewById(tech.branozo.atto.R.id.submitButton);
        this.rootView = rootView;
        this.btnCadastrar = btnCadastrar;
        this.cardContainer = cardContainer;
        this.emailCpfRG = emailCpfRG;
        this.titleText = titleText;
        this.topContainer = topContainer;
        this.headerText = headerText;
        this.infoTextButton = infoTextButton;
        this.close = close;
        this.closeInput = closeInput;
        this.dialogTop = dialogTop;
        this.passwordText = passwordText;
        this.progressBar = progressBar;
        this.btnSign = btnSign;
        this.infoText = infoText;
    }

    /**
     * Returns the RelativeLayout at the top of the bound tree.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching, so the root's own layout attributes get no
     * container to build LayoutParams from.
     */
    public static DialogInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogInputBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit
        // that parent, without adding the view yet.
        View root = inflater.inflate(LayoutRes.dialog_input, parent, false);
        // Attaching is done by hand so that both paths return through bind. parent must be
        // non-null when attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required children in a fixed order and stops at the first one missing, so when
     * several are absent only the first is named. Example: if btn_cadastrar is found but
     * email_cpf_rg is not, id holds ResourceIds.email_cpf_rg at the break and no later id is
     * checked. A root that is not a RelativeLayout fails with ClassCastException right after the
     * first lookup passes.
     */
    public static DialogInputBinding bind(View rootView) {
        // A missing child view leaves the block with its id kept for the error message.
        int id;
        // A break leaves this labeled block with id still holding the id that failed. The block
        // cannot end normally, because its last statement returns.
        missingId: {
            id = ResourceIds.btn_cadastrar;
            AppCompatButton btnCadastrar = ViewBindings.findChildViewById(rootView, id);
            if (btnCadastrar == null) {
                break missingId;
            }

            // The root itself fills cardContainer, so this view needs no lookup and no null check.
            RelativeLayout cardContainer = (RelativeLayout) rootView;

            id = ResourceIds.email_cpf_rg;
            EditText emailCpfRG = ViewBindings.findChildViewById(rootView, id);
            if (emailCpfRG == null) {
                break missingId;
            }

            id = ResourceIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.top_container;
            ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = ResourceIds.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ResourceIds.info_text_button;
            ImageView infoTextButton = ViewBindings.findChildViewById(rootView, id);
            if (infoTextButton == null) {
                break missingId;
            }

            id = ResourceIds.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = ResourceIds.close_input;
            ImageView closeInput = ViewBindings.findChildViewById(rootView, id);
            if (closeInput == null) {
                break missingId;
            }

            id = ResourceIds.dialog_top;
            ConstraintLayout dialogTop = ViewBindings.findChildViewById(rootView, id);
            if (dialogTop == null) {
                break missingId;
            }

            id = ResourceIds.password_text;
            EditText passwordText = ViewBindings.findChildViewById(rootView, id);
            if (passwordText == null) {
                break missingId;
            }

            id = ResourceIds.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.btn_sign;
            AppCompatButton btnSign = ViewBindings.findChildViewById(rootView, id);
            if (btnSign == null) {
                break missingId;
            }

            id = ResourceIds.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            return new DialogInputBinding((RelativeLayout) rootView, btnCadastrar, cardContainer,
                    emailCpfRG, titleText, topContainer, headerText, infoTextButton, close,
                    closeInput, dialogTop, passwordText, progressBar, btnSign, infoText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // message. It throws Resources.NotFoundException for an id with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
