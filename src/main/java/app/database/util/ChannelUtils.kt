/*
 * Copies every byte from a readable channel into a file channel, forces the written data to
 * storage, then closes both channels whether or not the copy succeeded.
 */
package app.database.util

import android.os.Build
import java.io.IOException
import java.nio.channels.Channels
import java.nio.channels.FileChannel
import java.nio.channels.ReadableByteChannel

object ChannelUtils {

    @Throws(IOException::class)
    fun copyChannel(
        input: ReadableByteChannel,
        output: FileChannel
    ) {
        try {
            // Up to API level M, bytes go through stream wrappers in 4 KiB chunks; later levels
            // call transferFrom starting at file position 0.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                val inputStream = Channels.newInputStream(input)
                val outputStream = Channels.newOutputStream(output)
                val buffer = ByteArray(4 * 1024)
                var length: Int
                while (inputStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }
            } else {
                output.transferFrom(input, 0, Long.MAX_VALUE)
            }

            output.force(false)
        } finally {
            input.close()
            output.close()
        }
    }
}
