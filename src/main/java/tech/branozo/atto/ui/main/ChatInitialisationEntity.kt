/*
 * Pairs optional user data with whether a chat subscription exists.
 */
package tech.branozo.atto.ui.main

import tech.branozo.atto.network.dbModels.Users

data class ChatInitialisationEntity (
    val userData: Users?,
    val hasChatSubscription: Boolean
)
