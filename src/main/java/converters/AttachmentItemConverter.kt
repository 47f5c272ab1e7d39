/*
 * DBFlow calls getDBValue when writing and getModelValue when reading. Both defer to toJson and
 * fromJson over one shared Gson, return null for null without calling Gson, and let Gson's
 * exception escape on malformed text.
 */
package converters

import com.google.gson.Gson
import com.raizlabs.android.dbflow.converter.TypeConverter
import tech.branozo.atto.network.dbModels.AttachmentItem

/**
 * Stores a time sheet's attachments as JSON text in the `attachments` column.
 */
class AttachmentItemConverter : TypeConverter<String, AttachmentItem>() {
    private val gson = Gson()

    fun toJson(model: AttachmentItem): String = gson.toJson(model)

    fun fromJson(data: String): AttachmentItem = gson.fromJson(data, AttachmentItem::class.java)

    override fun getDBValue(model: AttachmentItem?): String? = model?.let { toJson(it) }

    override fun getModelValue(data: String?): AttachmentItem? = data?.let { fromJson(it) }
}
