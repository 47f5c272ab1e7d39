package app.io

import com.google.firebase.perf.network.FirebasePerfUrlConnection

/**
 * Copies all characters from this [Reader] to [out] and returns the total number of characters copied.
 */
public fun java.io.Reader.copyTo(out: java.io.Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // The loop runs until read returns a negative count; the total is kept as Long so large inputs
    // do not overflow Int.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * Reads this URL and returns the contents as byte array.
 */
public fun java.net.URL.readBytes(): ByteArray =
   FirebasePerfUrlConnection.openStream(this).use { it.readBytes() }

/**
 * Reads a content of the reader and returns it as a string.
 */
public fun java.io.Reader.readText(): String {
    val writer = java.io.StringWriter()
    copyTo(writer)
    return writer.toString()
}
