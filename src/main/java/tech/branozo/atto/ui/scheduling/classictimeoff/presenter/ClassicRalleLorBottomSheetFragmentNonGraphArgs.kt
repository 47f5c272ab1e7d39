package tech.branozo.atto.ui.scheduling.classictimeoff.presenter

import java.io.Serializable

/** The classic time-off sheet's arguments for hosts outside the navigation graph: the entry's id. */
data class ClassicRalleLorBottomSheetFragmentNonGraphArgs(val id: String) : Serializable
