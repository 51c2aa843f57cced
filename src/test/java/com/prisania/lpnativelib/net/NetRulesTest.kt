package com.prisania.lpnativelib.net

import android.os.Looper
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.entity.LogoutEventData
import com.prisania.lpnativelib.entity.LogoutType
import com.prisania.lpnativelib.entity.RequestStudyHistoryData
import com.prisania.lpnativelib.entity.RequestUpdate
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    private val api = NetServiceCreator.create(ApiService::class.java)
    private val logouts = mutableListOf<LogoutEventData>()

    @Subscribe
    fun onLogout(event: LogoutEventData) {
        logouts += event
    }

    @Test
    fun envelopeHandsOutDataOnlyOnSuccessAndCode1080LogsOut() = runBlocking {
        val config = api.fetchBaseConfig()
        assertTrue(config.checkSuccess())
        assertNotNull(config.successData)

        EventBus.getDefault().register(this@NetRulesTest)
        SpHelper.saveMiddleToken("stale-token")
        val answer = api.fetchStudyHistory(RequestStudyHistoryData(1))
        EventBus.getDefault().unregister(this@NetRulesTest)
        // deliver the cleared user info posted from the network thread
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1080, answer.code)
        assertFalse(answer.checkSuccess())
        assertNull(answer.successData)
        assertEquals("", SpHelper.getMiddleToken())
        assertFalse(UserInfoManager.checkLogin())
        assertEquals(LogoutType.TOKEN_EXPIRED, logouts.single().type)
    }

    @Test
    fun redirectSendsAnnotatedCallsToTheirHostAndKeepsAGivenUrl() = runBlocking {
        val seen = mutableListOf<HttpUrl>()
        val client = OkHttpClient.Builder().addInterceptor(BaseUrlRedirectInterceptor())
            .addInterceptor { seen += it.request().url; it.proceed(it.request()) }.build()
        // a base no request can reach: only the redirect gets the calls to the stand-in
        val redirected = Retrofit.Builder().baseUrl("http://base.invalid/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        val server = TestBackend.server.baseUrl()
        redirected.fetchUpdateInfo(RequestUpdate(1005166, 1, "1.0"))
        redirected.fetchAppStore("${server}v1/home/index")
        assertEquals(NetUrl.APP_UPDATE_HOST.toHttpUrl().resolve("v1/publish/latest"), seen[0])
        assertEquals("${server}v1/home/index", seen[1].toString())
    }
}
