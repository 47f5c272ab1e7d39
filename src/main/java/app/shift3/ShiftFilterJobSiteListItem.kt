/*
 * Maps favorite locations into selectable, Serializable job-site filter rows whose toString lists
 * all three fields.
 */
package app.shift3

import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import java.io.Serializable

data class ShiftFilterJobSiteListItem(
    val id: Int,
    val name: String,
    var isSelected: Boolean
) : Serializable {
    override fun toString(): String {
        return "ShiftFilterJobSiteListItemViewEntity(" +
                "id=$id, " +
                "name=$name, " +
                "isSelected=$isSelected" +
                ")"
    }
    companion object{
        /**
         * A null id becomes 0 and a null name becomes empty, so all id-less locations share id 0;
         * every row starts unselected, in input order.
         */
        fun fromJobSites(jobSites:List<FavoriteLocation>): List<ShiftFilterJobSiteListItem> {
            return jobSites.map {
                ShiftFilterJobSiteListItem(
                    id = it.id ?: 0,
                    name = it.name ?: "",
                    isSelected = false
                )
            }
        }
    }
}
