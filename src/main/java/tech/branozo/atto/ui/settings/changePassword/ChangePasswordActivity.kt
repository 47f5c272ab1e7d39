/*
 * Hosts ChangePasswordFragment inside a progress-state layout and shows or hides an actions row
 * depending on network availability. setUpViews inflates the binding, adds the fragment, wires the
 * action button and applies the current network state. It then subscribes to the app event bus,
 * subscribing on the io scheduler and observing on the main thread. onDestroy drops the binding
 * and clears the subscription.
 */
package tech.branozo.atto.ui.settings.changePassword

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.changepassword2.ChangePasswordFragment
import app.res.ResourceIds
import app.ui.binding.ProgressStateBinding
import events.ConnectivityEvent
import base.BaseActivity
import schedulers.SchedulerProvider
import mainthread.MainThreadScheduler
import io.reactivex.disposables.CompositeDisposable
import tech.branozo.atto.application.App

class ChangePasswordActivity : BaseActivity() {

   private var _binding: ProgressStateBinding? = null
   private val binding: ProgressStateBinding get() = this._binding!!

   private val disposables = CompositeDisposable()

   override fun setUpViews() {
      _binding = ProgressStateBinding.inflate(layoutInflater)
      setContentView(binding.root)
      // Removes the window background so that only the inflated layout is drawn.
      window.setBackgroundDrawable(null)

      addFragment(ResourceIds.fragmentContainer, ChangePasswordFragment())
      binding.actionButton.setOnClickListener(this::showIndicatorBriefly)

      // Applies the network state at start-up, since the bus only reports later changes.
      updateKeyboardState(App.isNetworkAvailable)

      disposables.add(
         App
            .getInstance()
            .getEventBus()
            .events()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadScheduler.main())
            .subscribe(this::onSessionEvent))
   }

   /**
    * Shows the progress bar and hides it 3000 ms later on the main looper; each tap posts its own
    * delayed hide.
    */
   private fun showIndicatorBriefly(view: View) {
      binding.progressBar.visibility = View.VISIBLE
      Handler(Looper.getMainLooper())
         .postDelayed({ hideIndicator() }, 3000)
   }

   private fun hideIndicator() {
      // The activity may already be destroyed when the delayed hide runs
      _binding?.progressBar?.visibility = View.GONE
   }

   override fun onDestroy() {
      super.onDestroy()
      _binding = null
      // Clearing disposes the bus subscription, so onSessionEvent no longer runs once the activity
      // is destroyed.
      disposables.clear()
   }

   /**
    * Only ConnectivityEvent is handled. The state is read from App.isNetworkAvailable rather than
    * from the event itself.
    */
   private fun onSessionEvent(event: Any?) {
      when (event) {
         is ConnectivityEvent -> updateKeyboardState(App.isNetworkAvailable)
      }
   }

   /**
    * When online, the actions row is hidden. When offline, the soft keyboard is dismissed and the
    * row is shown; if nothing has focus, a new View is used for the window token.
    */
   private fun updateKeyboardState(isNetworkAvailable: Boolean) {
      if (isNetworkAvailable) {
         binding.actionsRow.visibility = View.GONE
      } else {
         val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
         val view = currentFocus ?: View(this)
         imm.hideSoftInputFromWindow(view.windowToken, 0)
         binding.actionsRow.visibility = View.VISIBLE
      }
   }


}
