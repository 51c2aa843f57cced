package com.prisania.pandaknowall.dpalipay

import android.content.pm.PackageManager
import com.alipay.sdk.app.PayTask
import com.prisania.lpnativelib.helper.ActivityHelper
import kotlin.concurrent.thread

/**
 * Alipay SDK wrapper. The result comes back on the main thread with the SDK's status code
 * ("9000" paid, "6001" cancelled, "4000" failed, ...).
 */
object DPAlipay {
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    fun isAliPayAppInstalled(): Boolean {
        return try {
            ActivityHelper.getCurrentActivity().packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * orderInfo is the signed order string from the server. PayTask blocks, so it runs on its own
     * thread.
     */
    fun pay(orderInfo: String, callback: (result: String, resultStatus: String, memo: String) -> Unit) {
        val activity = ActivityHelper.getCurrentActivity()
        thread {
            val map = PayTask(activity).payV2(orderInfo, true)
            val result = AliPayResult(map["result"] ?: "", map["resultStatus"] ?: "", map["memo"] ?: "")
            activity.runOnUiThread { callback(result.result, result.resultStatus, result.memo) }
        }
    }
}
