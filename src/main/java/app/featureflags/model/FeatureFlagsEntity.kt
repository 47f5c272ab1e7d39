/*
 * Gson fills the single enabled value from the JSON field "enabled", and isEnabled exposes it
 * Java-style.
 */
package app.featureflags.model

import com.google.gson.annotations.SerializedName

/**
 * The company's feature flags as last fetched and stored: whether the flagged features are on.
 */
data class FeatureFlagsEntity(
    @SerializedName("enabled")
    val enabled: Boolean
) {
    fun isEnabled(): Boolean = enabled
}
