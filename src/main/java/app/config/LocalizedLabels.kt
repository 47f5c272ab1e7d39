/*
 * Resolves display text for resource names and ids, first from a JSON object of labels kept in the
 * default preferences and then from the app's string resources. It also stores the label version,
 * language, change flag and locale list. The JSON text is read once at initialization and parsed
 * on first lookup, and saveLabels replaces both. translate and translateId fall back to the name
 * or id text rather than throw.
 */
package app.config

import android.content.res.Configuration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import preferences.PreferencesProvider
import tech.branozo.atto.application.App

object LocalizedLabels {
    val instance: LocalizedLabels
        get() = this

    operator fun get(name: String): String = translate(name)

    /** The label of a string resource, looked up by the resource's name. */
    fun translate(id: Int): String = translateId(id)
    fun translateResource(id: Int): String = translateId(id)
    /**
     * Converts the id to its entry name first, so labels are keyed by name here, unlike
     * translate(id); an unknown id throws before translate's handling applies.
     */
    fun getString(resId: Int): String = translate(App.instance.resources.getResourceEntryName(resId))

    fun getString(name: String): String = translate(name)
    fun resolve(resId: Int): String = getString(resId)

    private val prefs = PreferencesProvider.getDefaultPreferences(App.instance)
    /**
     * Read only at initialization; afterwards only saveLabels updates it, while getLabels reads
     * preferences afresh.
     */
    private var labels: String? = prefs.getString("labels", null)
    private var labelsObject: JSONObject? = null

    /**
     * Copies the configuration with only the locale set to English, so the app's own configuration
     * is untouched.
     */
    fun getEnglishString(resId: Int): String {
        val safeContext = App.instance.applicationContext
        val configuration = Configuration(safeContext.resources.configuration)
        configuration.setLocale(Locale.ENGLISH)
        val localizedContext = safeContext.createConfigurationContext(configuration)
        return localizedContext.resources.getString(resId)
    }

    fun isLabelChanged(): Boolean {
        return prefs.getBoolean("label_changed", false)
    }

    fun getLabelVersion(): String {
        return prefs.getString("label_version", "1.0.0") ?: "1.0.0"
    }

    fun getLabels(): String? {
        return prefs.getString("labels", null)
    }

    fun getLanguage(): String {
        return prefs.getString("language", "en") ?: "en"
    }

    fun currentLocale(): Locale = getCurrentLocale()

    @JvmName("labels")
    fun getInstance(): LocalizedLabels = this

    fun getCurrentLocale(): Locale {
        val locales = getLocales()
        // Keeps the full default locale only if its language code is in the stored list: with {en,
        // fr}, a default of fr_CA stays fr_CA, while de_DE gives English.
        val currentLocale = locales.find { it == Locale.getDefault().language }
        return if (currentLocale != null) Locale.getDefault() else Locale.ENGLISH
    }

    private fun getLocales(): Array<String> {
        val set = prefs.getStringSet("locales", null)
        return if (set != null) {
            set.toTypedArray()
        } else {
            // Fallback list of en, fr, de and es, used until saveLabels stores a list.
            arrayOf(Locale.ENGLISH.language, Locale.FRANCE.language, Locale.GERMAN.language, "es")
        }
    }

    private fun getStringByName(name: String): String {
        val safeContext = App.instance.applicationContext
        // getIdentifier returns 0 for an unknown name, which makes getString throw; translate
        // catches this.
        return safeContext.getString(
            safeContext.resources.getIdentifier(
                name,
                "string",
                safeContext.packageName
            )
        )
    }

    fun translate(name: String): String {
        runCatching {
            // Malformed JSON throws to the outer runCatching, which records it and returns the
            // name; labelsObject stays null, so the next call parses again.
            if (labelsObject == null && !labels.isNullOrEmpty()) {
                labelsObject = JSONObject(labels ?: "")
            }
            return runCatching {
                // A missing key throws and getOrElse turns it into a resource lookup; a null
                // labelsObject or an empty value goes to the resource directly.
                val translation = labelsObject?.getString(name)
                if (translation.isNullOrEmpty()) {
                    getStringByName(name)
                } else {
                    translation
                }
            }.getOrElse {
                getStringByName(name)
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
        return name
    }

    /**
     * Same lookup order as translate, using the id's decimal text as the key and then the string
     * resource of that id; it falls back to the id as text.
     */
    fun translateId(id: Int): String {
        runCatching {
            if (labelsObject == null && !labels.isNullOrEmpty()) {
                labelsObject = JSONObject(labels ?: "")
            }
            return runCatching {
                val translation = labelsObject?.getString(id.toString())
                if (translation.isNullOrEmpty()) {
                    App.instance.applicationContext.getString(id)
                } else {
                    translation
                }
            }.getOrElse {
                App.instance.applicationContext.getString(id)
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
        return "$id"
    }

    fun setLabelChanged(changed: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("label_changed", changed)
        editor.apply()
    }

    fun setLabelVersion(version: String) {
        val editor = prefs.edit()
        editor.putString("label_version", version)
        editor.apply()
    }

    fun setLanguage(language: String) {
        val editor = prefs.edit()
        editor.putString("language", language)
        editor.apply()
    }

    /**
     * The set drops duplicates and ordering, so getLocales may return the codes in any order.
     */
    private fun saveLocales(locales: List<String>) {
        val set: MutableSet<String> = HashSet()
        set.addAll(locales)
        val editor = prefs.edit()
        editor.putStringSet("locales", set)
        editor.apply()
    }

    @Throws(JSONException::class)
    fun saveLabels(labels: String) {
        val editor = prefs.edit()
        editor.putString("labels", labels)
        editor.apply()
        this.labels = labels
        // Parsing here rather than lazily sends a JSONException from a malformed payload to the
        // caller.
        labelsObject = JSONObject(labels)
        // The comma-separated "locales" label, such as "en,fr,es", becomes the stored list; if
        // neither a label nor a resource supplies it, the key itself is stored.
        val localesString = translate("locales")
        val locales = localesString.split(",")
        saveLocales(locales)
    }
}
