package com.prisania.lpnativelib.app

import android.content.Intent
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKConfig
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKHelper
import com.prisania.pandaknowall.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * WeChat's pay result comes back through WXPayEntryActivity to the store screen that paid. WeChat is not
 * installed here, so the store pays by QR code; the test stands for WeChat and its SDK's checked hand-over.
 */
@RunWith(RobolectricTestRunner::class)
class WeChatPayResultTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val run = AppRun()

    @After
    fun close() = run.close()

    private fun payResp(errCode: Int) = PayResp().apply { this.errCode = errCode; prepayId = "wx-prepay-1" }

    @Test
    fun thePayResultReachesTheStoreThatPaid() {
        val home = run.home()
        tap(home.findViewById(R.id.iv_store))
        val store = run.next() as StoreActivity
        TestBackend.waitFor { store.popup() == null } // the store's loading closes once its goods are in
        assertFalse(DPWeChatSDKHelper.IsWeChatAppInstalled())
        // as the store marks its request when it hands an order to WeChat
        DPWeChatSDKConfig.CurrentRequestType = "VirtualFragment"
        DPWeChatSDKConfig.HasResponse = false

        // WeChat sends its result to <package>.wxapi.WXPayEntryActivity, which leads to the glue's activity
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, "${app.packageName}.wxapi.WXPayEntryActivity")
        assertEquals(WXPayEntryActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.targetActivity)
        val entry = run.start(WXPayEntryActivity::class.java, intent)
        // WeChat's answer, as the SDK hands it over once checked: the user left the pay page
        entry.onResp(payResp(BaseResp.ErrCode.ERR_USER_CANCEL))
        assertTrue(entry.isFinishing)
        TestBackend.waitFor { store.popup() == "PaymentFailedDialog" }

        // a repeated answer is dropped, and its entry screen closes too
        val again = run.start(WXPayEntryActivity::class.java, intent)
        again.onResp(payResp(BaseResp.ErrCode.ERR_USER_CANCEL))
        assertTrue(again.isFinishing)
    }
}
