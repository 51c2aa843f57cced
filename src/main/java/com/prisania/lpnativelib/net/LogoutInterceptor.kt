/*
 * Watches each response for the expired-token result code in its JSON body and, when it matches,
 * posts a TOKEN_EXPIRED logout event carrying the server's message to the global event model. The
 * response is passed on as received.
 */
package com.prisania.lpnativelib.net

import com.prisania.lpnativelib.entity.LogoutEventData
import com.prisania.lpnativelib.entity.LogoutType
import com.prisania.lpnativelib.util.EasyLog
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

class LogoutInterceptor : Interceptor {

    /**
     * Compared with the integer code field of the response body.
     */
    private val tokenExpiredCode = 1080

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Buffers the whole body and reads a copy, so the response stays readable downstream
        val responseJsonStr = response.body?.source()?.apply { request(Long.MAX_VALUE) }?.buffer?.clone()?.readString(Charset.forName("UTF-8"))
        try {
            // A null or non-JSON body, or a missing field, throws into the catch below, so such
            // responses pass through with no event.
            var responseJsonObj = JSONObject(responseJsonStr)
            val code = responseJsonObj.getInt("code")
            // This is read before the code check, so an expired-token body with no message field
            // posts no event.
            val msg = responseJsonObj.getString("message")
            if (code == tokenExpiredCode) {
                EventViewModel.globalEventViewModel.postLogoutEvent(
                    LogoutEventData(
                        LogoutType.TOKEN_EXPIRED,
                        msg
                    )
                )
            }
        } catch (e: Exception) {
            EasyLog.DEFAULT.i(e)
        }
        return response
    }
}
