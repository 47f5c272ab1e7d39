/*
 * Groups a list of SessionTime entries under one object.
 */
package tech.branozo.atto.network.models

data class Session(
        val sessionTimes: List<SessionTime>
)
