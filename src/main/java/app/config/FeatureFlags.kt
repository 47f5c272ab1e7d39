/*
 * Keeps the app's session, role, subscription, permission and settings values in one shared
 * preferences store, with each property or getter/setter pair reading and writing a single key.
 * Reads return a fixed default when a key is absent. Writes go through the androidx edit
 * extension, which applies them asynchronously by default. Many of the plan checks resolve to the
 * one stored subscribed flag, so writing isSubscribed changes all of them at once. The current
 * user is stored as a Gson JSON string, and resetFlags wipes every key so that later reads fall
 * back to their defaults.
 */
package app.config

import androidx.core.content.edit
import com.google.gson.Gson
import preferences.PreferencesProvider
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.Users
import text.StringUtils

object FeatureFlags {
    /**
     * Returns the object itself, so code that reaches the singleton through instance shares the
     * same store as direct FeatureFlags calls.
     */
    val instance: FeatureFlags
        get() = this

    /**
     * Resolved once, when the object is first used, and shared by every accessor below.
     */
    private val prefs = PreferencesProvider.getPreferences(App.getInstance())

    /**
     * A missing key and a stored null both read as the empty string.
     */
    val token: String
        get() = prefs.getString("token", "") ?: ""

    val currentUser: Users?
        get() {
            // Returns null when nothing was ever stored.
            val json = prefs.getString("current-user", null) ?: return null
            // Parses anew on every read, so each call returns a fresh Users object, and changes
            // made to it are kept only if it is passed back to setCurrentUser.
            return Gson().fromJson(json, Users::class.java)
        }

    /**
     * Reads the same key as token, so this is true exactly when token is non-empty.
     */
    val hasToken: Boolean
        get() = !StringUtils.isEmpty(prefs.getString("token", "") ?: "")

    /**
     * Unset defaults to the EMPLOYEE level.
     */
    var loggedUserRole: Int
        get() = prefs.getInt("logged-user-role", RoleNames.EMPLOYEE.level)
        set(value) = prefs.edit { putInt("logged-user-role", value) }

    /**
     * Stored separately from loggedUserRole, so the two can disagree unless both are written
     * together.
     */
    var isOwner: Boolean
        get() = prefs.getBoolean("is-owner", false)
        set(value) = prefs.edit { putBoolean("is-owner", value) }

    var isShowRating: Boolean
        get() = prefs.getBoolean("SHOW_RATING", false)
        set(value) = prefs.edit { putBoolean("SHOW_RATING", value) }


    var isInitialPermissionsAsked: Boolean
        get() = prefs.getBoolean("INITIAL_PERMISSIONS_ASKED", false)
        set(value) = prefs.edit { putBoolean("INITIAL_PERMISSIONS_ASKED", value) }


    var isSubscribed: Boolean
        get() = prefs.getBoolean("subscribed", false)
        set(value) = prefs.edit { putBoolean("subscribed", value) }

    /** Notes can be added while the company is subscribed; otherwise the plan-expired dialog shows. */
    val canAddNotes: Boolean
        get() = isSubscribed

    var subscriptionPlan: String
        get() = prefs.getString("SUBSCRIPTION_PLAN", "") ?: ""
        set(plan) = prefs.edit { putString("SUBSCRIPTION_PLAN", plan) }

    /** The company's plan tier as stored (3 is premium); 0 when none is stored. */
    fun getPlanType(): Int = prefs.getInt("PLAN_TYPE", 0)

    var subscriptionExpiredTitle: String
        get() = prefs.getString("subscription-expired-title", "") ?: ""
        set(token) = prefs.edit { putString("subscription-expired-title", token) }

    var subscriptionExpiredDescription: String
        get() = prefs.getString("subscription-expired-description", "") ?: ""
        set(token) = prefs.edit { putString("subscription-expired-description", token) }

    var appVersion: String
        get() = prefs.getString("APP_VERSION", "") ?: ""
        set(versionName) = prefs.edit { putString("APP_VERSION", versionName) }

    /**
     * Reads -1 when no date has been stored.
     */
    var ptoDateInMilliseconds: Long
        get() = prefs.getLong("PTO_DATE_IN_MILLISECONDS", -1)
        set(value) = prefs.edit { putLong("PTO_DATE_IN_MILLISECONDS", value) }

