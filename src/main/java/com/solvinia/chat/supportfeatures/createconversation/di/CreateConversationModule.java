/*
 * Empty interface with no members, so it contributes no bindings.
 */
package com.solvinia.chat.supportfeatures.createconversation.di;

public interface CreateConversationModule {
}
