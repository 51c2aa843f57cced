/*
 * Checks the store's refusals and the ways a payment can end, with the same setup as the flow
 * tests: a backend started before each test, a per-test AppRun closed after it, and a new
 * signed-in account. One test feeds the address form bad input and expects a particular toast each
 * time, with nothing reaching the server. The others reach the QR code and watch the payment poll
 * end in three ways: closed by hand, paid, or timed out into a retry that places a new order.
 */
package com.prisania.lpnativelib.store

import android.widget.EditText
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.AppRun
import com.prisania.lpnativelib.app.passParentLock
import com.prisania.lpnativelib.app.tap
import com.prisania.lpnativelib.ui.store.AddAddressActivity
import com.prisania.lpnativelib.ui.store.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The store's rules and branches: address checks, the end of the payment poll, the unpaid retry. */
@RunWith(RobolectricTestRunner::class)
class StoreRulesTest {
    @Before
    fun backend() {
        TestBackend.start()
    }

    private val run = AppRun()

    @After
    fun close() = run.close()

    private val server get() = TestBackend.server.state()

    /**
     * Each refused call sets all three fields, taps save and expects one string resource's toast.
     * The cases follow the form's checks in order, so each case fills the fields that the earlier
     * checks needed.
     */
    @Test
    fun addressFormRefusesEmptyOrBadFieldsAndSendsNothing() {
        val uid = signIn()
        val form = run.start(AddAddressActivity::class.java)
        fun refused(string: Int, receiver: String, mobile: String, details: String) {
            (form.view("et_receiver") as EditText).setText(receiver)
            (form.view("et_mobile") as EditText).setText(mobile)
            (form.view("et_details") as EditText).setText(details)
            tap(form.view("tv_save"))
            assertEquals(form.getString(string), ShadowToast.getTextOfLatestToast())
        }
        // A receiver of two spaces counts as empty, so the hint appears rather than the length
        // warning that the single character 王 draws next.
        refused(R.string.address_receiver_hint, "  ", "", "")
        refused(R.string.address_receiver_waring, "王", "", "")
        refused(R.string.address_mobile_hint, "王五", "", "")
        // 2380000000 is ten digits and starts with 2, so it draws the warning, not the empty hint.
        refused(R.string.address_mobile_waring, "王五", "2380000000", "")
        refused(R.string.address_area_hint, "王五", "13800000000", "")
        // The region is picked only here, because refused never touches tv_area. From here on the
        // area check passes.
        form.fillAddress("王五", "13800000000", "")
        refused(R.string.address_details_hint, "王五", "13800000000", "")
        // 121 characters of details draw the length warning.
        refused(R.string.address_details_waring, "王五", "13800000000", "a".repeat(121))
        // No refusal reached the server: this uid has no addresses.
        assertTrue(server.addresses[uid].isNullOrEmpty())
    }

    @Test
    fun closingTheQrCodeStopsThePollingWithoutAFailure() {
        signIn()
        val store = run.start(StoreActivity::class.java)
        store.buyFirstWithWeChat()
        store.waitShown("iv_code")
        store.view("iv_close").performClick()
        idleSeconds(61)
        assertTrue(store.shown("tv_keep").isEmpty())
    }

    @Test
    fun aPaidOrderEndsThePollingWithTheSuccessDialog() {
        val uid = signIn()
        server.paidUsers.add(uid) // test code alone may make a user paid
        val store = run.start(StoreActivity::class.java)
        store.buyFirstWithWeChat()
        // For a paid user the order's status becomes 1, and the success dialog replaces the QR
        // code.
        store.waitShown("tv_virtual_confirm")
        assertTrue(store.shown("iv_code").isEmpty())
        assertEquals(1, server.orders[uid]!!.last().get("status").asInt)
        store.view("tv_virtual_confirm").performClick()
        assertTrue(store.isFinishing)
    }

    @Test
    fun anUnpaidCheckoutOffersARetryThatMakesANewOrderWithTheSameMethod() {
        val uid = signIn()
        val pay = run.checkoutFirstToy(run.start(StoreActivity::class.java))
        pay.view("tv_alipay_type_name").performClick()
        pay.view("tv_payment").performClick()
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast())
        pay.view("layout_add").performClick()
        val add = shadowOf(pay).nextStartedActivity
        val form = run.start(AddAddressActivity::class.java, add)
        form.fillAddress("王五", "13800000000", "人民路8号")
        form.view("tv_save").performClick()
        TestBackend.waitFor { shadowOf(form).resultIntent != null }
        shadowOf(pay).receiveResult(add, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        pay.view("tv_payment").performClick()
        pay.passParentLock()
        pay.waitShown("iv_code")
        // Count taken before the poll ends. The retry must add exactly one order.
        val orders = server.orders[uid]!!.size
        idleSeconds(61)
        pay.waitShown("tv_keep")
        pay.view("tv_keep").performClick()
        pay.waitShown("iv_code")
        assertEquals(orders + 1, server.orders[uid]!!.size)
        // The retry keeps the Alipay choice, recorded as payMethod 9.
        assertEquals(9, server.orders[uid]!!.last().get("payMethod").asInt)
    }
}
