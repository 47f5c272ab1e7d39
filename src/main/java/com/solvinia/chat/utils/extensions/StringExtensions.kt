/*
 * True when the string holds at least one non-whitespace character.
 */
package com.solvinia.chat.utils.extensions

fun String.isNotEmptyOrBlank(): Boolean = (!trim().isBlank() || trim().length > 0)
