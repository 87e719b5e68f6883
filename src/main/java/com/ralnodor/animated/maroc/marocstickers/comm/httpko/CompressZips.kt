/*
 * Converts between text and gzip bytes in memory, and reads one text entry out of a zip file. The
 * string methods only turn characters into bytes and hand off to the byte-array methods, which do
 * the gzip work with in-memory streams. The object holds no state, so the calls can run in any
 * order, and null or empty input returns before any stream is opened.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object CompressZips {

    /**
     * 压缩
     */
    fun compress(str: String?): ByteArray? {
        // Null and empty text both give null, not an empty array, so callers must handle a null
        // result.
        if (str == null || str.length == 0) {
            return null
        }
        return compress(str.toByteArray(Charset.forName("utf-8")))
    }

    /**
     * 解压: the string holds the gzip bytes one char each (ISO-8859-1), the text inside is UTF-8.
     */
    fun uncompress(str: String?): String? {
        if (str == null || str.length == 0) {
            return str
        }

        val byteArrSource = str.toByteArray(Charset.forName("ISO-8859-1"))
        val result = uncompress(byteArrSource)
        return String(result!!)
    }

    @Throws(IOException::class)
    fun compress(data: ByteArray?): ByteArray? {
        if (data == null || data.isEmpty()) {
            return null
        }

        val out = ByteArrayOutputStream()
        val gzip = GZIPOutputStream(out)
        gzip.write(data)
        // Closing finishes the deflater and writes the gzip trailer, so it must come before
        // toByteArray or the stream would be cut short.
        gzip.close()

        return out.toByteArray()
    }

    @Throws(IOException::class)
    fun uncompress(data: ByteArray?): ByteArray? {
        // Empty input returns the very same array, and null returns null.
        if (data == null || data.isEmpty()) {
            return data
        }

        val out = ByteArrayOutputStream()
        val `in` = ByteArrayInputStream(data)
        val gzip = GZIPInputStream(`in`)
        val buffer = ByteArray(256)
        var n = 0
        do {
            // read gives up to 256 bytes per call and -1 at the end of the stream; a corrupt
            // stream throws IOException to the caller.
            n = gzip.read(buffer)
            if (n < 0) {
                break
            }
            out.write(buffer, 0, n)
        } while (true)
        gzip.close()
        `in`.close()
        return out.toByteArray()
    }

    //读取zip文件中指定条目的文本内容
    fun unZip(unZipfile: String, destFile: String): String? {
        var value: String? = null
        try {
            val file = File(unZipfile)
            val zf = ZipFile(file)
            // getEntry gives null for a name that is not in the archive, which leaves value null.
            val entry: ZipEntry? = zf.getEntry(destFile)
            if (entry != null && !entry.isDirectory) {
                val `in` = zf.getInputStream(entry)
                val out = ByteArrayOutputStream()
                var c: Int
                val by = ByteArray(1024 * 4) //缓冲区
                c = `in`.read(by)
                while (c != -1) {
                    out.write(by, 0, c)
                    c = `in`.read(by)
                }
                // Decodes the bytes with the platform default charset.
                value = out.toString()
                out.close()
                `in`.close()
            }
            zf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return value
    }

}
