/*
 * Binds the NetworkProvider interface to NetworkProviderImpl through one bodiless method.
 */
package com.solvinia.chat.ui.conversationslist.di;

import com.solvinia.chat.ui.internetconnection.data.NetworkProvider;
import com.solvinia.chat.ui.internetconnection.data.NetworkProviderImpl;

public interface NetworkProviderModule {

    NetworkProvider bindNetworkProvider(NetworkProviderImpl networkProviderImpl);
}
