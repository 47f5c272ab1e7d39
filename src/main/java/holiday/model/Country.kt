/*
 * Serializable, so it can be put in a Bundle; countryName is only another name for name.
 */
package holiday.model

import java.io.Serializable

/** A country whose public holidays a company or member follows. */
data class Country(val id: Int, val name: String) : Serializable {
    val countryName: String get() = name
}
