/*
 * Subclasses supply getString, which must return a non-null String for every key.
 */
package app.settings3

/**
 * A source of configuration values read as strings by key.
 */
abstract class ConfigValueSource {
    abstract fun getString(key: String): String
}
