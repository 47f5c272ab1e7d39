/*
 * Click handler that holds its ConfirmAccountActivity so it can launch login from it.
 */
package tech.branozo.atto.ui.auth.confirmAccountActivity;

import android.content.Intent;
import android.view.View;

import tech.branozo.atto.ui.auth.login.LoginActivity;

/** Continue on the confirmation screen: goes to login once the account is confirmed. */
final class ContinueClickListener implements View.OnClickListener {
    private final ConfirmAccountActivity activity;

    ContinueClickListener(ConfirmAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Finishing after starting login takes the confirmation screen off the back stack, so
        // pressing back from login does not return here.
        activity.finish();
    }
}
