/*
 * Lets CancelTag requests through only while a WatchVideoActivity is open; otherwise the call is
 * cancelled before proceeding.
 */
package com.prisania.lpnativelib.net

import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.net.annotation.CancelTag
import com.prisania.lpnativelib.ui.video.WatchVideoActivity

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation

/**
 * 带有CancelTag注解的请求,在视频页面不存在时取消
 */
class CancelTagInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tag = request.tag(Invocation::class.java)
        val method = tag?.method()
        val annotation = method?.getAnnotation(CancelTag::class.java) ?: return chain.proceed(request)
        return if (ActivityHelper.containActivity(WatchVideoActivity::class.java.simpleName))
            chain.proceed(request)
        else {
            // Proceeding on a cancelled call makes OkHttp throw an IOException instead of sending
            // the request.
            chain.call().cancel()
            chain.proceed(request)
        }
    }
}
