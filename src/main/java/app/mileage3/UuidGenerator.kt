/*
 * Produces random UUID strings, with a fresh value on each call.
 */
package app.mileage3

import java.util.UUID

class UuidGenerator {
    fun randomUuid(): String {
        return UUID.randomUUID().toString()
    }
}
