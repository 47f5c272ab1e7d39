/*
 * Carries a job, a flag and a row position from JobCodeAdapter to its callback; the flag is true
 * for a rename and false for a delete request. isEditable and isUpdate both return that same flag.
 */
package jobs

import tech.branozo.atto.network.dbModels.CompanyJobResponse

class JobAdapterCallback(
    val job: CompanyJobResponse,
    private val edit: Boolean,
    val position: Int
) {
    val isEditable: Boolean
        get() = edit

    val isUpdate: Boolean
        get() = edit

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is JobAdapterCallback) return false

        if (job != obj.job) return false
        if (edit != obj.edit) return false
        return position == obj.position
    }

    /**
     * Combines job, flag and position with the usual 31 multiplier, matching the fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = job.hashCode()
        result = 31 * result + edit.hashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "JobAdapterCallback(job=$job, edit=$edit, position=$position)"
    }
}
