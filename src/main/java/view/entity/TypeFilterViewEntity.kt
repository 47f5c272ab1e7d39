/*
 * Immutable pairing of a ShiftFilter choice with an initial-state flag.
 */
package view.entity

import app.shifts.ShiftFilter

data class TypeFilterViewEntity(val isInitialState: Boolean, val filterType: ShiftFilter)
