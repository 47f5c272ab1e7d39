/*
 * Wraps calls to the time reports API so that network and state failures come back as HTTP 500
 * responses instead of thrown exceptions. Each single call runs on the injected dispatcher inside
 * withContext and goes through the same catch chain. Connection refusals and timeouts post a
 * ConnectivityEvent(false) on the app's event bus, while unknown hosts, other I/O errors and
 * IllegalStateException are logged. sendTimesheets builds on uploadAttachment, uploading bodies in
 * list order and mapping each successful body, so callers receive either the full mapped list or a
 * single error.
 */
package app.reports.remote

import events.ConnectivityEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import mappers.AttachmentMapper
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import tech.branozo.atto.application.App
import tech.branozo.atto.ui.reports.data.models.timecard.AddNoteBody
import tech.branozo.atto.ui.reports.data.models.timecard.UploadAttachmentBody
import tech.branozo.atto.ui.reports.data.models.timecard.UploadAttachmentResponseRaw
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Implements AttachmentDataSource over reportsService and keeps no state between calls beyond the
 * two constructor values.
 */
class NoteAttachmentRepository(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val reportsService: TimeReportsApi
) : AttachmentDataSource {

    override suspend fun storeNote(id: String, body: AddNoteBody): Response<Any> = withContext(coroutineDispatcher) {
        try {
            reportsService.storeAttachment(id, body)
        } catch (e: ConnectException) {
            App.getInstance().eventBus.post(ConnectivityEvent(false))
            // The error body is the exception message as text, and a null message becomes the
            // string "null" through toString; the status is 500 whatever the failure.
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: SocketTimeoutException) {
            App.getInstance().eventBus.post(ConnectivityEvent(false))
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: UnknownHostException) {
            // An unresolved host is only logged and posts no connectivity event, unlike the two
            // cases above.
            Logger.e(e, "NoteAttachmentRepository")
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: IOException) {
            Logger.e(e, "NoteAttachmentRepository")
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: IllegalStateException) {
            Logger.e(e, "NoteAttachmentRepository")
            Response.error(500, e.message.toString().toResponseBody())
        }
    }

    override suspend fun fetchAttachments(id: String): Response<Any> = withContext(coroutineDispatcher) {
        try {
            reportsService.getAttachments(id)
        } catch (e: ConnectException) {
            App.getInstance().eventBus.post(ConnectivityEvent(false))
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: SocketTimeoutException) {
            App.getInstance().eventBus.post(ConnectivityEvent(false))
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: UnknownHostException) {
            Logger.e(e, "NoteAttachmentRepository")
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: IOException) {
            Logger.e(e, "NoteAttachmentRepository")
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: IllegalStateException) {
            Logger.e(e, "NoteAttachmentRepository")
            Response.error(500, e.message.toString().toResponseBody())
        }
    }

    /** Uploads the attachments one by one and stops at the first failed upload. */
    override suspend fun sendTimesheets(bodies: List<UploadAttachmentBody>): Response<Any> {
        // Collects mapped upload results in the order of bodies; an empty bodies list skips the
        // loop and yields a success with an empty list.
        val result = mutableListOf<Any?>()
        bodies.forEach {
            val response = uploadAttachment(it)
            if (response.isSuccessful) {
                result.add(AttachmentMapper.map(response.body()))
            } else {
                // The non-local return leaves sendTimesheets from inside forEach, so uploads after
                // the first failure are never attempted and earlier uploads are not undone.
                return Response.error(500, "There was an error uploading one or more of your images".toResponseBody())
            }
        }
        return (if (result.size == bodies.size) {
            Response.success(result)
        } else {
            Response.error(500, "There was an error uploading one or more of your images".toResponseBody())
        })
    }

    suspend fun uploadAttachment(body: UploadAttachmentBody): Response<UploadAttachmentResponseRaw> = withContext(coroutineDispatcher) {
        try {
            // Only localId and file from the body are sent.
            reportsService.uploadAttachment(body.localId, body.file)
        } catch (e: ConnectException) {
            App.getInstance().eventBus.post(ConnectivityEvent(false))
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: SocketTimeoutException) {
            App.getInstance().eventBus.post(ConnectivityEvent(false))
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: UnknownHostException) {
            Logger.e(e, "NoteAttachmentRepository")
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: IOException) {
            Logger.e(e, "NoteAttachmentRepository")
            Response.error(500, e.message.toString().toResponseBody())
        } catch (e: IllegalStateException) {
            Logger.e(e, "NoteAttachmentRepository")
            Response.error(500, e.message.toString().toResponseBody())
        }
    }

    companion object
}
