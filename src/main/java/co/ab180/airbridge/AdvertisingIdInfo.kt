/*
 * Pairs an advertising identifier, which may be null, with the limit-ad-tracking flag.
 */
package co.ab180.airbridge

public data class AdvertisingIdInfo(
    val id: String?,
    val limitAdTrackingEnabled: Boolean,
)
