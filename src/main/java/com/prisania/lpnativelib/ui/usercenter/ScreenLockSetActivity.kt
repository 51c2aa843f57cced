/*
 * Lets the user choose a screen-time limit and saves it through ScreenTimeManager. The choices are
 * unlimited, 15, 30 or 45 minutes, or a custom value. initView reads the stored limit in seconds,
 * highlights the matching row and records the choice in screenType. Each row click first calls
 * restChecked to clear the previously highlighted row, then highlights the new one. On submit, a
 * preset choice hands its save step as a callback to ParentLock2Dialog, while the custom choice
 * opens InputScreenTimeDialog, which takes minutes and stores seconds.
 */
package com.prisania.lpnativelib.ui.usercenter

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.databinding.ActivityScreenLockSetBinding
import com.prisania.lpnativelib.helper.ScreenTimeManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.ui.dialog.InputScreenTimeDialog
import com.prisania.lpnativelib.ui.dialog.ParentLock2Dialog
import com.lxj.xpopup.XPopup
import kotlin.math.roundToInt

class ScreenLockSetActivity : BaseFrameActivity<ActivityScreenLockSetBinding, BaseViewModel>() {

    /**
     * Holds -1 until initView runs, then 1 (unlimited), 2 (15 min), 3 (30 min), 4 (45 min) or 5
     * (custom). initView, the row clicks, restChecked and submit all read and write this value.
     */
    private var screenType = -1

    override fun ActivityScreenLockSetBinding.initView() {
        // The stored limit is compared in seconds: -1 means no limit, and 900, 1800 and 2700 are
        // 15, 30 and 45 minutes times 60.
        val currentScreenTime = ScreenTimeManager.currentScreenTime
        screenType = when {
            currentScreenTime == -1L ->  {
                //不限时
                tvUnlimited.setTextColor(ContextCompat.getColor(this@ScreenLockSetActivity, R.color.color_FFE600))
                ivUnlimited.setImageResource(R.drawable.screen_set_checked)
                1
            }
            currentScreenTime == 900L -> {
                //15分钟
                tvMinutesFifteen.setTextColor(ContextCompat.getColor(this@ScreenLockSetActivity, R.color.color_FFE600))
                ivMinutesFifteen.setImageResource(R.drawable.screen_set_checked)
                2
            }
            currentScreenTime == 1800L -> {
                //30分钟
                tvMinutesThirty.setTextColor(ContextCompat.getColor(this@ScreenLockSetActivity, R.color.color_FFE600))
                ivMinutesThirty.setImageResource(R.drawable.screen_set_checked)
                3
            }
            currentScreenTime == 2700L -> {
                //45分钟
                tvMinutesFortyFive.setTextColor(ContextCompat.getColor(this@ScreenLockSetActivity, R.color.color_FFE600))
                ivMinutesFortyFive.setImageResource(R.drawable.screen_set_checked)
                4
            }
            else -> {
                //自定义
                tvCustom.setTextColor(ContextCompat.getColor(this@ScreenLockSetActivity, R.color.color_FFE600))
                ivCustom.setImageResource(R.drawable.screen_set_checked)
                5
            }
        }

        // The used-time row is hidden only when there is no limit.
        if (screenType == 1) {
            layoutUserTime.gone()
        } else {
            layoutUserTime.visible()
            // Seconds are divided by 60.0 and rounded to the nearest minute, with ties going up:
            // 89 s gives 1.48, shown as 1, and 90 s gives 1.5, shown as 2.
            tvUserTime.text = "${(ScreenTimeManager.usedForegroundTime.div(60.0)).roundToInt()}分钟"
        }

        // Clicks are wired after screenType is set, so the first restChecked call clears the row
        // that initView highlighted.
        initViewClick(this)
    }

