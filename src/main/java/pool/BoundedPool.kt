/*
 * Keeps up to maxPoolSize reusable objects in a fixed array used as a stack. release pushes onto
 * the top at index size, and acquire pops the most recently released one. It has no locking of its
 * own.
 */
package pool

open class BoundedPool(maxPoolSize: Int) : Pool<Any> {

    private val items: Array<Any?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    private operator fun contains(o: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === o) {
                return true
            }
        }
        return false
    }

    override fun release(instance: Any): Boolean {
        // Matching is by identity (===) over the occupied slots only, so releasing an already
        // pooled instance throws IllegalStateException; a full pool instead returns false and
        // keeps nothing.
        check(!contains(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as Any
            // Clearing the slot drops the pool's reference to the instance it hands out.
            items[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }
}
