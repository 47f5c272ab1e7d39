package app.timecard.ui

import R5.l_2
import R5.p_2
import R5.r_2

/**
 * Bundles the click callbacks a time card row forwards to its screen.
 */
data class TimeCardUiActions(
    val onEditButtonClick: l_2,
    val onDeleteButtonClick: l_2,
    val onTimeLineButtonClick: l_2,
    val onEditNoteClicked: r_2,
    val onAddNoteClicked: p_2,
    val onMapClicked: l_2,
    val onAttachmentClicked: l_2
)
