/*
 * Empty interface with no members, so it contributes no bindings.
 */
package com.solvinia.chat.ui.conversationslist.di;

public interface ConversationListModule {

}
