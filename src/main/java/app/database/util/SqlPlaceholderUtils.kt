/*
 * Builds comma-separated SQL bind placeholders and holds a shared empty string array.
 */
package app.database.util

object SqlPlaceholderUtils {

    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, totalSize: Int) {
        // For totalSize 3 this appends ?,?,?; zero or a negative size appends nothing.
        for (j in 0 until totalSize) {
            builder.append("?")
            if (j < totalSize - 1) {
                builder.append(",")
            }
        }
    }

    @JvmStatic
    fun newStringBuilder(): StringBuilder = StringBuilder()

    val EMPTY_STRING_ARRAY: Array<String> = arrayOf()
}
