/*
 * Java-callable static wrappers over isNullOrEmpty and isNullOrBlank; null counts as both empty
 * and blank.
 */
package text

/** Null-safe text checks. */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
