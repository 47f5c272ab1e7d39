/*
 * Declares the screen calls for progress, an error, a confirmed delete and the loaded settings.
 * The settings arrive untyped as Any?, so the view must check their type itself.
 */
package jaltalor

import app.response.BaseView
import app.ui.base.BackHandlingFragment

/** The break preferences screen, as MibeTraPresenter drives it. */
interface JaltaLorView : BackHandlingFragment, BaseView {
    fun showProgress()
    fun hideProgress()
    fun showError()
    fun onDeleteConfirmed()
    fun onSettingsLoaded(data: Any?)

    /** A child screen (break rule, break type) closed: the settings are shown again. */
    override fun onDataBack(info: Any?) = onSettingsLoaded(info)
}
