/*
 * Drives the store's user flows end to end under Robolectric. Each test signs a new account in,
 * starts the screen the flow begins on through AppRun, taps views found by id name, and waits on
 * TestBackend until the UI catches up. A screen opened by a tap is taken from the shadow's
 * started-activity queue and started by the test itself, and results go back by hand with
 * receiveResult, so start, act, wait and deliver must happen in that order. Assertions read both
 * the UI and the backend's state, such as the orders and addresses it keeps per uid.
 */
package com.prisania.lpnativelib.store

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.AppRun
import com.prisania.lpnativelib.app.passParentLock
import com.prisania.lpnativelib.entity.OrderData
import com.prisania.lpnativelib.entity.AddressInfo
import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.net.ApiService
import com.prisania.lpnativelib.net.NetServiceCreator
import com.prisania.lpnativelib.ui.store.AddAddressActivity
import com.prisania.lpnativelib.ui.store.MaterialDetailsActivity
import com.prisania.lpnativelib.ui.store.OrderDetailsActivity
import com.prisania.lpnativelib.ui.store.OrderListActivity
import com.prisania.lpnativelib.ui.store.SelectAddressActivity
import com.prisania.lpnativelib.ui.store.PaymentActivity
import com.prisania.lpnativelib.ui.store.StoreActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store's flows, each from the screen the app starts it on, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {
    /**
     * Runs before every test; the server getter below reads the state of the backend started here.
     */
    @Before
    fun backend() {
        TestBackend.start()
    }

    /**
     * JUnit makes a new test instance for each test, so each test gets its own AppRun, which close
     * releases afterwards.
     */
    private val run = AppRun()

    @After
    fun close() = run.close()

    /**
     * A getter rather than a stored value, so each read sees the backend state at that moment, for
     * example the order list after a purchase.
     */
    private val server get() = TestBackend.server.state()

    /**
     * Sets the store's page, waits for the 年度会员 item, the banner and the image list, buys through
     * the parent lock with WeChat, then lets the payment poll run out.
     */
    @Test
    fun vipStoreBuysThroughTheParentLockAndTheQrCodeAndEndsUnpaid() {
        val uid = signIn()
        // Set on the class before run.start, so the page is already in place when the store first
        // loads.
        StoreActivity.setFromPage(0)
        val store = run.start(StoreActivity::class.java)
        // The three waits cover separate loads: product names, banner pages and images each arrive
        // on their own.
        TestBackend.waitFor { store.shown("tv_name").any { (it as TextView).text == "年度会员" } }
        TestBackend.waitFor { (store.view("vp_banner") as ViewPager).adapter!!.count > 0 }
        TestBackend.waitFor { (store.view("rv_image") as RecyclerView).adapter!!.itemCount > 0 }

        store.buyFirstWithWeChat()
        store.waitShown("iv_code")
        // The order this purchase created is the last one in this uid's list on the server.
        val order = server.orders[uid]!!.last()
        // The order made after choosing WeChat carries payMethod 3.
        assertEquals(3, order.get("payMethod").asInt)

        // Runs 61 one-second looper steps. The backend never marks the order paid, so the screen
        // drops the QR code and offers the retry tv_keep instead.
        idleSeconds(61)
        store.waitShown("tv_keep")
        assertTrue(store.shown("iv_code").isEmpty())
        // order refers to the server's own record, the same object that is changed in place
        // elsewhere in these tests, so this reads its status after the poll ended.
        assertEquals(0, order.get("status").asInt)
    }

    /**
     * Opens the toy section with iv_material, waits for 恐龙拼图, opens its details through
     * layout_left, and checks what the checkout intent carries.
     */
    @Test
    fun toyStoreListsProductsAndOpensDetailsWithPicturesThenCheckout() {
        signIn()
        val store = run.start(StoreActivity::class.java)
        store.waitShown("iv_material")
        store.view("iv_material").performClick()
        TestBackend.waitFor { store.shown("tv_name").any { (it as TextView).text == "恐龙拼图" } }
        store.view("layout_left").performClick()
        // The store only asks for the details screen. The shadow hands back that intent, which the
        // test then starts itself.
        val detailsIntent = shadowOf(store).nextStartedActivity
        val details = run.start(MaterialDetailsActivity::class.java, detailsIntent)
        TestBackend.waitFor { (details.view("rv_list") as RecyclerView).adapter!!.itemCount > 0 }
        details.view("tv_price").performClick()
        // tv_price starts the checkout only after an asynchronous step, so peek polls without
        // using up the intent, and the next line then takes it.
        TestBackend.waitFor { shadowOf(details).peekNextStartedActivity() != null }
        val checkout = shadowOf(details).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, checkout.component!!.className)
        assertEquals("恐龙拼图", checkout.getParcelableExtra<ProductData>("data")!!.name)
        // paidAmount is compared as the integer 5900, not as formatted text.
        assertEquals(5900, checkout.getParcelableExtra<PreviewOrder>("data_more_1")!!.paidAmount)
    }

    /**
     * Posts three addresses, opens the purchase notice, checks out the first toy, swaps the
     * default 张三 for 李四 while deleting 王五, then pays and checks what the order stored.
     */
    @Test
    fun checkoutSendsTheChosenAddressAndPayMethod() {
        val uid = signIn()
        val api = NetServiceCreator.create(ApiService::class.java)
        runBlocking {
            // Only 张三 passes 1 as the last argument, and checkout shows 张三 as the receiver. The
            // other two pass 0.
            api.addAddress(AddressInfo(0, "张三", 430000, "湖南省", "长沙市", 430100, "芙蓉区", 430102, "13800000000", "人民路1号", 1))
            api.addAddress(AddressInfo(0, "王五", 430000, "湖南省", "长沙市", 430100, "芙蓉区", 430102, "13700000000", "人民路8号", 0))
            api.addAddress(AddressInfo(0, "李四", 430000, "湖南省", "长沙市", 430100, "岳麓区", 430104, "13900000000", "麓山路2号", 0))
        }
        val store = run.start(StoreActivity::class.java)
        store.waitShown("buy_notice")
        // The notice is opened and closed with done_btn first, so checkoutFirstToy starts from a
        // store with nothing over it.
        store.view("buy_notice").performClick()
        assertTrue(store.text("tv_notice").contains("服务条款"))
        store.view("done_btn").performClick()
        val pay = run.checkoutFirstToy(store)
        // tv_receive appears only once the address has loaded, so the wait comes before it is
        // read.
        TestBackend.waitFor { pay.shown("tv_receive").isNotEmpty() }
        assertEquals("张三 13800000000", pay.text("tv_receive"))
        assertEquals("确认支付 ¥59.00", pay.text("tv_payment"))

        pay.view("layout_address").performClick()
        // The pick is a start-for-result. This request intent is kept so receiveResult can later
        // answer the same request on pay.
        val pick = shadowOf(pay).nextStartedActivity
        val select = run.start(SelectAddressActivity::class.java, pick)
        // Rows are matched by the receiver at the start of tv_receive, which reads name then
        // phone, as in 张三 13800000000.
        fun row(receiver: String) = select.shown("root").first { it.findViewById<TextView>(R.id.tv_receive).text.startsWith(receiver) }
        // All three posted addresses must be listed before any row is looked up.
        TestBackend.waitFor { select.shown("tv_receive").size == 3 }
        row("李四").performClick()
        // Deleting an address above the checked one keeps 李四 as the one Done returns.
        row("王五").findViewById<View>(R.id.iv_arrow).performClick()
        val edit = shadowOf(select).nextStartedActivity
        val form = run.start(AddAddressActivity::class.java, edit)
        form.view("tv_delete").performClick()
        TestBackend.waitFor { shadowOf(form).resultIntent != null }
        // The form's result is delivered to select with the same edit request, so select handles
        // the deletion before Done is pressed.
        shadowOf(select).receiveResult(edit, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        select.view("tv_done").performClick()
        // Done has set select's result to the checked address. Here it is delivered to pay for the
        // pick request.
        shadowOf(pay).receiveResult(pick, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        assertEquals("李四 13900000000", pay.text("tv_receive"))

        pay.view("tv_wechat_type_name").performClick()
        // Paying goes through the parent lock before the QR code appears.
        pay.view("tv_payment").performClick()
        pay.passParentLock()
        pay.waitShown("iv_code")
        val order = server.orders[uid]!!.last()
        // The order keeps 李四, the address chosen after the deletion, not the default 张三.
        assertEquals("李四", order.getAsJsonObject("addr").get("receiver").asString)
        assertEquals(3, order.get("payMethod").asInt)
    }

    /**
     * Covers the address list opened with data 1: adding 王五, renaming to 王五一, adding 赵六, changing
     * a phone, moving the default, and deleting. Each change is checked against the server's list.
     */
    @Test
    fun addressesAreAddedWithTheRegionPickerEditedMadeDefaultAndDeleted() {
        val uid = signIn()
        val list = run.start(SelectAddressActivity::class.java, Intent().putExtra("data", 1))
        // Matches the receiver followed by a space, so 王五 does not also match 王五一.
        fun row(receiver: String) = list.shown("root").first { it.findViewById<TextView>(R.id.tv_receive).text.startsWith("$receiver ") }
        // Each row becomes its receiver, plus * when tv_default is shown, for example 王五一* for the
        // default.
        fun rows() = list.shown("root").map {
            it.findViewById<TextView>(R.id.tv_receive).text.split(" ")[0] + (if (it.findViewById<View>(R.id.tv_default).isShown) "*" else "")
        }
        // One round trip: start opens the form and change fills it in. The form's result is then
        // delivered to the list for that request, and the wait lasts until the rows match the
        // server.
        fun edit(start: () -> Unit, change: AddAddressActivity.() -> Unit) {
            start()
            val request = shadowOf(list).nextStartedActivity
            val form = run.start(AddAddressActivity::class.java, request)
            form.change()
            TestBackend.waitFor { shadowOf(form).resultIntent != null }
            shadowOf(list).receiveResult(request, shadowOf(form).resultCode, shadowOf(form).resultIntent)
            // The server side is built the same way, with commonAddr 1 giving one * and 0 none.
            // The wait ends only when the list shows exactly the server's addresses, in the same
            // order.
            TestBackend.waitFor { rows() == server.addresses[uid]!!.map { it.get("receiver").asString + "*".repeat(it.get("commonAddr").asInt) } }
        }

        edit({ list.view("layout_add").performClick() }) { fillAddress("王五", "13700000000", "人民路8号"); view("tv_save").performClick() }
        // The region chosen in fillAddress is shown with no separators.
        assertEquals("湖南省长沙市芙蓉区", list.text("tv_address"))
        edit({ row("王五").findViewById<View>(R.id.iv_arrow).performClick() }) {
            (view("et_receiver") as EditText).setText("王五一")
            view("tv_submit").performClick()
        }
        edit({ list.view("layout_add").performClick() }) {
            fillAddress("赵六", "13600000000", "解放路9号")
            view("switch_button").performClick()
            view("tv_save").performClick()
        }
        // Even with the switch tapped while adding 赵六, the star stays on 王五一.
        assertEquals(listOf("王五一*", "赵六"), rows())
        edit({ row("赵六").findViewById<View>(R.id.iv_arrow).performClick() }) {
            (view("et_mobile") as EditText).setText("13600000001")
            view("tv_submit").performClick()
        }
        // Changing only 赵六's phone leaves the names and the star as they were.
        assertEquals(listOf("王五一*", "赵六"), rows())
        edit({ row("赵六").findViewById<View>(R.id.iv_arrow).performClick() }) {
            view("switch_button").performClick()
            view("tv_submit").performClick()
        }
        // Tapping the switch in 赵六's edit form moves the star from 王五一 to 赵六.
        assertEquals(listOf("王五一", "赵六*"), rows())
        edit({ row("王五一").findViewById<View>(R.id.iv_arrow).performClick() }) { view("tv_delete").performClick() }
        assertEquals(listOf("赵六*"), rows())
    }

    /**
     * One shipped order, 20 copies of it and one unpaid copy: the list must page out to 21 without
     * the unpaid one, and the details must show the shipped order's items and parcel.
     */
    @Test
    fun ordersArePagedByStatusAndDetailsShowItemsAndLogistics() {
        val uid = signIn()
        shippedOrder(uid)
        val orders = server.orders[uid]!!
        // Adds to the server's list directly. Each copy of the shipped order gets its own orderNo
        // and createdTime 0, making 21 orders with status 2 including the original.
        repeat(20) { orders.add(orders.last().deepCopy().apply { addProperty("orderNo", "PAGE$it"); addProperty("createdTime", 0) }) }
        // A copy set to status 0, which must never appear in this list.
        orders.add(orders[0].deepCopy().apply { addProperty("orderNo", "UNPAID"); addProperty("status", 0) })
        val list = run.start(OrderListActivity::class.java)
        val rv = list.view("rv_list") as RecyclerView
        // Waits for at least 20 rows, then scrolls to the last one so the list fetches more until
        // it holds all 21.
        TestBackend.waitFor { rv.adapter!!.itemCount >= 20 }
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        TestBackend.waitFor { (rv.adapter as BaseQuickAdapter<*, *>).data.size == 21 }
        // 21 held and none of them UNPAID, so orders with status 0 stay out of this list.
        assertTrue((rv.adapter as BaseQuickAdapter<*, *>).data.none { (it as OrderData).orderNo == "UNPAID" })

        rv.scrollToPosition(0)
        TestBackend.waitFor { list.shown("tv_status").any { (it as TextView).text.toString() == "物流状态：待收货" } }
        // The status text sits inside the row, so its parent view is the one tapped.
        list.shown("tv_status").first { (it as TextView).text.toString() == "物流状态：待收货" }.let { it.parent as View }.performClick()
        val details = run.start(OrderDetailsActivity::class.java, shadowOf(list).nextStartedActivity)
        // shippedOrder's express name and number, joined by a colon.
        TestBackend.waitFor { details.text("tv_express") == "圆通速递:YT2000000002" }
        assertEquals("认知闪卡 100张", details.text("tv_name"))
        // The count 2 equals the number of traces in shippedOrder's express record.
        assertEquals(2, (details.view("rv_list") as RecyclerView).adapter!!.itemCount)
    }
}
