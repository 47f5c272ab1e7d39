/*
 * Runs the introductory pager screen: it fills page texts from WalkthroughPagerAdapter and keeps
 * the indicator dots and two heading texts in step with the selected page through a page-change
 * callback. The buttons open login or sign-up, and an intent flag can raise a logged-out dialog
 * first. The binding lives from onCreate to onDestroy, and all view access goes through
 * requireBinding.
 */
package tech.branozo.atto.ui.walkthrough

import adapters.WalkthroughPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PagerBinding
import app.dialog.OfflineModeDialog
import app.config.LocalizedLabels
import app.res.DrawableRes
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.auth.signup.SignUpActivity

class WalkthroughActivity : AppCompatActivity() {

    private var binding: PagerBinding? = null

    // Highlights the page indicator at the given position and dims all others.
    private fun updateIndicators(position: Int) {
        // Each child of bottomLayout is cast to ImageView, so that layout must hold only
        // ImageViews; a position with no matching child leaves every dot unselected.
        for (i in 0 until requireBinding().bottomLayout.childCount) {
            if (i == position) {
                (requireBinding().bottomLayout.getChildAt(i) as ImageView)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            DrawableRes.indicatorSelected
                        )
                    )
            } else {
                (requireBinding().bottomLayout.getChildAt(i) as ImageView)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            DrawableRes.indicatorUnselected
                        )
                    )
            }
        }
    }

    /**
     * Throws NullPointerException if called before onCreate sets the binding or after onDestroy
     * clears it.
     */
    private fun requireBinding() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PagerBinding.inflate(layoutInflater)
        setContentView(requireBinding().rootView)
        window.setBackgroundDrawable(null)
        requireBinding().firstButton.text = LocalizedLabels.translate("log_in")
        requireBinding().secondButton.text = LocalizedLabels.translate("sign_up")

        // An absent extra reads as false, so the dialog shows only when the starting intent sets
        // loggedOut to true.
        if (intent.getBooleanExtra("loggedOut", false)) {
            OfflineModeDialog(
                this,
                LocalizedLabels.translate("you_have_been_logged_out"),
                LocalizedLabels.translate("someone_has_logged_in_with_your_account")
            ).apply {
                show()
            }
        }

        val adapter = WalkthroughPagerAdapter(this)
        requireBinding().pager.apply {
            this.adapter = adapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }

        // Index 0 is read before any page is selected, so both adapter lists need at least one
        // entry; subtitleText takes baseTitles and titleText takes titles.
        requireBinding().subtitleText.text = adapter.baseTitles[0]
        requireBinding().titleText.text = adapter.titles[0]

        requireBinding().pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
                // position indexes both lists directly, so each must have an entry for every page
                // the pager can show.
                requireBinding().subtitleText.text = adapter.baseTitles[position]
                requireBinding().titleText.text = adapter.titles[position]
            }
        })
        // Called directly so the first dot is highlighted at start, without relying on the
        // callback to fire for page 0.
        updateIndicators(0)

        requireBinding().firstButton.setOnClickListener {
            openLogin(this, it)
        }

        requireBinding().secondButton.setOnClickListener {
            openSignUp(this, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {
        private fun openLogin(activity: WalkthroughActivity, it: View?) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }

        private fun openSignUp(activity: WalkthroughActivity, it: View?) {
            activity.startActivity(Intent(activity, SignUpActivity::class.java))
        }
    }
}
