/*
 * Maps company job responses into selectable, Serializable job-code filter rows whose toString
 * lists all three fields.
 */
package app.shift3

import tech.branozo.atto.network.dbModels.CompanyJobResponse
import java.io.Serializable

data class ShiftFilterJobCodeItem(
    val id: Int,
    val name: String,
    var isSelected: Boolean
) : Serializable {
    override fun toString(): String {
        return "ShiftFilterJobCodeListItemViewEntity(" +
                "id=$id, " +
                "name=$name, " +
                "isSelected=$isSelected" +
                ")"
    }
    companion object{
        /**
         * A null id becomes 0 and a null name becomes empty, so all id-less jobs share id 0; every
         * row starts unselected.
         */
        fun fromJobCodes(jobCodes:List<CompanyJobResponse>): List<ShiftFilterJobCodeItem> {
            return jobCodes.map {
                ShiftFilterJobCodeItem(
                    id = it.id ?: 0,
                    name = it.name ?: "",
                    isSelected = false
                )
            }
        }
    }
}
