/*
 * Lets the user pick a birth date, formats it as yyyy-MM-dd and submits it with the current uid
 * through the view model. initView stores each picker change in date and sends the commit when
 * Next is clicked. initLiveDataObserve then reacts to commitState: true returns
 * RESULT_CODE_COMMIT_SUCCESS to the caller and closes the screen, and false shows a failure toast.
 */
package com.prisania.lpnativelib.ui.wiki

import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivitySetAgeBinding
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ui.viewmodel.SetAgeViewModel
import com.prisania.lpnativelib.ui.widget.DateSelectView
import com.tal.user.fusion.util.TalAccToastUtil
import java.text.SimpleDateFormat
import java.util.Date

/** 填写出生日期 */
class SetAgeActivity : BaseFrameActivity<ActivitySetAgeBinding, SetAgeViewModel>() {

    companion object{
        /**
         * Result code passed to setResult only after a successful commit; callers compare against
         * it.
         */
        const val RESULT_CODE_COMMIT_SUCCESS = 1000
    }

    /**
     * Milliseconds from the date picker. Set as soon as the listener is registered, since
     * setDateChangeLis reports the picker's current date at once.
     */
    var date: Long = 0

    /**
     * Last formatted date sent to the view model, in yyyy-MM-dd form.
     */
    var birthday: String = ""

    override fun ActivitySetAgeBinding.initView() {
        btnNext.clickDelay {
            // Uses the default locale and time zone to turn the millisecond value into a calendar
            // day, for example 2010-03-05.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            birthday = simpleDateFormat.format(Date(date))
            mViewModel.commitBirthday(birthday, UserInfoManager.getUid())
        }
        dataSelectView.setDateChangeLis(object :DateSelectView.DateChangeListener{
            override fun onDateChange(dateLong: Long) {
                date = dateLong
            }
        })
        ivBackBtn.clickDelay {
            onBackPressed()
        }
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        mViewModel.commitState.observe(this) {
            if (it) {
                setResult(RESULT_CODE_COMMIT_SUCCESS)
                finish()
            } else {
                TalAccToastUtil.showToast(this,"提交信息失败")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        hideSystemUI()
    }
}
