/*
 * Declares the socket bindings. bindSocketConnectable maps SocketConnectableImpl to the
 * SocketConnectable interface, and the Companion supplies the AppSocket itself by asking
 * AppSocketServiceFactory.INSTANCE to build one.
 */
package com.solvinia.chat.di.modules;

import com.solvinia.chat.socketio.AppSocket;
import com.solvinia.chat.socketio.AppSocketServiceFactory;
import com.solvinia.chat.socketio.SocketConnectable;
import com.solvinia.chat.socketio.SocketConnectableImpl;

public interface SocketModule {
    // Shared companion instance that provides the socket
    Companion COMPANION = Companion.INSTANCE;

    SocketConnectable bindSocketConnectable(SocketConnectableImpl impl);

    final class Companion {
        static final Companion INSTANCE = new Companion();

        public final AppSocket provideAppSocket() {
            AppSocketServiceFactory factory = AppSocketServiceFactory.INSTANCE;
            return factory.buildSocket();
        }

        /**
         * The constructor is private so that INSTANCE stays the only Companion.
         */
        private Companion() {}
    }
}
