/*
 * Declares the paywall's two suspend operations, choosing a plan and sending a purchase.
 */
package app.paywall

/**
 * The plan the user picks on the paywall and the purchase sent for it.
 */
interface PaywallRepository {
    /**
     * Takes the plan's code string.
     */
    suspend fun setSelectedPlan(planCode: String)

    /**
     * Takes the purchase as a single String.
     */
    suspend fun submitPurchase(purchase: String)
}
