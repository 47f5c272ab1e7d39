/*
 * Gson model of three optional boolean preference flags; each flag stays null when its key is
 * missing from the JSON.
 */
package tech.branozo.atto.network.init

import com.google.gson.annotations.SerializedName

data class UserPreferences(
    @SerializedName("onboarding_steps")
    val onboardingSteps: Boolean? = null,
    @SerializedName("configure_account")
    val configureAccount: Boolean? = null,
    @SerializedName("invite_your_team")
    val inviteYourTeam: Boolean? = null,
)
