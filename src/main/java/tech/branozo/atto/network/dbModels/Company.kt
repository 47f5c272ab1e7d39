/*
 * Holds a company record decoded by Gson, covering subscription, trial and calling status. The
 * trial days left and the trial end are kept as raw strings, not as numbers or dates. Defaults
 * fill any key missing from the JSON: chat subscription and trial start true, while subscription
 * and call permission start false.
 */
package tech.branozo.atto.network.dbModels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Company(

    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("subscribed")
    var isSubscribed: Boolean = false,
    @SerializedName("subscribed_chat")
    var isSubscribedChat: Boolean = true,
    @SerializedName("subscription_expired_title")
    var subscriptionExpiredTitle: String = "",
    @SerializedName("subscription_expired_description")
    var subscriptionExpiredDescription: String = "",
    @SerializedName("subscription_plans_url")
    var subscriptionPlansUrl: String = "",
    @SerializedName("trial_days_left")
    var trialDaysLeft: String = "",
    @SerializedName("trial_ends_at")
    var trialEndsAt: String = "",
    @SerializedName("on_trial")
    var isOnTrial: Boolean = true,
    @SerializedName("can_make_call")
    var isCanMakeCall: Boolean = false
)
