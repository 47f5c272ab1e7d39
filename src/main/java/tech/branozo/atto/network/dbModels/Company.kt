package tech.branozo.atto.network.dbModels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Trial days and end date are kept as strings, exactly as received. Chat subscription and trial
 * status default to true when absent, while paid subscription and calling default to false.
 */
@Keep
data class Company(

    @c_2("id")
    var id: Int = 0,
    @c_2("user_id")
    var userId: Int = 0,
    @c_2("name")
    var name: String = "",
    @c_2("subscribed")
    var isSubscribed: Boolean = false,
    @c_2("subscribed_chat")
    var isSubscribedChat: Boolean = true,
    @c_2("subscription_expired_title")
    var subscriptionExpiredTitle: String = "",
    @c_2("subscription_expired_description")
    var subscriptionExpiredDescription: String = "",
    @c_2("subscription_plans_url")
    var subscriptionPlansUrl: String = "",
    @c_2("trial_days_left")
    var trialDaysLeft: String = "",
    @c_2("trial_ends_at")
    var trialEndsAt: String = "",
    @c_2("on_trial")
    var isOnTrial: Boolean = true,
    @c_2("can_make_call")
    var isCanMakeCall: Boolean = false
)
