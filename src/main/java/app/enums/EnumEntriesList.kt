/*
 * Exposes an enum constants array as a read-only list whose contains and indexOf use each
 * constant's ordinal as its index, so they assume slot i holds ordinal i and answer in constant
 * time. Serialization writes an EnumEntriesSerialized instead, which keeps only the enum class.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<out E>,
) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) === element

    override fun get(index: Int): E {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
