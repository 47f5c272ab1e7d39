/*
 * Callbacks the job list gets after changes: a removal or an update by list position, and a new
 * job to add.
 */
package contract

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.dbModels.CompanyJobResponse

/** The job codes screen, as its presenter (app.companyjob.CompanyRepository) tells it of changes. */
interface CompanyJobUseCase : BackHandlingFragment {
    fun onJobDeleted(position: Int)
    fun onJobAdded(companyJob: CompanyJobResponse)
    fun onItemChanged(position: Int)
}
