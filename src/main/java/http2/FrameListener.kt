/*
 * Declares callbacks for stream events: request headers, response headers, body data and stream
 * resets. The three Boolean-returning callbacks report a result back to whoever dispatches frames,
 * and NO_OP returns true from each of them while ignoring resets.
 */
package http2

import okio.BufferedSource

/**
 * Callbacks for request headers, response headers, data and stream resets.
 * [NO_OP] accepts everything and skips incoming data.
 */
interface FrameListener {
    fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean
    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    companion object {
        @JvmField
        val NO_OP: FrameListener = object : FrameListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<*>) = true
            override fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean) = true

            // Skips exactly byteCount bytes, so the source ends up past this payload for whatever
            // reads next.
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean {
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
