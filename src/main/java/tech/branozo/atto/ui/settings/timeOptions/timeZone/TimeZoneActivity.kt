/*
 * Hosts the time zone search screen and overlays an offline panel that follows network state.
 * setUpViews inflates the binding, mounts TimeZoneSearchFragment in the container and fills the
 * panel's labels. It then applies the current App.isNetworkAvailable value and subscribes to the
 * app event bus, delivering events on the main thread. Connectivity events re-run setOfflineMode,
 * and onDestroy disposes the subscription and drops the binding.
 */
package tech.branozo.atto.ui.settings.timeOptions.timeZone

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import base.BaseActivity
import app.ui.binding.ConstraintDetailBinding
import events.ConnectivityEvent
import app.config.LocalizedLabels
import io.reactivex.disposables.CompositeDisposable
import app.res.ResourceIds
import tech.branozo.atto.application.App
import timezone.search.TimeZoneSearchFragment

class TimeZoneActivity : BaseActivity() {

    /**
     * Holds the event bus subscription so onDestroy can cancel it in one call.
     */
    private val disposables = CompositeDisposable()
    private var _binding: ConstraintDetailBinding? = null
    /**
     * Non-null view of _binding that throws if read before setUpViews or after onDestroy, so code
     * that can run late uses _binding directly.
     */
    private val binding get() = _binding!!

    override fun setUpViews() {
        _binding = ConstraintDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        replaceFragment(ResourceIds.fragmentContainer, TimeZoneSearchFragment())

        binding.footerText.setText(LocalizedLabels.translate("no_internet_connection_title_v2"))
        binding.titleText.setText(LocalizedLabels.translate("no_internet_connection_description"))
        binding.button.setText(LocalizedLabels.translate("try_again"))
        // A retry tap only shows the progress bar briefly; the offline panel still changes only
        // through connectivity events.
        binding.button.setOnClickListener { showBannerTemporarily() }

        // Applied once up front because the state is not read until the next connectivity event
        // arrives.
        setOfflineMode(App.isNetworkAvailable)
        disposables.add(
            App.instance.eventBus.events()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { onConnectivityChanged(it) }
        )
    }

    // Shows the progress indicator for three seconds after a retry tap.
    private fun showBannerTemporarily() {
        binding.progressBar.visibility = View.VISIBLE
        // Posted to the main looper, so the callback may run after the activity is destroyed.
        Handler(Looper.getMainLooper()).postDelayed({ hideBanner() }, 3000)
    }

    private fun hideBanner() {
        // Safe calls because the delayed callback can fire after onDestroy has set _binding to
        // null.
        _binding?.progressBar?.visibility = View.GONE
    }

    private fun onConnectivityChanged(event: Any?) {
        // The bus carries other event types; only ConnectivityEvent triggers an update, and the
        // flag is read from App rather than from the event.
        if (event is ConnectivityEvent) {
            setOfflineMode(App.isNetworkAvailable)
        }
    }

    // Hides the offline view when connected; otherwise closes the keyboard and shows it.
    private fun setOfflineMode(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            binding.contentLayout.visibility = View.GONE
        } else {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                (currentFocus ?: View(this)).windowToken,
                0,
            )
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops bus callbacks from reaching views of a destroyed activity.
        disposables.dispose()
        _binding = null
    }
}
