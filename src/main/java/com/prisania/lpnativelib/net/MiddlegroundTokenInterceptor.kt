/*
 * Adds the stored middle token as an Authorization header to each outgoing request when one is
 * stored. Only for Retrofit methods annotated with SaveMiddleToken does it store the response's
 * Authorization header as the new token.
 */
package com.prisania.lpnativelib.net

import android.text.TextUtils
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.net.annotation.SaveMiddleToken
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class MiddlegroundTokenInterceptor : Interceptor {

    private val tokenKey = "Authorization"

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val invocation = request.tag(Invocation::class.java)
        val token = SpHelper.getMiddleToken()
        if (!TextUtils.isEmpty(token)) {
            // addHeader appends rather than replaces, so an Authorization header set earlier stays
            // alongside this one.
            request = request.newBuilder().addHeader(tokenKey, token!!).build()
        }
        if (invocation == null || invocation.method()?.getAnnotation(SaveMiddleToken::class.java) == null) {
            //无需保存
            return chain.proceed(request)
        }
        // If the response has no Authorization header, the stored token is kept as it is.
        val proceed = chain.proceed(request)
        proceed.header(tokenKey)?.let {
            SpHelper.saveMiddleToken(it)
        }
        return proceed
    }
}
