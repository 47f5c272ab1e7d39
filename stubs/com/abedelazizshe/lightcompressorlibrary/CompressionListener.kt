// Stand-in for LightCompressor's listener (com.github.AbedElazizShe:LightCompressor), which no registry
// here serves: the callbacks the chat's UploadMediaWorker implements.
package com.abedelazizshe.lightcompressorlibrary

interface CompressionListener {
    fun onStart(index: Int)

    fun onSuccess(index: Int, size: Long, path: String?)

    fun onFailure(index: Int, failureMessage: String)

    fun onProgress(index: Int, percent: Float)

    fun onCancelled(index: Int)
}
