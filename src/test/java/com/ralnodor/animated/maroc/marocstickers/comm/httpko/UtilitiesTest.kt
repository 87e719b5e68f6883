/*
 * Checks EncryptionTool's byte transform and CompressZips' gzip and zip helpers. It uses round
 * trips on a mixed-script sample text, a worked rotation example, and the null and empty cases.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    /**
     * The non-ASCII characters make the UTF-8 bytes differ from one byte per char.
     */
    private val text = "Gems VPN: node FR_1 127.0.0.1:47001, état ✓"

    @Test
    fun utilitiesJob() {
        val bytes = text.toByteArray()
        val secret = EncryptionTool.encrypt(bytes)
        // Encryption must change the bytes, and decrypt must restore them.
        assertFalse(secret.contentEquals(bytes))
        assertArrayEquals(bytes, EncryptionTool.decrypt(secret))
        // Encrypting the string must match encrypting its UTF-8 bytes.
        assertArrayEquals(secret, EncryptionTool.encrypt(text))
        assertEquals(text, String(EncryptionTool.decrypt(EncryptionTool.encrypt(text))))
        assertEquals(text, String(CompressZips.uncompress(CompressZips.compress(text))!!))
        // Gzip bytes held in a string, one char a byte.
        assertEquals(text, CompressZips.uncompress(String(CompressZips.compress(text)!!, Charsets.ISO_8859_1)))
        val zip = File.createTempFile("gems", ".zip")
        ZipOutputStream(zip.outputStream()).use {
            // A directory entry, then a file inside it.
            it.putNextEntry(ZipEntry("dir/")); it.closeEntry()
            it.putNextEntry(ZipEntry("dir/a.txt")); it.write(bytes); it.closeEntry()
        }
        assertEquals(text, CompressZips.unZip(zip.path, "dir/a.txt"))
        // A directory entry, a missing entry and a missing archive all give null.
        assertNull(CompressZips.unZip(zip.path, "dir/"))
        assertNull(CompressZips.unZip(zip.path, "dir/b.txt"))
        assertNull(CompressZips.unZip(zip.path + ".missing", "dir/a.txt"))
        zip.delete()
    }

    @Test
    fun encryptionRotatesEachByteRightByItsKeyByteModEight() {
        val x = 0b1010_0011.toByte()
        val key = byteArrayOf(1, 8, 3, -1)
        // Five bytes with a four-byte key: the key repeats, so byte 5 uses the key byte 1 again.
        val secret = EncryptionTool.encryption(ByteArray(5) { x }, key, EncryptionTool.ENCRYPT)
        // Worked example: 10100011 rotated right by 1 is 11010001. 8 mod 8 is 0, so the byte is
        // unchanged. Right by 3 gives 01110100. -1 acts as 7, and right by 7 gives 01000111.
        assertArrayEquals(byteArrayOf(0b1101_0001.toByte(), x, 0b0111_0100, 0b0100_0111, 0b1101_0001.toByte()), secret)
        assertArrayEquals(ByteArray(5) { x }, EncryptionTool.encryption(secret, key, EncryptionTool.DECRYPT))
    }

    @Test
    fun compressTreatsEmptyAndNullAsNothing() {
        assertNull(CompressZips.compress(null as String?))
        assertNull(CompressZips.compress(""))
        assertNull(CompressZips.compress(ByteArray(0)))
        assertNull(CompressZips.uncompress(null as String?))
        // An empty string uncompresses to an empty string, not null, unlike compress.
        assertEquals("", CompressZips.uncompress(""))
        // Empty bytes uncompress to an empty array rather than null.
        assertEquals(0, CompressZips.uncompress(ByteArray(0))!!.size)
    }
}
