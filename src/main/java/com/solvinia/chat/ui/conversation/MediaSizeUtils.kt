package com.solvinia.chat.ui.conversation

import android.content.Context
import android.net.Uri

object MediaSizeUtils {
    // Files above 80 MB are rejected
    private fun isFileTooLarge(context: Context, uri: Uri): Boolean{
        var sizeInMb = 0.0
        try{
            context.contentResolver.openAssetFileDescriptor(uri, "r")?.use {
                // length reports the file size in bytes, divided by 1048576 to get
                // MB; e.g. 83886080 bytes gives exactly 80.0, which is not rejected.
                sizeInMb = it.length.toDouble() / 1048576
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        return sizeInMb > 80
    }

    fun filterOutLargeFiles(context: Context, fileUris: List<Uri>, callback: (Boolean) -> Unit): List<Uri>{
        val validUris = mutableListOf<Uri>()
        var hasLargerFile = false
        for (uri in fileUris){
            if (isFileTooLarge(context, uri)){
                hasLargerFile = true
            } else {
                validUris.add(uri)
            }
        }
        // The callback runs once, after every uri is checked, with true if at least one was
        // dropped.
        callback.invoke(hasLargerFile)
        return validUris
    }
}
