/*
 * Decrypts Base64 AES/ECB payloads and builds HmacSHA1 signatures over string parameter maps.
 * Signing sorts the map by key with MapComparator, joins the entries as key=value pairs separated
 * by '&', and hex-encodes the MAC of that string. Nothing is kept between calls.
 */
package com.prisania.lpnativelib.util

import java.util.Base64
import java.util.TreeMap
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object EncryptUtils {

    //中台加密
    private const val AES_ECB_PADDING = "AES/ECB/PKCS5Padding"

    @Throws(java.lang.Exception::class)
    fun decodeByECB(key: String, data: String): String {
        // The key string's bytes serve directly as the AES key, so they must number 16, 24 or 32,
        // or cipher.init throws.
        val keyBytes = key.toByteArray()
        val dataBytes = Base64.getDecoder().decode(data)
        val secretKeySpec = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance(AES_ECB_PADDING)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
        val encrypted = cipher.doFinal(dataBytes)
        return String(encrypted)
    }


    //中台签名验签
    fun middleGroundSign( params: Map<String,String> ): String? {
        if (params.isEmpty()) {
            return null
        }
        // 将map按照key升序
        val sortParamMap = sortParamsToString(params)
        // 将map转成String
        val initSortedString = StringBuilder()
        if (sortParamMap != null) {
            for ((key, value) in sortParamMap) {
                initSortedString.append(key).append("=").append(value).append("&")
            }
        }
        // For {b=2, a=1} the loop builds "a=1&b=2&", and dropping the last '&' gives "a=1&b=2".
        var sortedString = initSortedString.removeSuffix("&").toString()

        // 根据HmacSHA1加密算法进行签名
        return middleGroundSign(sortedString)
    }


    // 进行升序排列
    fun sortParamsToString(map: Map<String, String>): Map<String, String>? {
        if (map.isEmpty()) return null

        val sortedMap = TreeMap<String, String>( MapComparator() )
        sortedMap.putAll(map)
        return sortedMap
    }

    // 进行签名
    fun middleGroundSign(encryptText: String): String {

        val key: SecretKey = SecretKeySpec("YOUR_SIGN_KEY".toByteArray(), "HmacSHA1")
        val mac: Mac = Mac.getInstance("HmacSHA1")
        mac.init(key)

        // 处理数据，结果转为十六进制字符串
        val result: ByteArray = mac.doFinal(encryptText.toByteArray())
        val builder = StringBuilder()
        for (b in result) {
            // HmacSHA1 gives 20 bytes, hence 40 lowercase hex digits; a negative byte such as -1
            // prints as ff.
            builder.append(String.format("%02x", b))
        }
        EasyLog.DEFAULT.d(builder.toString())
        return builder.toString()
    }

}
