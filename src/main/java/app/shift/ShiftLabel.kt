/*
 * Describes a label by an optional color, text and text color, compared by value with nulls
 * allowed in every field.
 */
package app.shift

class ShiftLabel(
    val color: String?,
    val text: String?,
    val textColor: String?,
)   {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftLabel) return false

        if (color != other.color) return false
        if (text != other.text) return false
        if (textColor != other.textColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so a label with all three fields null hashes to 0 and
        // equals any other all-null label.
        var result = color?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShiftLabel(color=$color, text=$text, textColor=$textColor)"
    }
}
