/*
 * Shows the countries in a plain list dialog and reports the tapped one through onSelected; a list
 * dialog closes itself on the tap.
 */
package ui.createaccount

import android.app.AlertDialog
import android.content.Context
import signup.SignUpCountry
import tech.branozo.atto.R

/** Lists the countries (flag, name, dialing prefix); a tap hands the chosen one back. */
class CountryPickerDialog(
    private val context: Context,
    private val countries: List<SignUpCountry>,
    private val onSelected: (SignUpCountry) -> Unit,
) {
    fun show() {
        // Labels keep the order of countries, so the tapped index which picks the matching
        // country. A country named France with prefix +33 shows as its flag, two spaces, then
        // "France (+33)".
        val labels = countries.map { "${it.flagEmoji}  ${it.name} (${it.prefix})" }.toTypedArray()
        AlertDialog.Builder(context)
            .setTitle(R.string.create_account_country_title)
            .setItems(labels) { _, which -> onSelected(countries[which]) }
            .show()
    }
}
