/*
 * An IOException subtype built from a single detail message string.
 */
package tech.branozo.atto.helpers

import java.io.IOException

@Suppress("ConvertSecondaryConstructorToPrimary")
class UnsuccessfulResponseException : IOException {
    constructor(detailMessage: String) : super(detailMessage)
}
