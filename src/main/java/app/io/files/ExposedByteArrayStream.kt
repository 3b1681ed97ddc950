/*
 * Hands out the stream's internal buffer itself, whose length can exceed the bytes written so far.
 */
package app.io.files

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {

    fun buffer(): ByteArray {
        return buf
    }
}
