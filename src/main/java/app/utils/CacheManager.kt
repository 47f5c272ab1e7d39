/*
 * One shared map keyed by string; instance returns this same object for Java callers.
 */
package app.utils

/** An in-memory cache of the last loaded screen data, kept for the life of the process. */
object CacheManager {
    @JvmStatic
    val instance: CacheManager get() = this

    val cache: MutableMap<String, Any?> = HashMap()
}
