/*
 * Marks a list of an enum's constants; being sealed, it can only be implemented inside this
 * module.
 */
package app.enums

public sealed interface EnumEntries<E : Enum<E>> : List<E>
