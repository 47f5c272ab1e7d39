/*
 * Groups open-shift entries under a title. Equality and hashing use both the private title and the
 * item list, so two groups with the same items but different titles are unequal.
 */
package app.shift

class OpenShift(
    private val title: String,
    val items: List<Any>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenShift) return false

        if (title != other.title) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenShift(title=$title, items=$items)"
    }

}
