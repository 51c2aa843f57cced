package com.prisania.lpnativelib.store

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.net.ApiService
import com.prisania.lpnativelib.net.NetServiceCreator
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.random.Random

/** Signs a new account in through the app's ApiService (as LoginViewModel does) and returns its uid. */
fun signIn(): Long = runBlocking {
    val api = NetServiceCreator.create(ApiService::class.java)
    api.doLogin(hashMapOf("loginCode" to "tal-login:139${Random.nextInt(10000000, 99999999)}:${System.nanoTime()}"))
    val user = api.refreshUserData(hashMapOf()).data!!
    UserInfoManager.postUserInfo(user, user.id, false)
    shadowOf(Looper.getMainLooper()).idle()
    user.id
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

private val opened = ArrayList<ActivityController<*>>()

/** Starts an activity as the system would with this intent; [closeAll] ends it after the test. */
fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get()

/** Destroys the activities [open] started, so none stays registered (EventBus) for the next test. */
fun closeAll() {
    opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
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

/** Answers ParentLock2Dialog's question with the grid button that holds the result. */
fun Activity.passParentLock() {
    waitShown("tv_symbol")
    val a = text("tv_number_first").toInt()
    val b = text("tv_number_second").toInt()
    val answer = when (text("tv_symbol")) {
        "+" -> a + b
        "-" -> a - b
        "x" -> a * b
        else -> a / b
    }
    listOf("one", "two", "three", "four", "five", "six", "seven", "eight", "nine")
        .map { view("grid_$it") }.first { it.tag == answer }.performClick()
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
        Thread.sleep(550) // a reused row view keeps clickDelay's 500 ms guard
        shown("tv_name").first { (it as TextView).text == region }.performClick() // the row is the text view
    }
    TestBackend.waitFor { text("tv_area").isNotEmpty() }
}
