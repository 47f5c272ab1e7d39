/*
 * Describes a member by an optional id, a name, an optional job code and job id, and an open-shift
 * count, compared by value over all five fields.
 */
package app.shift

/**
 * The data class still gets copy and component functions, but equals, hashCode and toString are
 * the explicit ones below. The three var fields feed the hash, so mutating a stored key breaks
 * hash lookups.
 */
data class ShiftMember (
    val uid: String?,
    val name: String,
    var jobCode: String?,
    var jobId: Int?,
    var openShiftCount: Int
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftMember) return false

        if (uid != other.uid) return false
        if (name != other.name) return false
        if (jobCode != other.jobCode) return false
        if (jobId != other.jobId) return false
        return openShiftCount == other.openShiftCount
    }

    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + (jobCode?.hashCode() ?: 0)
        result = 31 * result + (jobId?.hashCode() ?: 0)
        result = 31 * result + openShiftCount
        return result
    }

    override fun toString(): String {
        return "NewShiftMember(uid=$uid, name=$name, jobCode=$jobCode, jobId=$jobId, openShiftCount=$openShiftCount)"
    }
}
