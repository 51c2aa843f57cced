/*
 * Drives the user centre screen under Robolectric against a local test backend. Each test signs in
 * by SMS, builds the activity, waits for server data to fill the item views, and then taps items
 * to check which activity was started. The backend starts once per class, while each test first
 * clears the cached user and records consent. The first test also walks the study history and
 * about-us tabs. The second follows a birthday from the date picker to the server and back into
 * the centre's age row.
 */
package com.prisania.lpnativelib.usercenter

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.started
import com.prisania.lpnativelib.app.tap
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.net.ApiService
import com.prisania.lpnativelib.net.NetServiceCreator
import com.prisania.lpnativelib.ui.store.OrderListActivity
import com.prisania.lpnativelib.ui.store.SelectAddressActivity
import com.prisania.lpnativelib.ui.usercenter.ScreenLockSetActivity
import com.prisania.lpnativelib.ui.usercenter.UserCenterActivity
import com.prisania.lpnativelib.ui.widget.UserCenterItemView
import com.prisania.lpnativelib.ui.wiki.SetAgeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class UserCentreTest {
    companion object {
        /**
         * Runs once for the class, so both tests talk to the same backend and its state is not
         * reset between them.
         */
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Clearing the cached user before consent means every test starts signed out; the test's
        // own sign-in call then fills it again.
        UserInfoManager.userInfoLiveData.value = null
        SignIn.consent()
    }

    /**
     * setup() runs create, start and resume so the views exist, but server-fed values arrive
     * later, hence the waitFor calls before reading them.
     */
    private fun centre() = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()

    /**
     * The result is a platform type, so the waits guard it with ?. while the later assertions
     * dereference it directly.
     */
    private fun UserCenterActivity.item(id: Int) = findViewById<UserCenterItemView>(id)

    @Test
    fun accountPageStudyHistoryAndAboutPage() {
        SignIn.bySms("13700000001")
        // Uploads a watch record for content 1021 at 40 percent before the centre opens, so the
        // study-history tab has a row to show; runBlocking makes the upload finish before the
        // activity is built.
        runBlocking {
            NetServiceCreator.create(ApiService::class.java).uploadMediaRecord(
                hashMapOf("uid" to UserInfoManager.getUid(), "content_id" to 1021, "category_id" to 1, "proportion" to 40))
        }
        val centre = centre()
        // Waiting for the order count's text marks that the account data has loaded before the
        // other rows are read.
        TestBackend.waitFor { centre.item(R.id.item_order)?.valueText?.endsWith("个订单") == true }
        assertEquals("宝贝", centre.item(R.id.uci_baby_name).valueText)
        // The phone number is shown masked: the first three and last four digits are kept and the
        // middle four starred.
        assertEquals("137****0001", centre.item(R.id.uci_login_model).valueText)
        assertEquals(app.getString(R.string.lpnative_have_nothing), centre.item(R.id.uci_vip_info).valueText)
        // The account row is compared with LocalDate.now().toString(), which is the ISO yyyy-MM-dd
        // form.
        assertEquals(LocalDate.now().toString(), centre.item(R.id.uci_account_manager).valueText)
        tap(centre.item(R.id.uci_logistics_info).buttonTextView)
        started().let {
            assertEquals(SelectAddressActivity::class.java.name, it.component!!.className)
            // The address screen gets the int extra "data" set to 1; the default of 0 makes a
            // missing extra fail the check.
            assertEquals(1, it.getIntExtra("data", 0))
        }
        tap(centre.item(R.id.item_order).buttonTextView)
        assertEquals(OrderListActivity::class.java.name, started().component!!.className)

        centre.findViewById<android.widget.RadioButton>(R.id.rb_study_history).isChecked = true
        // Checking the radio button switches the page title to the button's own text.
        assertEquals(centre.findViewById<android.widget.RadioButton>(R.id.rb_study_history).text, centre.findViewById<TextView>(R.id.tv_title).text)
        var history: RecyclerView? = null
        // The pager's recycler is looked up inside the wait because the page may not be laid out
        // yet when the button is checked; a bound view holder at position 0 is needed, not just a
        // count.
        TestBackend.waitFor {
            history = centre.findViewById<ViewGroup>(R.id.view_pager).findViewById(R.id.recycler_view)
            (history?.adapter?.itemCount ?: 0) > 0 && history?.findViewHolderForAdapterPosition(0) != null
        }
        val row = history!!.findViewHolderForAdapterPosition(0)!!.itemView
        // The first history row carries the title the backend gives content 1021, the record
        // uploaded at the start.
        assertEquals("彩虹的颜色", row.findViewById<TextView>(R.id.tv_title).text.toString())

        centre.findViewById<android.widget.RadioButton>(R.id.rb_about_us).isChecked = true
        // The version row is read only once it is shown, that is, after the about page is
        // displayed.
        TestBackend.waitFor { centre.item(R.id.uci_version)?.isShown == true }
        assertEquals("1.0.0", centre.item(R.id.uci_version).valueText)
        tap(centre.item(R.id.uci_screen_time))
        assertEquals(ScreenLockSetActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun aBirthdayPickedInTheDatePickerReachesTheServer() {
        SignIn.bySms("13700000002")
        val centre = centre()
        TestBackend.waitFor { centre.item(R.id.uci_baby_age)?.isShown == true }
        tap(centre.item(R.id.uci_baby_age).buttonTextView)
        val intent = started()
        assertEquals(SetAgeActivity::class.java.name, intent.component!!.className)

        // The picker screen is built from the very intent the centre started, so it sees the same
        // extras.
        val setAge = Robolectric.buildActivity(SetAgeActivity::class.java, intent).setup().get()
        val years = (setAge.findViewById<ViewGroup>(R.id.data_select_view).getChildAt(0) as ViewGroup)
            .findViewById<RecyclerView>(R.id.lp_date_recycler)
        years.smoothScrollToPosition(years.adapter!!.itemCount - 1 - 5) // five years back
        // Idling the main looper for three seconds of fake time lets the smooth scroll settle
        // before next is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        tap(setAge.findViewById(R.id.btn_next))
        val uid = UserInfoManager.getUid()
        // The birthday is read from the server only after the picker screen is finishing.
        TestBackend.waitFor { setAge.isFinishing }
        // The server holds the birthday as an ISO date string keyed by uid.
        val birthday = LocalDate.parse(TestBackend.server.state().birthdays[uid])
        assertEquals(LocalDate.now().year - 5, birthday.year)

        // Hands the picker's result code back to the centre as if the picker had returned, and the
        // age row is then expected to update.
        shadowOf(centre).receiveResult(intent, shadowOf(setAge).resultCode, null)
        // The expected age depends on whether the fifth birthday has passed this year. If the
        // picked day is still ahead, plusYears(5) is after today and the row reads 4岁; otherwise
        // it reads 5岁.
        TestBackend.waitFor { centre.item(R.id.uci_baby_age).valueText == "${if (birthday.plusYears(5) > LocalDate.now()) 4 else 5}岁" }
    }
}
