/*
 * Gson model of three nullable flags under snake_case keys; Gson by default leaves null flags out
 * when serializing.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UserPreferencesBody(
    @SerializedName("onboarding_steps")
    val onboardingSteps: Boolean?,
    @SerializedName("configure_account")
    val configureAccount: Boolean?,
    @SerializedName("invite_your_team")
    val inviteYourTeam: Boolean?
)
