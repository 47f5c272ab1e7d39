/*
 * Holds its ConfirmAccountActivity and, on click, only finishes it. No intent, result or extras
 * are sent, so the screen beneath simply returns to the front.
 */
package tech.branozo.atto.ui.auth.confirmAccountActivity;

import android.view.View;

/** Re-enter on the confirmation screen: returns to the sign-up screen to type the e-mail again. */
final class ReEnterClickListener implements View.OnClickListener {
    private final ConfirmAccountActivity activity;

    ReEnterClickListener(ConfirmAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
