/*
 * Converts attachment data from the server into Attachment values and builds the multipart request
 * for uploading a local file. toAttachment and toAttachments map raw responses, and any null field
 * becomes an empty string. buildUploadBody treats the attachment's url as a file path and wraps
 * that file as an image form part. It adds the local id as a second part, passes the file part
 * through AppUtils.compressImageToPart, and packages the local id and the compressed result into
 * an UploadAttachmentBody.
 */
package app.mappers

import android.content.Context

import java.io.File
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
import tech.branozo.atto.ui.reports.data.models.timecard.AttachmentRaw
import tech.branozo.atto.ui.reports.data.models.timecard.UploadAttachmentBody
import tech.branozo.atto.ui.reports.data.models.timecard.UploadAttachmentResponseRaw

import utils.AppUtils

object TimeCardAttachmentMapper {

    /**
     * Convert API upload response into Attachment object
     */
    fun toAttachment(raw: UploadAttachmentResponseRaw?): Attachment {
        // Uploaded attachments come back not marked as deleted.
        return Attachment(
            localId = raw?.localId.orEmpty(),
            url = raw?.url.orEmpty(),
            deleted = false
        )
    }

    /**
     * Attachments of a timesheet as the server lists them; none is marked deleted.
     */
    fun toAttachments(raws: List<AttachmentRaw>): List<Attachment> =
        raws.map { Attachment(localId = it.localId.orEmpty(), url = it.url.orEmpty()) }

    /**
     * Build multipart body for uploading file
     */
    @Throws(IOException::class)
    fun buildUploadBody(
        uploadAttachmentBody: Attachment,
        context: Context
    ): UploadAttachmentBody {

        // At this point the url field is read as a local file path, not as a remote address.
        val file = File(uploadAttachmentBody.url)

        val currentFile =
            MultipartBody.Part.createFormData(
                "file",
                file.name,
                file.asRequestBody(
                    "image/*".toMediaTypeOrNull()
                )
            )

        // The attachment's localId travels as a plain text form field named local_id next to the
        // file.
        val localIdRB =
            MultipartBody.Part.createFormData(
                "local_id",
                uploadAttachmentBody.localId
            )

        // Compress if required
        val compressedPart =
            AppUtils.compressImageToPart(
                context,
                file,
                currentFile
            )

        // Only the part returned by compressImageToPart is sent, so currentFile is used only as
        // input to that call.
        return UploadAttachmentBody(
            localId = localIdRB,
            file = compressedPart
        )
    }
}
