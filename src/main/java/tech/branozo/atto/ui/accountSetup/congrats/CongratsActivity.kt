/*
 * Shows the account-ready screen with localized title, footer, subtitle and button text. A tap on
 * the button shows a progress bar, opens the bottom-navigation screen and finishes this activity,
 * so Back does not return here.
 */
package tech.branozo.atto.ui.accountSetup.congrats

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActionCardBinding3
import app.config.LocalizedLabels
import app.extensions.showView
import tech.branozo.atto.ui.main.BottomNavigationActivity

class CongratsActivity : AppCompatActivity() {

    private var binding: ActionCardBinding3? = null
    /**
     * Non-null accessor over binding; it throws if used before onCreate inflates the layout or
     * after onDestroy clears it.
     */
    private val bind get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionCardBinding3.inflate(layoutInflater)
        setContentView(bind.root)

        window.setBackgroundDrawable(null)

        bind.titleText.setText(LocalizedLabels.translate("account_ready"))
        bind.footerText.setText(LocalizedLabels.translate("congrats"))
        bind.subtitleText.setText(LocalizedLabels.translate("congrats_description"))

        bind.actionButton.setText(LocalizedLabels.translate("go_to_app"))
        bind.actionButton.setOnClickListener(::onContinueClicked)
    }

    private fun onContinueClicked(v: View) {
        bind.progressBar.showView()
        startActivity(Intent(this, BottomNavigationActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view hierarchy reference so the binding does not outlive the activity.
        binding = null
    }

}
