/*
 * A static front over Timber in which every method forwards one message or throwable at a fixed
 * priority. Several names share each priority: d and debug; info and log; warn and warning; e,
 * error, exception and the logError forms.
 */
package logging

import timber.log.Timber

/**
 * The app's log front: every call goes to Timber (the planted trees decide where it ends up).
 * [tag] / [forTag] / [withTag] set the tag of the next message and return the same logger.
 */
object Logger {

    @JvmStatic
    fun tag(tag: String): Logger {
        // A Timber tag applies only to the next log call on the same thread, so tag must be
        // followed directly by the message it is meant for.
        Timber.tag(tag)
        return this
    }

    @JvmStatic
    fun forTag(tag: String): Logger = tag(tag)

    @JvmStatic
    fun withTag(tag: String): Logger = tag(tag)

    @JvmStatic
    fun d(message: String) = Timber.d(message)

    @JvmStatic
    fun d(throwable: Throwable) = Timber.d(throwable)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    fun warn(message: String) = Timber.w(message)

    @JvmStatic
    fun warning(message: String) = Timber.w(message)

    @JvmStatic
    fun e(message: String) = Timber.e(message)

    @JvmStatic
    fun e(throwable: Throwable) = Timber.e(throwable)

    /**
     * Sets the tag and logs in one call, so no other log can take the tag in between.
     */
    @JvmStatic
    fun e(throwable: Throwable, tag: String) = Timber.tag(tag).e(throwable)

    @JvmStatic
    fun error(message: String) = Timber.e(message)

    @JvmStatic
    fun error(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun exception(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun logError(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun logError(throwable: Throwable, message: String) = Timber.e(throwable, message)

    @JvmStatic
    fun logErrorMessage(message: String) = Timber.e(message)
}