    var deviceToken: String
        get() = prefs.getString("device-token", "") ?: ""
        set(token) = prefs.edit { putString("device-token", token) }

    var isRequireJobsOnClockIn: Boolean
        get() = prefs.getBoolean("require-jobs-on-clock-in", false)
        set(value) = prefs.edit { putBoolean("require-jobs-on-clock-in", value) }

    var isShareInviteEnabled: Boolean
        get() = prefs.getBoolean("SHARE_INVITE_ENABLED", false)
        set(value) = prefs.edit { putBoolean("SHARE_INVITE_ENABLED", value) }

    var isDoNotShowAgain: Boolean
        get() = prefs.getBoolean("DO_NOT_SHOW_AGAIN", false)
        set(value) = prefs.edit { putBoolean("DO_NOT_SHOW_AGAIN", value) }

    var isClearMapTileCache: Boolean
        get() = prefs.getBoolean("CLEAR_MAP_TILE_CACHE", false)
        set(value) = prefs.edit { putBoolean("CLEAR_MAP_TILE_CACHE", value) }

    fun setGroupSameDayEntries(value: Boolean) {
        prefs.edit { putBoolean("GROUP_SAME_DAY_ENTRIES", value) }
    }

    var isGooglePlayServiceInstalled: Boolean
        get() = prefs.getBoolean("GOOGLE_PLAY_SERVICE_INSTALLED", false)
        set(value) = prefs.edit { putBoolean("GOOGLE_PLAY_SERVICE_INSTALLED", value) }

    /**
     * The built-in address is returned only while the key is unset, and a stored value replaces
     * it.
     */
    var privacyPolicyUrl: String
        get() = prefs.getString("PRIVACY_POLICY_URL", "https://clockapp.example/privacy?c=") ?: "https://clockapp.example/privacy?c="
        set(url) = prefs.edit { putString("PRIVACY_POLICY_URL", url) }

    var isAllowedLocationPermission: Boolean
        get() = prefs.getBoolean("ALLOWED_LOCATION_PERMISSION", false)
        set(value) = prefs.edit { putBoolean("ALLOWED_LOCATION_PERMISSION", value) }

    var whatsNewKey: String
        get() = prefs.getString("WHATS_NEW_KEY", "") ?: ""
        set(key) = prefs.edit { putString("WHATS_NEW_KEY", key) }

    /**
     * Unlike the other flags here this one defaults to true, and it holds only the stored
     * preference, not the device setting that LocationPermissions.isLocationEnabled queries.
     */
    var isLocationEnabled : Boolean
        get() = prefs.getBoolean("location-enabled", true)
        set(value) = prefs.edit { putBoolean("location-enabled", value) }

    /**
     * Removes every key, including token and current-user, so afterwards hasToken is false,
     * currentUser is null and loggedUserRole reads 3 (EMPLOYEE).
     */
    fun resetFlags() = prefs.edit { clear() }

    /**
     * Calling it with no argument stores the empty string, after which hasToken reads false.
     */
    fun setToken(token: String = "") {
        prefs.edit { putString("token", token) }
    }

    fun setCurrentUser(users: Users?) {
        // Gson writes null as the text "null", which currentUser parses back to null, so
        // setCurrentUser(null) still reads as no user.
        val json = Gson().toJson(users)
        prefs.edit { putString("current-user", json) }
    }

    /**
     * As with the privacy address, the built-in value applies only until a value is stored.
     */
    var helpCenterUrl: String
        get() = prefs.getString("HELP_CENTER_URL", "https://help.clockapp.example?c=") ?: "https://help.clockapp.example?c="
        set(url) {
            prefs.edit { putString("HELP_CENTER_URL", url) }
        }

    var termsOfServiceUrl: String
        get() = prefs.getString("TERMS_OF_SERVICE_URL", "https://clockapp.example/terms?c=") ?: "https://clockapp.example/terms?c="
        set(url) {
            prefs.edit { putString("TERMS_OF_SERVICE_URL", url) }
        }

    val locationIqKey: String?
        get() = prefs.getString("LOCATION_IQ_KEY", null)

