package com.prisania.lpnativelib.ui.wiki

import android.content.Intent
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivitySelectLevelBinding
import com.prisania.lpnativelib.entity.AgeInfo
import com.prisania.lpnativelib.entity.LevelData
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ui.adapter.SelectLevelAdapter
import com.prisania.lpnativelib.ui.dialog.AttachAgePopupView
import com.prisania.lpnativelib.ui.viewmodel.SelectLevelViewModel
import com.lxj.xpopup.XPopup

/**
 * Level picker started by StudyPathActivity for a result, with the current age in
 * "PARAM_KEY_AGE_ID" / "PARAM_KEY_AGE_NAME". It lists the levels of an age; a tapped level (or the
 * first one with "next") goes back with result code 1000: "result_data" the level,
 * "result_data_more" the age id and "result_data_more_1" the age name.
 */
class SelectLevelActivity : BaseFrameActivity<ActivitySelectLevelBinding, SelectLevelViewModel>() {

    private var ageId = -1
    private var ageName = ""
    private var ages: List<AgeInfo> = emptyList()
    private val adapter = SelectLevelAdapter()

    override fun parseIntent() {
        super.parseIntent()
        ageId = intent.getIntExtra("PARAM_KEY_AGE_ID", -1)
        ageName = intent.getStringExtra("PARAM_KEY_AGE_NAME") ?: ""
    }

    override fun ActivitySelectLevelBinding.initView() {
        tvSelectAge.text = ageName
        rvMain.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> handBack(adapter.getItem(position)) }
        btnNext.clickDelay { adapter.data.firstOrNull()?.let { handBack(it) } }
        ivBack.clickDelay { onBackPressed() }
        tvSelectAge.clickDelay {
            if (ages.isEmpty()) return@clickDelay
            XPopup.Builder(this@SelectLevelActivity)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .atView(tvSelectAge)
                .asCustom(AttachAgePopupView(this@SelectLevelActivity, ages.indexOfFirst { it.id == ageId })
                    .initParam(ages.map { it.age_type }) { position, _ -> selectAge(ages[position]) })
                .show()
        }
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        mViewModel.ageInfo.observe(this) { list ->
            ages = list ?: emptyList()
            // An age not in the list (StudyPathActivity passes -1 until it knows its age) starts
            // at the first age.
            (ages.firstOrNull { it.id == ageId } ?: ages.firstOrNull())?.let { selectAge(it) }
        }
        mViewModel.levelDatas.observe(this) {
            adapter.setNewInstance(it.toMutableList())
        }
    }

    override fun initRequestData() {
        mViewModel.fetchAgeAndLevelList()
    }

    private fun selectAge(age: AgeInfo) {
        ageId = age.id
        ageName = age.age_type
        mBinding.tvSelectAge.text = ageName
        mViewModel.fetchLevelListInfoByAge(age.id)
    }

    private fun handBack(level: LevelData) {
        setResult(
            1000, Intent().putExtra("result_data", level)
                .putExtra("result_data_more", ageId)
                .putExtra("result_data_more_1", ageName)
        )
        finish()
    }
}
