/*
 * Covers SMS login, guest login and logout on the app's own screens. The backend starts once for
 * the whole class. Before each test the cached user is cleared and the sign-in SDK set up again,
 * so each test opens login screens with nobody signed in. Tests act through SignIn, then check
 * both the local stores, UserInfoManager and SpHelper, and the backend's accounts and watch
 * records.
 */
package com.prisania.lpnativelib.usercenter

import android.content.Context
import android.telephony.TelephonyManager
import android.widget.CheckBox
import androidx.viewpager2.widget.ViewPager2
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.started
import com.prisania.lpnativelib.app.tap
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.net.ApiService
import com.prisania.lpnativelib.net.NetServiceCreator
import com.prisania.lpnativelib.ui.usercenter.UserCenterActivity
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.ui.usercenter.login.QuickLoginActivity
import com.prisania.lpnativelib.ui.widget.UserCenterItemView
import com.prisania.lpnativelib.usercenter.SignIn.submit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        /**
         * Started once for the class, not once per test. Each test uses phone numbers that no
         * other test here uses.
         */
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val state get() = TestBackend.server.state()

    @Before
    fun start() {
        // Clearing the cached user and consenting again lets each test open login screens as if
        // nobody were logged in.
        UserInfoManager.userInfoLiveData.value = null
        SignIn.consent()
    }

    /** A watch record of the signed-in guest, as the player uploads it. */
    private fun watched(uid: Long, item: Int) = runBlocking {
        NetServiceCreator.create(ApiService::class.java)
            .uploadMediaRecord(hashMapOf("uid" to uid, "content_id" to item, "category_id" to 1, "proportion" to 100))
    }

    /**
     * A guest watches item 1011, and an SMS login with a new phone moves that record to the new
     * account and clears the guest id. Logout from the account page then opens one-key login,
     * because the device reports a number, and that screen signs the number in.
     */
    @Test
    fun smsLoginMergesTheGuestsRecordsLogoutReturnsToGuestAndOneKeyLoginSignsInAgain() {
        val guest = SignIn.asGuest()
        assertNotEquals(0L, guest)
        watched(guest, 1011)

        SignIn.bySms("13800000001")
        val user = UserInfoManager.userInfoLiveData.value!!
        assertEquals(state.accountByPhone["13800000001"], user.id)
        assertEquals(user.id, UserInfoManager.getUid())
        assertTrue(user.isExpired) // no VIP
        assertEquals(0L, SpHelper.getGuestId())
        assertTrue(state.records.any { it.uid == user.id && it.itemId == 1011 })
        // The guest keeps no records after the login, so they were moved, not copied.
        assertFalse(state.records.any { it.uid == guest })

        // logout from the account page, with a number on the device: the one-key screen opens
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("13900000002")
        val centre = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        // The account page masks the phone, keeping the first three and the last four digits:
        // 138****0001.
        TestBackend.waitFor { centre.findViewById<UserCenterItemView>(R.id.uci_login_model)?.valueText == "138****0001" }
        tap(centre.findViewById<UserCenterItemView>(R.id.uci_login_model).buttonTextView)
        // Right after the tap the middle token is empty, the uid is 0 and guest mode is on.
        assertEquals("", SpHelper.getMiddleToken())
        assertEquals(0L, UserInfoManager.getUid())
        assertTrue(SpHelper.isGuestLogin())
        val next = started()
        assertEquals(QuickLoginActivity::class.java.name, next.component!!.className)
        assertTrue(centre.isFinishing)
        assertNull(UserInfoManager.userInfoLiveData.value)

        // Reuses the started intent, so the one-key screen gets whatever the account page put in
        // it.
        val quick = Robolectric.buildActivity(QuickLoginActivity::class.java, next).setup().get()
        // The device line set above, masked the same way.
        assertEquals("139****0002", quick.findViewById<android.widget.TextView>(R.id.tv_phone_number).text.toString())
        quick.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        tap(quick.findViewById(R.id.btn_login))
        TestBackend.waitFor { quick.isFinishing && UserInfoManager.checkLogin() }
        assertEquals(state.accountByPhone["13900000002"], UserInfoManager.getUid())
        assertNotEquals("", SpHelper.getMiddleToken())
    }

    /**
     * A bad number gets no code, and a wrong code leaves the screen open with no account created.
     */
    @Test
    fun badPhoneEmptyCodeUnagreedTermsAndAWrongCodeAreRefused() {
        val login = SignIn.openLogin()
        // Too short at 10 digits, starting with 2, and too long at 12 digits: all three draw the
        // same toast.
        for (bad in listOf("1380000000", "23800000003", "138000000031")) {
            login.findViewById<android.widget.EditText>(R.id.et_phone_number).setText(bad)
            tap(login.findViewById(R.id.tv_get_validation_code))
            assertEquals(app.getString(R.string.lpnative_enter_valid_phone_number), ShadowToast.getTextOfLatestToast())
            // null here means no code was logged for that number.
            assertNull(SignIn.smsCode(bad))
        }

        submit(login, "13800000003", code = "")
        assertEquals(app.getString(R.string.lpnative_enter_validation_code), ShadowToast.getTextOfLatestToast())
        submit(login, "13800000003", agree = false)
        assertEquals("请认真阅读相关协议，并勾选已同意", ShadowToast.getTextOfLatestToast())
        // Chooses a code sure to be wrong. No code was requested yet, so smsCode is null and
        // 000000 is sent; 111111 is used only if 000000 happens to be the real code.
        submit(login, "13800000003", code = "000000".takeIf { it != SignIn.smsCode("13800000003") } ?: "111111")
        // The wrong-code toast comes back after the check with the server, so the test waits for
        // it.
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(login.isFinishing)
        assertFalse(UserInfoManager.checkLogin())
        assertFalse(state.accountByPhone.containsKey("13800000003"))
    }

    /**
     * Logging in to an account that already exists must leave the guest's watch records with the
     * guest.
     */
    @Test
    fun aKnownPhoneLogsInWithoutTakingTheGuestsRecords() {
        SignIn.bySms("13800000004") // the account now exists
        val account = UserInfoManager.getUid()
        // Forgetting the cached user and setting the stored uid to 0 lets the next guest login run
        // as it would on a signed-out device.
        UserInfoManager.userInfoLiveData.value = null
        SpHelper.saveUid(0)

        val guest = SignIn.asGuest()
        watched(guest, 1021)
        SignIn.bySms("13800000004")
        assertEquals(account, UserInfoManager.getUid())
        assertTrue(state.records.any { it.uid == guest && it.itemId == 1021 })
        // The guest id stays stored, unlike after the merge in the first test.
        assertEquals(guest, SpHelper.getGuestId())
    }
}