    /**
     * Passing null to putString removes the key, so locationIqKey then reads null again.
     */
    fun setLocationIqKey(key: String?) {
        prefs.edit { putString("LOCATION_IQ_KEY", key) }
    }

    /**
     * Reads 1 when nothing has been stored.
     */
    var locationTracking : Int
        get() = prefs.getInt("LOCATION_TRACKING", 1)
        set(value) = prefs.edit { putInt("LOCATION_TRACKING", value) }

    /**
     * The stored set has no order, so the returned array's order can differ from what was saved.
     */
    fun getMapTiles(): Array<String> {
        val tileKeys = prefs.getStringSet("MAP_TILES_KEY", null)
        // The defaults come back only when nothing was ever saved; saving an empty list stores an
        // empty set and yields an empty array.
        return tileKeys?.toTypedArray() ?: DefaultMapTiles.getTiles()
    }

    fun setMapTiles(tileKeys: MutableList<String>) {
        // The HashSet drops duplicates and the list's order, e.g. ["a", "b", "a"] is saved as
        // {"a", "b"}.
        val tileSet = HashSet<String>()
        tileSet.addAll(tileKeys)
        prefs.edit { putStringSet("MAP_TILES_KEY", tileSet) }
    }

    /**
     * Null until a value has been stored.
     */
    fun getShareInviteUrl() = prefs.getString("SHARE_INVITE_URL", null)

    fun setShareInviteUrl(url: String?) {
        prefs.edit { putString("SHARE_INVITE_URL", url) }
    }

    fun isSubscriptionActive(): Boolean = isSubscribed


    /** The trial banner of the member screens shows when the company has no active plan. */
    fun isTrialActive(): Boolean = isSubscribed

    /** An admin may change any member's role but their own. */
    fun isRoleEditingAllowed(): Boolean = loggedUserRole == RoleNames.ADMIN.level


    fun setSubscriptionPlansUrl(token: String) =
        prefs.edit { putString("subscription-plans-url", token) }


    fun setMovementServiceTime(time: Long) =
        prefs.edit { putLong("MOVEMENT_SERVICE_TIME", time) }

    /** The remote-config key of the company's plan: the plan name init sent. */
    val subscribePlanKey: String
        get() = subscriptionPlan

    /**
     * The isSubscribed property getter already compiles to a JVM method named isSubscribed(), so
     * this function needs another JVM name to avoid a signature clash, and Java callers see it as
     * subscribed().
     */
    @JvmName("subscribed")
    fun isSubscribed(): Boolean = isSubscribed

    /**
     * isTrialBannerEnabled, isPaidPlan, hasSubscription and isPlanActive call this, and isEnabled,
     * isPremiumEnabled and isDeleteAllowed reach it through isPlanActive, so all of them end at
     * the stored subscribed flag.
     */
    fun hasActivePlan(): Boolean = isSubscribed

    /** The trial-expired banner stays hidden while the company has an active plan. */
    fun isTrialBannerEnabled(): Boolean = hasActivePlan()

    fun isPaidPlan(): Boolean = hasActivePlan()

    fun hasSubscription(): Boolean = hasActivePlan()

    /** Account ownership and deactivation are the owner's (role 1). */
    fun canManageUsers(): Boolean = loggedUserRole == RoleNames.ADMIN.level

    /**
     * Null while no key is stored; with a stored key of "abc" it returns "?key=abc".
     */
    fun tileKeySuffix(): String? = locationIqKey?.let { "?key=$it" }

    fun isPlanActive(): Boolean = hasActivePlan()

    fun setIgnoringBatteryOptimizations(value: Boolean) =
        prefs.edit { putBoolean("IGNORING_BATTERY_OPTIMIZATIONS", value) }

    /**
     * Goes through isPlanActive and hasActivePlan to the stored subscribed flag.
     */
    fun isEnabled(): Boolean = isPlanActive()

    fun isPremiumEnabled(): Boolean = isEnabled()

    fun isDeleteAllowed(): Boolean = isPlanActive()

    /** The job picker's manage-jobs entry: 1 turns it on. Read from remote config under this name; unset reads 0 (off). */
    fun addDetailsFlag(): Int =
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("addDetailsFlag").toIntOrNull() ?: 0
}
