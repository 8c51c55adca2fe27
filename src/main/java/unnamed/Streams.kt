/*
 * Copies an input stream to an output stream through a buffer of the given size and returns the
 * total number of bytes copied.
 */
package unnamed

import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyTo(out: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var bytesCopied: Long = 0
    var bytes = this.read(buffer)
    // read returns -1 at end of stream, which ends the loop.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = this.read(buffer)
    }
    return bytesCopied
}
