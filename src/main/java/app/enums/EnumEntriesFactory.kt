/*
 * Wraps the given constants array as EnumEntries without copying it.
 */
package app.enums

public fun <E : Enum<E>> enumEntries(entries: Array<out E>): EnumEntries<E> = EnumEntriesList(entries)
