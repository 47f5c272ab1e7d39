/*
 * Opens the private preferences file named after the package with a _preferences suffix; both
 * functions return that same file.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's default shared preferences (the file Android's default preferences use). */
object PreferencesProvider {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getDefaultPreferences(context: Context): SharedPreferences = getPreferences(context)
}
