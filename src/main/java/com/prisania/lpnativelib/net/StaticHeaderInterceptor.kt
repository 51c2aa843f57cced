/*
 * Adds fixed client headers to every request. Platform, app version and kvId are always added.
 * Channel and bundle identifiers are added when the called Retrofit method's BaseUrlRedirect path
 * maps to NetUrl.OLA_HOST. Each header is set with header(), which replaces any existing value of
 * the same name.
 */
package com.prisania.lpnativelib.net

import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.getChannel
import com.prisania.lpnativelib.net.annotation.BaseUrlRedirect
import com.prisania.lpnativelib.util.PackageUil
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class StaticHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        val map = hashMapOf<String, String>()
        val tag = request.tag(Invocation::class.java)
        val annotation = tag?.method()?.getAnnotation(BaseUrlRedirect::class.java)
        annotation?.let {
            // baseUrlRedirect is looked up by the annotation's basePath. An unmapped path yields
            // null, which never equals OLA_HOST, so no gateway headers are added.
            val host = baseUrlRedirect[it.basePath]
            if (host == NetUrl.OLA_HOST) {
                map["x-app-platform"] = appContext.getChannel()
                map["x-app-subchannelid"] = appContext.getChannel()
                map["bundleId"] = "com.prisania.pandaknowall"
                map["x-app-identifier"] = "com.prisania.pandaknowall"
            }
        }

        // These three entries are added on every call, whatever the annotation.
        map["app-platform"] = "android"
        map["app-version"] = PackageUil.packageCode(appContext).toString()
        map["kvId"] = UserInfoManager.fetchKvId().toString()

        if (!map.isNullOrEmpty()) {
            map.entries.forEach {
                newBuilder.header(it.key, it.value)
            }
        }
        val newRequest = newBuilder.build()
        return chain.proceed(newRequest)
    }

}
