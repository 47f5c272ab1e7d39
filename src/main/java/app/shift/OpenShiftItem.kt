/*
 * Describes one open shift by times, description, job details, two flags, a count, an optional
 * label and a member type. It compares by value over all eleven fields.
 */
package app.shift

/**
 * Job site, job code, published and overlap are private and cannot be read outside the class, yet
 * they still decide equality. Two items that show the same public data can therefore be unequal.
 */
class OpenShiftItem (
    val id: String,
    val startTime: String,
    val endTime: String,
    val description: String,
    private val jobSite: String,
    private val jobCode: String,
    private val published: Boolean,
    private val overlap: Boolean,
    val count: Int,
    val label: ShiftLabel?,
    val type: ShiftMemberType
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A ShiftItem with identical values is never equal to this item, because this type check
        // rejects it.
        if (other !is OpenShiftItem) return false

        if (id != other.id) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (description != other.description) return false
        if (jobSite != other.jobSite) return false
        if (jobCode != other.jobCode) return false
        if (published != other.published) return false
        if (overlap != other.overlap) return false
        if (count != other.count) return false
        if (label != other.label) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + jobSite.hashCode()
        result = 31 * result + jobCode.hashCode()
        result = 31 * result + published.hashCode()
        result = 31 * result + overlap.hashCode()
        // The count is added as-is, so a running result of 2 with count 3 gives 31 × 2 + 3 = 65
        // before the remaining fields are mixed in. Int overflow wraps silently, which hashing
        // tolerates.
        result = 31 * result + count
        // A null label contributes 0.
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenShiftItem(id=$id, startTime=$startTime, endTime=$endTime, description=$description, jobSite=$jobSite, jobCode=$jobCode, published=$published, overlap=$overlap, count=$count, label=$label, type=$type)"
    }


}
