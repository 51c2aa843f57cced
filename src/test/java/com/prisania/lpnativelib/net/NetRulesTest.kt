/*
 * Checks BaseUrlRedirectInterceptor inside a Retrofit client whose base URL no request can reach,
 * so any call that lands went where the interceptor sent it. A recording interceptor after it
 * keeps each URL as it leaves.
 */
package com.prisania.lpnativelib.net

import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.entity.RequestUpdate
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class NetRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun redirectSendsAnnotatedCallsToTheirHostAndKeepsAGivenUrl() = runBlocking {
        val seen = mutableListOf<HttpUrl>()
        // The recorder comes after the redirect, so it sees the rewritten URLs rather than the
        // base.
        val client = OkHttpClient.Builder().addInterceptor(BaseUrlRedirectInterceptor())
            .addInterceptor { seen += it.request().url; it.proceed(it.request()) }.build()
        // a base no request can reach: only the redirect gets the calls to the stand-in
        val redirected = Retrofit.Builder().baseUrl("http://base.invalid/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        val server = TestBackend.server.baseUrl()
        // The update call is sent to v1/publish/latest on NetUrl.APP_UPDATE_HOST, while
        // fetchAppStore, given a full URL, keeps it unchanged.
        redirected.fetchUpdateInfo(RequestUpdate(1005166, 1, "1.0"))
        redirected.fetchAppStore("${server}v1/home/index")
        assertEquals(NetUrl.APP_UPDATE_HOST.toHttpUrl().resolve("v1/publish/latest"), seen[0])
        assertEquals("${server}v1/home/index", seen[1].toString())
    }
}
