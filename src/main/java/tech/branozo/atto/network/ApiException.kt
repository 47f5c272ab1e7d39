/*
 * An Exception carrying a message plus the numeric statusCode it reports.
 */
package tech.branozo.atto.network

class ApiException(val statusCode: Int, message: String) : Exception(message)
