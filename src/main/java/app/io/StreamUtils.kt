package app.io

/**
 * Copies all bytes from this [InputStream] to [out] and returns the total number of bytes copied.
 */
public fun java.io.InputStream.copyTo(out: java.io.OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    // A negative read ends the stream; a read of zero bytes is written as nothing and the loop
    // goes on.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

/**
 * Creates and returns a byte array of data read from this [InputStream].
 * The initial capacity of the array is determined from the estimated size of the stream data.
 */
public fun java.io.InputStream.readBytes(): ByteArray {
    // The capacity is never below DEFAULT_BUFFER_SIZE, even when available() reports 0 or a small
    // estimate.
    val buffer = java.io.ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, this.available()))
    copyTo(buffer)
    return buffer.toByteArray()
}
