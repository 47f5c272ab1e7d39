/*
 * Adds one throwable to another's suppressed list through a reflective lookup of Throwable's
 * addSuppressed; subclasses may override addSuppressed.
 */
package app.errors

import java.lang.reflect.Method

abstract class SuppressionHelper {
  /**
   * Add [exception] to the suppressed exceptions of [cause].
   */
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // If the lookup found no public addSuppressed method whose last parameter is a Throwable, the
    // safe call makes this do nothing.
    SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
  }

  private object SuppressedMethods {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
      method.name == "addSuppressed" &&
        method.parameterTypes.lastOrNull() == Throwable::class.java
    }

    @JvmField
    val getSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
      method.name == "getSuppressed"
    }
  }
}
