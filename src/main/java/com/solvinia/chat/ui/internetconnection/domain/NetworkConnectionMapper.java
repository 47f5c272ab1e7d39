/*
 * Converts a boolean connectivity flag into a NetworkState through a single shared mapper.
 */
package com.solvinia.chat.ui.internetconnection.domain;

public final class NetworkConnectionMapper {
    public static final NetworkConnectionMapper INSTANCE = new NetworkConnectionMapper();

    private NetworkConnectionMapper() {

    }

    public final NetworkState map(boolean connected) {
        // Both branches return shared singletons, so nothing is allocated per call.
        return connected
                ? NetworkState.Connected.INSTANCE
                : NetworkState.Disconnected.INSTANCE;
    }
}
