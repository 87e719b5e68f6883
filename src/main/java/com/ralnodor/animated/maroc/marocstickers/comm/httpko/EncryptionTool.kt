/*
 * Scrambles bytes by rotating each one within its 8 bits by a distance taken from the matching key
 * byte. The string and byte-array entry points all lead to the array form of encryption, which
 * pairs message byte i with key byte i mod the key length and rotates that single byte. ENCRYPT
 * rotates right and DECRYPT rotates by the opposite amount, so decrypt undoes encrypt when both
 * use the same key.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko

import com.ralnodor.animated.maroc.marocstickers.comm.Common

//简易的加密解密
object EncryptionTool {

    val ENCRYPT = 1      // 加密

    val DECRYPT = -1      // 解密

    /**
     * Read from Common.secretK when the object is first used; if it is null, every shortcut method
     * throws at !!.
     */
    private var SECRET_KEY: String? = Common.secretK

    // 返回的明文或密文
    fun decrypt(msg: String): ByteArray {
        return encryption(msg.toByteArray(), SECRET_KEY!!.toByteArray(), DECRYPT)
    }

    // 返回的明文或密文
    fun encrypt(msg: String): ByteArray {
        return encryption(msg.toByteArray(), SECRET_KEY!!.toByteArray(), ENCRYPT)
    }

    /**
     * 单字节循环移位
     */
    fun encryption(msg: Byte, key: Byte, method: Int): Byte {

        // 密钥除以8的余数，作为移动的位数，保持在0~7
        var offset = (key % 8 * method).toByte() // 可能为负数

        // 规范长度在0~7，若为负数，需要变为对应正数
        offset = (if (offset >= 0) offset else 8 + offset).toByte()

        // 无符号右移offset位
        var temp1 = (msg.toInt() and 0xFF) shr offset.toInt()

        // 取出被移出的低offset位
        var temp2 = (msg.toInt() and 0xFF) and ((Math.pow(2.0, offset.toDouble())).toInt() - 1)

        // 低位移到高位
        var temp3 = temp2 shl 8 - offset

        // Example: key byte 11 gives offset 3, and message 5 (00000101) gives temp1 0, temp2 5,
        // temp3 160, result 160; decrypting uses offset 8-3=5 and turns 160 back into 5. A key
        // byte that is a multiple of 8 leaves the byte unchanged.
        return ((temp1 or temp3) and 0xFF).toByte() // 只保留低8位

    }

    /**
     * 加密解密：二进制数组方式，防止空格等特殊字符影响加密解密
     */

    fun decrypt(msg: ByteArray): ByteArray {
        return encryption(msg, SECRET_KEY!!.toByteArray(), DECRYPT)
    }

    fun encrypt(msg: ByteArray): ByteArray {
        return encryption(msg, SECRET_KEY!!.toByteArray(), ENCRYPT)
    }

    /**
     * 加密解密
     * @param msg 待处理的明文或密文
     * @param key 密钥
     * @param method 表明是加密还是解密
     */
    fun encryption(msg: String?, key: String?, method: Int): ByteArray {

        if (msg == null)

            println("错误：明文为空")

        if (key == null)

            println("错误：密钥为空")

        return encryption(msg!!.toByteArray(), key!!.toByteArray(), method)

    }

    /**
     * 加密解密
     * @param msg 待处理的明文或密文
     * @param key 密钥
     * @param method 表明是加密还是解密
     */
    fun encryption(msg: ByteArray, key: ByteArray, method: Int): ByteArray {
        val result = ByteArray(msg.size)

        // The output has the same length as msg, and the key must not be empty, because i % 0
        // throws ArithmeticException.
        for (i in msg.indices) {

            // 与密钥的长度、密钥元素的值有关系
            result[i] = encryption(msg[i], key[i % key.size], method)

        }

        return result

    }

}
