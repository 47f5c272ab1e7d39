/*
 * Runs BoundedPool's release and acquire under one private lock, so each duplicate check with its
 * push, and each pop, happens atomically across threads.
 */
package pool

open class SynchronizedPool(maxPoolSize: Int) : BoundedPool(maxPoolSize) {
    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
