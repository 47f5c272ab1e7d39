package com.solvinia.chat.ui.internetconnection.data;

import io.reactivex.r_2;
import io.reactivex.x_2;

/**
 * Gives a one-time connectivity check and a stream of connectivity changes, both as Boolean
 * values.
 */
public interface NetworkProvider {
    x_2<Boolean> isInternetConnected();
    r_2<Boolean> onNetworkChanged();
}
