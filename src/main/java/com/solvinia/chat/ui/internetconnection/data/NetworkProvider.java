/*
 * Exposes connectivity both as a one-time check (Single) and as a stream of changes (Observable).
 */
package com.solvinia.chat.ui.internetconnection.data;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface NetworkProvider {
    Single<Boolean> isInternetConnected();
    Observable<Boolean> onNetworkChanged();
}
