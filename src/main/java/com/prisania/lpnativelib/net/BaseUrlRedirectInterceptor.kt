/*
 * Rewrites each outgoing request's scheme, host, port and leading path to a host chosen from the
 * calling ApiService method's BaseUrlRedirect annotation, or to the server-supplied host when the
 * method has none. The default APP_HOST path prefix is stripped and the target host's path prefix
 * put in its place; an empty key, an empty server host or an unparsable target leaves the request
 * untouched.
 */
package com.prisania.lpnativelib.net

import android.text.TextUtils

import com.prisania.lpnativelib.net.annotation.BaseUrlRedirect

import java.io.IOException
import java.util.ArrayList

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation

class BaseUrlRedirectInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //在每个方法上增加注解,注解中增加redirect
        //此处判断是否存在注解,我们仅仅兼容Invocation拦截符,不支持其他的拦截
        var request = chain.request()
        val tag = request.tag(Invocation::class.java)
        val method = tag?.method()
        val redirect = method?.getAnnotation(BaseUrlRedirect::class.java)
        // A null key means no annotation, which is also the case for requests that carry no
        // Invocation tag.
        val redirectKey: String? = redirect?.basePath
        // 无注解时使用服务端下发的Host,有注解时按注解的key查找对应的Host
        val basePath: String = if (redirectKey == null) {
            if (NetUrl.APP_HOST_FROM_SERVER.isEmpty()) {
                return chain.proceed(request)
            }
            NetUrl.APP_HOST_FROM_SERVER
        } else {
            if (redirectKey.isEmpty()) {
                return chain.proceed(request)
            }
            // A non-empty key must exist in baseUrlRedirect, or !! throws.
            baseUrlRedirect[redirectKey]!!
        }
        val requestBuilder = request.newBuilder()
        val parseHost = basePath.toHttpUrlOrNull() ?: return chain.proceed(request)

        val url = request.url
        val pathSegmentList = ArrayList(url.pathSegments)
        val urlBuildCount = defaultBaseUrlPathSegmentCount()
        for (i in 0 until urlBuildCount) {
            pathSegmentList.removeAt(0)
        }
        //遍历并替换成新的Url
        val httpUrlBuilder = url.newBuilder()
            .scheme(parseHost.scheme)
            .host(parseHost.host)
            .port(parseHost.port)

        // Walking backwards while inserting at index 0 keeps the host's segments in order; e.g. an
        // old path api/v1/home with APP_HOST prefix api becomes v1/home, then target prefix shop
        // gives shop/v1/home.
        for (i in parseHost.pathSegments.size - 1 downTo 0) {
            val segment = parseHost.pathSegments[i]
            if (segment.isEmpty()) {
                continue
            }
            pathSegmentList.add(0, segment)
        }
        repeat(url.pathSegments.size) {
            httpUrlBuilder.removePathSegment(0)
        }
        repeat(pathSegmentList.size) {
            httpUrlBuilder.addPathSegment(pathSegmentList[it])
        }

        request = requestBuilder.url(httpUrlBuilder.build()).build()
        return chain.proceed(request)
    }


    /**
     * 获取默认路径数量
     * 最后一个切片为空时不计入
     */
    private fun defaultBaseUrlPathSegmentCount(): Int {

        val defaultHttpUrl = NetUrl.APP_HOST.toHttpUrlOrNull() ?: return 0
        val segments = defaultHttpUrl.pathSegments

        return if (segments.isEmpty()) 0
        else {
            val segmentCount = segments.size
            // A trailing slash yields an empty last segment, so a path of /api/ counts as 1.
            if (TextUtils.isEmpty(segments[segmentCount - 1]))
                segmentCount - 1
            else segmentCount
        }
    }
}
