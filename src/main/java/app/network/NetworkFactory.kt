/*
 * Produces a NetworkApi by passing its class to b on the given L_2 and casting the result.
 */
package app.network

import app.payroll.repository.NetworkApi
import i7.L_2

interface NetworkFactory {
    companion object ServiceFactory {
        fun createService(retrofit: L_2): NetworkApi =
            retrofit.b(NetworkApi::class.java) as NetworkApi
    }
}
