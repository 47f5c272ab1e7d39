/*
 * Builds the feature choices. On submit, it hands the details step's state to the activity's
 * CreateAccountViewModel through updateForm and marks the form valid.
 */
package tech.branozo.atto.ui.auth.createaccount.presentation.customizeexperience

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.config.LocalizedLabels
import app.createaccount.CreateAccountViewModel
import signup.SignUpSelectableOptions
import tech.branozo.atto.R
import tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails.AccountDetailsViewModel
import tech.branozo.atto.ui.auth.createaccount.presentation.customizeexperience.views.WhatBringsYourHereView

/**
 * The last step of the shorter create-account flow: what brings the user here (one or more of the
 * app's features). Submitting registers the company with the account and details of the earlier
 * steps; the activity opens the main screen once it is registered.
 */
class YourExperienceFragment : Fragment(R.layout.fragment_your_experience) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each key serves as the option id and, translated through LocalizedLabels, as its label.
        // No option starts selected.
        val options = listOf("time_clock", "schedule", "time_off", "mileage", "chat")
            .map { SignUpSelectableOptions(it, LocalizedLabels.translate(it), false) }
        val whatBringsYouHere = view.findViewById<WhatBringsYourHereView>(R.id.whatBringsYouHere)
        // The change callback is empty, so the view itself keeps the selection, which submit reads
        // through hasSelection.
        whatBringsYouHere.bindViewEntity(WhatBringsYourHereView.ViewEntity(options) {})
        view.findViewById<View>(R.id.submitButton).setOnClickListener {
            // With nothing picked, the view is marked and submit stops before the form is touched.
            if (!whatBringsYouHere.hasSelection()) return@setOnClickListener whatBringsYouHere.setError(true)
            // These are activity-scoped lookups, so both view models are the instances the earlier
            // step and CreateAccountActivity hold.
            val details = ViewModelProvider(requireActivity())[AccountDetailsViewModel::class.java].state.value
            ViewModelProvider(requireActivity())[CreateAccountViewModel::class.java]
                .updateForm(businessName = details.employeeNumber, country = details.industry, formValid = true)
        }
    }
}
