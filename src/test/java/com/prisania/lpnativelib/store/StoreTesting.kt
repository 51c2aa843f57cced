package com.prisania.lpnativelib.store

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.AppRun
import com.prisania.lpnativelib.app.passParentLock
import com.prisania.lpnativelib.app.started
import com.prisania.lpnativelib.app.tap
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.net.ApiService
import com.prisania.lpnativelib.net.NetServiceCreator
import com.prisania.lpnativelib.ui.store.PaymentActivity
import com.prisania.lpnativelib.usercenter.SignIn
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.random.Random

/** Signs a new account in on the login screen with an SMS code and returns its uid. */
fun signIn(): Long {
    SignIn.consent()
    SignIn.bySms("139${Random.nextInt(10000000, 99999999)}")
    return UserInfoManager.getUid()
}

/**
 * Test code alone takes an order past payment (the backend stand-in never does): an order previewed through the
 * app's ApiService, then marked shipped, with its address and parcel.
 */
fun shippedOrder(uid: Long): JsonObject {
    runBlocking {
        NetServiceCreator.create(ApiService::class.java)
            .createOrder(hashMapOf("skuList" to mapOf("skuId" to 41, "quantity" to 1)))
    }
    return TestBackend.server.state().orders[uid]!!.last().apply {
        addProperty("status", 2)
        add("addr", JsonParser().parse("""{"receiver": "王小明", "mobile": "13800000000", "province": "湖南省",
            "city": "长沙市", "district": "岳麓区", "addr": "麓山南路1号"}"""))
        add("express", JsonParser().parse("""{"expressCode": "YTO", "expressName": "圆通速递", "expressNo": "YT2000000002",
            "traces": [{"status": "运输中", "hours": 20}, {"status": "已揽收", "hours": 8}]}"""))
    }
}

/** Shown views with this id name, on the screen and in the popups over it. */
fun Activity.shown(name: String): List<View> {
    val id = resources.getIdentifier(name, "id", packageName)
    val out = ArrayList<View>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v.id == id) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return out
}

fun Activity.view(name: String): View = shown(name).first()

fun Activity.text(name: String): String = (view(name) as TextView).text.toString()

fun Activity.waitShown(name: String) = TestBackend.waitFor { shown(name).isNotEmpty() }

/** Buys the store's first item: the buy button, the parent lock, then WeChat as the way to pay. */
fun Activity.buyFirstWithWeChat() {
    waitShown("tv_buy")
    shown("tv_buy").first().performClick()
    passParentLock()
    waitShown("iv_wechat")
    view("iv_wechat").performClick()
}

/** The toy store's first item's buy button: the checkout screen the store starts for it. */
fun AppRun.checkoutFirstToy(store: Activity): PaymentActivity {
    store.waitShown("iv_material")
    store.view("iv_material").performClick()
    store.waitShown("tv_buy")
    store.shown("tv_buy").first().performClick()
    return start(PaymentActivity::class.java, started())
}

/** Runs the main looper's clock on by [seconds], one second at a time, letting requests answer in between. */
fun idleSeconds(seconds: Int) = repeat(seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    Thread.sleep(15)
}

/** Fills AddAddressActivity's fields, picking 湖南省 / 长沙市 / 芙蓉区 in CreateAddressDialog as the server lists them. */
fun Activity.fillAddress(receiver: String, mobile: String, details: String) {
    (view("et_receiver") as EditText).setText(receiver)
    (view("et_mobile") as EditText).setText(mobile)
    (view("et_details") as EditText).setText(details)
    view("tv_area").performClick()
    for (region in listOf("湖南省", "长沙市", "芙蓉区")) {
        TestBackend.waitFor { shown("tv_name").any { (it as TextView).text == region } }
        tap(shown("tv_name").first { (it as TextView).text == region }) // the row is the text view
    }
    TestBackend.waitFor { text("tv_area").isNotEmpty() }
}
