/*
 * Predicates on a NordaZaViewEntity: non-blank break name, break time non-negative as Int, break
 * type set, frequency 0 or non-blank every.
 */
package syvator.ui

import nordaza.NordaZaViewEntity

fun hasNonBlankText(viewEntity: NordaZaViewEntity) =
    viewEntity.breakName?.isNotBlank() == true

fun hasNonNegativeNumber(viewEntity: NordaZaViewEntity) =
    viewEntity.breakTime?.toInt()?.let { it >= 0 } == true

fun hasNonNullValue(viewEntity: NordaZaViewEntity) =
    viewEntity.breakType != null

fun hasLevelOrText(viewEntity: NordaZaViewEntity) =
    (viewEntity.frequency == 0 || viewEntity.every?.isNotBlank() == true)
