/*
 * Groups the seven callbacks a time card UI can invoke, so they travel as one value.
 */
package app.timecard.ui

import tech.branozo.atto.ui.reports.data.models.timecard.Attachment

data class TimeCardUiActions(
    val onEdit: (String) -> Unit,
    val onDelete: (String) -> Unit,
    val onTimeline: (String) -> Unit,
    val onEditNote: (String, String, List<Attachment>, Boolean) -> Unit,
    val onAddNote: (String, Boolean) -> Unit,
    val onShowOnMap: (String) -> Unit,
    val onAttachment: (String) -> Unit
)
