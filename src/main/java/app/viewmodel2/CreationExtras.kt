/*
 * Keyed extras whose lookup rule each subclass defines through get; getExtras exposes the shared
 * backing map to subclasses.
 */
package app.viewmodel2

abstract class CreationExtras {
    private val extras: MutableMap<Key, Any?> = mutableMapOf()
    abstract operator fun get(key: Key): Any?

    interface Key

    internal fun getExtras(): MutableMap<Key, Any?> {
        return extras
    }

    /**
     * Answers null for every key and never reads its map.
     */
    object EmptyCreationExtras : CreationExtras(){
        override fun get(key: Key): Any? {
            return null
        }
    }
}
