/*
 * Describes one assigned shift using the same eleven fields as the open-shift item, compared by
 * value over all of them.
 */
package app.shift

/**
 * Count is private here as well, so callers see only id, times, description, label and type. The
 * five private fields still decide equality.
 */
class ShiftItem(
    val id: String,
    val startTime: String,
    val endTime: String,
    val description: String,
    private val jobSite: String,
    private val jobCode: String,
    private val published: Boolean,
    private val overlap: Boolean,
    private val count: Int,
    val label: ShiftLabel?,
    val type: ShiftMemberType
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An OpenShiftItem with identical values is never equal to this item, because this check
        // rejects it.
        if (other !is ShiftItem) return false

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
        result = 31 * result + count
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        // Output starts with "MyShiftItem(" and includes the private fields, so logs show job site
        // and job code even though outside code cannot read them.
        return "MyShiftItem(id=$id, startTime=$startTime, endTime=$endTime, description=$description, jobSite=$jobSite, jobCode=$jobCode, published=$published, overlap=$overlap, count=$count, label=$label, type=$type)"
    }
}
