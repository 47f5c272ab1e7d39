/*
 * Holds the id and title of one report entry shown in the list.
 */
package reports.adapter

data class ReportsDialogListItemViewEntity(
    val id : Int,
    val title: String
)
