/*
 * Hosts a feedback fragment inside a progress layout and shows or hides an offline panel based on
 * network state. `initialize` inflates the binding, places a `FeedbackFragment` in the container
 * and wires the confirm button to a temporary spinner. It then applies the current connectivity
 * and subscribes to the app event bus, subscribing on the io scheduler and observing on the main
 * thread. Only `ConnectivityEvent` makes it query `App.isNetworkAvailable()` again. `onDestroy`
 * disposes the subscription, drops pending spinner callbacks and clears the binding, after which
 * `getBinding` throws.
 */
package tech.branozo.atto.ui.settings.feedbackSupport

import mainthread.MainThreadScheduler
import io.reactivex.disposables.CompositeDisposable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.res.ResourceIds
import app.ui.binding.ProgressDetailBinding
import events.ConnectivityEvent
import feedback.FeedbackFragment
import base.BaseActivity
import schedulers.SchedulerProvider
import tech.branozo.atto.application.App

class FeedbackSupportActivity : BaseActivity() {

    private val disposables = CompositeDisposable()
    private val hintHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null only between `initialize` and `onDestroy`; `getBinding` uses `!!`, so calling it
     * outside that window throws.
     */
    private var binding: ProgressDetailBinding? = null

    private fun getBinding(): ProgressDetailBinding {
        return binding!!
    }

    private fun showHint(view: View) {
        getBinding().progressBar.visibility = View.VISIBLE
        // The spinner hides itself after 3000 ms on the main looper; onDestroy removes that callback
        // before it clears the binding.
        hintHandler.postDelayed({
            hideHint()
        }, 3000)
    }

    private fun hideHint() {
        getBinding().progressBar.visibility = View.GONE
    }


    /**
     * The event's contents are not read; network availability is queried again, and any other
     * event type is ignored.
     */
    private fun onEventReceived(event: Any) {
        if (event is ConnectivityEvent) {
            updateOnlineState(App.isNetworkAvailable())
        }
    }


    /**
     * The content layout is visible only while offline, so it acts as the offline panel over the
     * fragment.
     */
    private fun updateOnlineState(isOnline: Boolean) {
        if (isOnline) {
            getBinding().contentLayout.visibility = View.GONE
        } else {
            val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Dismisses the keyboard before showing the panel, falling back to a new unattached
            // View when nothing has focus.
            imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
            getBinding().contentLayout.visibility = View.VISIBLE
        }
    }
    override fun initialize() {
        binding = ProgressDetailBinding.inflate(layoutInflater)
        setContentView(getBinding().getRoot())
        replaceFragment(ResourceIds.fragmentContainer, FeedbackFragment())
        getBinding().confirmButton.setOnClickListener(View.OnClickListener { view -> showHint(view) })
        // Applied before subscribing, so the panel is correct before any connectivity event
        // arrives.
        updateOnlineState(App.isNetworkAvailable())
        // The subscription is stored so that `onDestroy` can stop event delivery before the
        // binding is cleared.
        disposables.add(
            App.getInstance().eventBus
                .observable()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe { event -> onEventReceived(event) })

    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        hintHandler.removeCallbacksAndMessages(null)
        binding = null
    }


}
