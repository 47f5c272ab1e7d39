/*
 * Sealed set of navigation effects, so a when over them can be exhaustive; only one carries an id.
 */
package io.intercom.android.sdk.m5.home.states

internal sealed class HomeUiEffects {
    data class NavigateToConversation(val conversationId: String) : HomeUiEffects()
    data object NavigateToMessages : HomeUiEffects()
    data object NavigateToNewConversation : HomeUiEffects()
}
