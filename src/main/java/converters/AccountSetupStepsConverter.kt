/*
 * getDBValue and getModelValue wrap toJson and fromJson, which share one Gson instance. A null on
 * either side passes through as null without reaching Gson, and malformed JSON text makes Gson
 * throw.
 */
package converters

import com.google.gson.Gson
import com.raizlabs.android.dbflow.converter.TypeConverter
import tech.branozo.atto.network.dbModels.AccountSetupSteps

/**
 * Stores a user's account setup steps as JSON text in the `accountSetupSteps` column.
 */
class AccountSetupStepsConverter : TypeConverter<String, AccountSetupSteps>() {
    private val gson = Gson()

    fun toJson(model: AccountSetupSteps): String = gson.toJson(model)

    fun fromJson(data: String): AccountSetupSteps = gson.fromJson(data, AccountSetupSteps::class.java)

    override fun getDBValue(model: AccountSetupSteps?): String? = model?.let { toJson(it) }

    override fun getModelValue(data: String?): AccountSetupSteps? = data?.let { fromJson(it) }
}
