/*
 * Empty interface with no members, so it declares no bindings of its own.
 */
package com.solvinia.chat.ui.nosubscription.di;

public interface NoSubscriptionModule {
}
