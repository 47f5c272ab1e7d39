package tech.branozo.atto.ui.auth.createaccount.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import tech.branozo.atto.R

/**
 * Hosts the create-account steps (account, company details, ...) in a navigation host; the
 * steps share one view model scoped to this activity. Started from sign-up with the extras
 * email, token, country_code and phone_input_state.
 */
class CreateAccountActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account)
    }
}
