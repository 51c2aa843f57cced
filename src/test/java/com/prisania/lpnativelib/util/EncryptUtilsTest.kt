/*
 * Checks that the parameter signature is computed over keys in sorted order, so two maps with the
 * same entries in a different insertion order sign alike, and that an empty map yields null.
 */
package com.prisania.lpnativelib.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the manifest's application class in this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptUtilsTest {

    @Test
    fun signsParamsSortedByKeyWithHmacSha1() {
        // openssl: printf 'a=1&b=2' | openssl dgst -sha1 -hmac YOUR_SIGN_KEY
        val sortedSign = "57ce925ad9491fe95343746bdd3b55b87d92f294"
        assertEquals(sortedSign, EncryptUtils.middleGroundSign(linkedMapOf("b" to "2", "a" to "1")))
        assertEquals(sortedSign, EncryptUtils.middleGroundSign(linkedMapOf("a" to "1", "b" to "2")))
        assertNull(EncryptUtils.middleGroundSign(emptyMap<String, String>()))
    }
}
