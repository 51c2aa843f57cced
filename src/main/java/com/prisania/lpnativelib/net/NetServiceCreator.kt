/*
 * Builds one shared OkHttp client and one Retrofit instance lazily on first use, then hands out
 * Retrofit service implementations from them. Requests pass through the interceptors in the order
 * they are added: base-URL redirect, middle token, static headers, logout check, cancel tag, then
 * logging. Responses come back through them in reverse order.
 */
package com.prisania.lpnativelib.net

import kotlin.LazyThreadSafetyMode
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetServiceCreator {

    private const val READ_TIME_OUT = 20L
    private const val CONNECT_TIME_OUT = 15L

    private val NONE by lazy(LazyThreadSafetyMode.NONE) {
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
    }

    private val BODY by lazy(LazyThreadSafetyMode.NONE) {
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    }


    /**
     * The synchronized lazy makes concurrent first calls build a single client, and the client is
     * shared by every service after that.
     */
    private val okHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // This allows up to 10 requests at once to one host, where OkHttp's default is 5.
        val dispatcher = Dispatcher().apply { maxRequestsPerHost = 10 }
        val builder = OkHttpClient.Builder().connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
            .dispatcher(dispatcher)
            .addInterceptor(BaseUrlRedirectInterceptor())
            .addInterceptor(MiddlegroundTokenInterceptor())
            .addInterceptor(StaticHeaderInterceptor())
            .addInterceptor(LogoutInterceptor()).addInterceptor(CancelTagInterceptor())
        // Level NONE logs nothing.
        builder.addInterceptor(NONE)
        builder.retryOnConnectionFailure(true)
        builder.build()
    }

    private val retrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Every service is rooted at NetUrl.APP_HOST, read once when this instance is first built.
        Retrofit.Builder().baseUrl(NetUrl.APP_HOST).addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build()
    }

    fun <T> create(serviceClass: Class<T>): T {
        retrofit.baseUrl()
        return retrofit.create(serviceClass)
    }

    inline fun <reified T> create(): T = create(T::class.java)
}