    private fun initViewClick(binding: ActivityScreenLockSetBinding) {
        binding.ivBack.clickDelay {
            this.onBackPressed()
        }

        // Clicking the row that is already selected does nothing. restChecked has to run before
        // screenType is overwritten, because it clears the row named by the old value.
        binding.layoutUnlimited.clickDelay(true) {
            if (screenType != 1) {
                restChecked(binding)
                binding.tvUnlimited.setTextColor(ContextCompat.getColor(this, R.color.color_FFE600))
                binding.ivUnlimited.setImageResource(R.drawable.screen_set_checked)
                screenType = 1
            }
        }

        binding.layoutMinutesFifteen.clickDelay(true) {
            if (screenType != 2) {
                restChecked(binding)
                binding.tvMinutesFifteen.setTextColor(ContextCompat.getColor(this, R.color.color_FFE600))
                binding.ivMinutesFifteen.setImageResource(R.drawable.screen_set_checked)
                screenType = 2
            }
        }

        binding.layoutMinutesThirty.clickDelay(true) {
            if (screenType != 3) {
                restChecked(binding)
                binding.tvMinutesThirty.setTextColor(ContextCompat.getColor(this, R.color.color_FFE600))
                binding.ivMinutesThirty.setImageResource(R.drawable.screen_set_checked)
                screenType = 3
            }
        }

        binding.layoutMinutesFortyFive.clickDelay(true) {
            if (screenType != 4) {
                restChecked(binding)
                binding.tvMinutesFortyFive.setTextColor(ContextCompat.getColor(this, R.color.color_FFE600))
                binding.ivMinutesFortyFive.setImageResource(R.drawable.screen_set_checked)
                screenType = 4
            }
        }

        binding.layoutCustom.clickDelay(true) {
            if (screenType != 5) {
                restChecked(binding)
                binding.tvCustom.setTextColor(ContextCompat.getColor(this, R.color.color_FFE600))
                binding.ivCustom.setImageResource(R.drawable.screen_set_checked)
                screenType = 5
            }
        }

        // Preset choices (1–4) save immediately once the dialog invokes the callback. Custom (5)
        // needs a number first, so it opens the input dialog instead.
        binding.tvSubmit.clickDelay(true) {
            if (screenType != 5) {
                // Nothing is saved or closed unless ParentLock2Dialog invokes this callback.
                showParentLockDialog {
                    when(screenType) {
                        1 -> {
                            // Unlimited stops the counting rather than storing -1 through
                            // setScreenTime.
                            ScreenTimeManager.cancelCounting()
                            this.onBackPressed()
                        }
                        2 -> {
                            // The argument is in seconds, matching the 900 that initView checks
                            // for.
                            ScreenTimeManager.setScreenTime(900)
                            this.onBackPressed()
                        }
                        3 -> {
                            ScreenTimeManager.setScreenTime(1800)
                            this.onBackPressed()
                        }
                        4 -> {
                            ScreenTimeManager.setScreenTime(2700)
                            this.onBackPressed()
                        }
                    }
                }
            } else {
                showInputTimeDialog()
            }
        }
    }

    override fun initRequestData() {
    }

    /**
     * Because this runs on every onStart, the system UI is hidden again each time the activity
     * returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUI()
    }

    /**
     * Resets only the row named by the current screenType to white text and the normal icon. A
     * value of -1 matches no branch and changes nothing.
     */
    private fun restChecked(binding: ActivityScreenLockSetBinding) {
        when(screenType) {
            1 -> {
                binding.tvUnlimited.setTextColor(Color.WHITE)
                binding.ivUnlimited.setImageResource(R.drawable.screen_set_normal)
            }
            2 -> {
                binding.tvMinutesFifteen.setTextColor(Color.WHITE)
                binding.ivMinutesFifteen.setImageResource(R.drawable.screen_set_normal)
            }
            3 -> {
                binding.tvMinutesThirty.setTextColor(Color.WHITE)
                binding.ivMinutesThirty.setImageResource(R.drawable.screen_set_normal)
            }
            4 -> {
                binding.tvMinutesFortyFive.setTextColor(Color.WHITE)
                binding.ivMinutesFortyFive.setImageResource(R.drawable.screen_set_normal)
            }
            5 -> {
                binding.tvCustom.setTextColor(Color.WHITE)
                binding.ivCustom.setImageResource(R.drawable.screen_set_normal)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun showParentLockDialog(callback: () -> Unit) {
        // The popup is destroyed when dismissed and can be closed by the back key or a touch
        // outside. In that case the callback is not run here.
        XPopup.Builder(this)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .asCustom(ParentLock2Dialog(this) { callback() }).show()

    }

    /**
     * Opens a popup with the same configuration as the parent-lock dialog and applies the entered
     * custom value.
     */
    private fun showInputTimeDialog() {
        XPopup.Builder(this)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .asCustom(InputScreenTimeDialog(this) {
                // The entered value is taken as minutes, so 20 becomes 1200 seconds. After saving,
                // the activity closes.
                ScreenTimeManager.setScreenTime(it*60L)
                onBackPressed()
            }).show()
    }
}
