/*
 * Empty interface with no members, so it contributes no bindings.
 */
package com.solvinia.chat.ui.conversation.di;

public interface ConversationModule {
}
