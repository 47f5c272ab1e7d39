/*
 * Shows the no-subscription screen. It inflates its view binding, injects a ViewModel factory from
 * a freshly built conversation component, obtains NoSubscriptionViewModel and immediately asks it
 * to fetch more info for the "chat" type. The close button just finishes the activity.
 */
package com.solvinia.chat.ui.nosubscription.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.solvinia.chat.base.ViewModelFactory
import com.solvinia.chat.databinding.ActivityNoSubscriptionBinding
import com.solvinia.chat.di.component.DaggerConversationComponent
import javax.inject.Inject

class NoSubscriptionActivity : AppCompatActivity() {

    private lateinit var binder: ActivityNoSubscriptionBinding
    private lateinit var viewModel: NoSubscriptionViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private fun injectDependencies() =
        DaggerConversationComponent.builder().build().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityNoSubscriptionBinding.inflate(layoutInflater)
        setContentView(binder.root)

        // Injection has to run before the ViewModelProvider call below, because reading the
        // lateinit viewModelFactory before it is set throws UninitializedPropertyAccessException.
        injectDependencies()

        binder.closeButton.setOnClickListener { onCloseButtonClick(it) }
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(NoSubscriptionViewModel::class.java)
        // This runs on every onCreate, so recreating the activity after a configuration change
        // sends another request through the retained ViewModel.
        viewModel.getMoreInfo("chat")
    }

    private fun onCloseButtonClick(view: View) {
        finish()
    }

    companion object {
        /**
         * Callers launch the screen with this intent, which carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, NoSubscriptionActivity::class.java)
    }
}
