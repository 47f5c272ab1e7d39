/*
 * Holds up to ten integer settings indexed by id, with a bitmask recording which ids have been
 * assigned. set fills a slot and its bit, merge copies only the assigned slots of another
 * instance, and the typed getters fall back to defaults when a bit is clear.
 */
package http2

/**
 * A set of setting values keyed by id. Empty by default.
 */
class Settings2 {
    private var presentFlags = 0
    private val values = IntArray(COUNT)

    /**
     * Reads the slot without checking the flag, so an unset id returns 0, and an id outside 0..9
     * throws.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    val headerTableSize: Int
        get() = if ((presentFlags and (1 shl HEADER_TABLE_SIZE))
            != 0
        ) {
            values[HEADER_TABLE_SIZE]
        } else {
            -1
        }

    val initialWindowSize: Int
        get() = if ((presentFlags and (1 shl INITIAL_WINDOW_SIZE))
            != 0
        ) values[INITIAL_WINDOW_SIZE] else DEFAULT_INITIAL_WINDOW_SIZE

    /**
     * The mask 0x10 equals 1 shl 4, the bit for MAX_CONCURRENT_STREAMS; when it is unset there is
     * no limit.
     */
    val maxConcurrentStreams: Int
        get() = if ((presentFlags and SETTINGS_MAX_CONCURRENT_STREAMS)
            != 0
        ) {
            values[MAX_CONCURRENT_STREAMS]
        } else {
            Int.MAX_VALUE
        }

    /**
     * The mask 0x20 equals 1 shl 5, the bit for MAX_FRAME_SIZE.
     */
    fun getMaxFrameSize(defaultValue: Int): Int {
        return if ((presentFlags and SETTINGS_MAX_FRAME_SIZE)
            != 0
        ) {
            values[MAX_FRAME_SIZE]
        } else {
            defaultValue
        }
    }

    fun isSet(id: Int): Boolean {
        return presentFlags and (1 shl id) != 0
    }

    /**
     * An id assigned in both keeps other's value, and ids unassigned in other stay unchanged.
     */
    fun merge(other: Settings2) {
        for (i in 0 until COUNT) {
            if (other.isSet(i)) set(i, other[i])
        }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }
        presentFlags = presentFlags or (1 shl id)
        values[id] = value
        return this
    }

    fun size(): Int {
        return Integer.bitCount(presentFlags)
    }

    companion object {
        const val COUNT = 10
        const val HEADER_TABLE_SIZE = 1
        const val INITIAL_WINDOW_SIZE = 7
        const val DEFAULT_INITIAL_WINDOW_SIZE = 65535
        const val MAX_CONCURRENT_STREAMS = 4
        const val MAX_FRAME_SIZE = 5
        const val SETTINGS_MAX_CONCURRENT_STREAMS = 0x10
        const val SETTINGS_MAX_FRAME_SIZE = 0x20
    }
}
