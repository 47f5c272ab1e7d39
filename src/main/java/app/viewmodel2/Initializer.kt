/*
 * Pairs a Java class with a lambda that builds its instance from extras.
 */
package app.viewmodel2

class Initializer(
    val clazz: Class<*>,
    val initializer: (CreationExtras) -> Any?
)
