/*
 * Shows one learning-level card on the home page. The adapter is chosen by the level id and builds
 * the card's view. Its data comes from the level list in the activity-scoped MainViewModel.
 * initView adds the view and sets the click handler. initLiveDataObserve later fills in the
 * matching level. A click opens StudyPathActivity with that level's id and name.
 */
package com.prisania.lpnativelib.ui.fragment

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.prisania.lpnativelib.base.BaseFrameFragment
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.databinding.FragmentHomePageLevelBinding
import com.prisania.lpnativelib.entity.HomePageLevelData
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.adapter.BaseHomeLevelFragmentAdapter
import com.prisania.lpnativelib.ui.adapter.HomeLevelFragmentAdapter
import com.prisania.lpnativelib.ui.viewmodel.MainViewModel
import com.prisania.lpnativelib.ui.wiki.StudyPathActivity

// 主页对应学习段位的FRAGMENT
// 参数 data 段位ID，参数 data_more_1 位置的偏移值
internal class HomeLeveFragment : BaseFrameFragment<FragmentHomePageLevelBinding, BaseViewModel>() {

    // 位置的偏移值
    private val offset : Int by lazy { arguments?.getInt("data_more_1") ?: 0 }
    // 当前段位id
    val levelId: Int by lazy { arguments?.getInt("data") ?: 1 }
    // 对应段位ID-适配器
    private val adapter: HomeLevelFragmentAdapter by lazy {
        // The adapter type depends on levelId. If arguments exist but lack "data", getInt returns
        // 0, so the fallback of 1 applies only when there are no arguments at all.
        BaseHomeLevelFragmentAdapter.adapterFactory.createAdapter(levelId)
    }
    // 主界面的ViewModel
    private val mainViewModel by lazy {
        // Scoped to the activity, so this fragment sees the same level list as the activity and
        // its other fragments. It must not be touched before the fragment is attached.
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    // 对应段位数据
    private var levelData: HomePageLevelData? = null

    override fun FragmentHomePageLevelBinding.initView() {
        val binding = this
        mBinding.rootView.addView(adapter.onCreateView(layoutInflater, binding.rootView, offset))
        adapter.onClick {
            // Tracking and the button sound run on every click, even before data arrives. The
            // level name falls back to an empty string.
            TrackBean("homepagePediaLevel").putParam("levelName", levelData?.level_name ?: "").track()
            EventViewModel.globalEventViewModel.openBtnSound()
            // Navigation happens only once a matching level has been observed.
            levelData?.let {
                startActivity(
                    Intent(currentContext(), StudyPathActivity::class.java)
                        .putExtra("data", it.id)
                        .putExtra("data_more_1", it.level_name)
                )
            }
        }
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // Each emission replaces levelData. If no item has this id, levelData becomes null, so
        // clicks stop navigating, while the view keeps whatever data it showed last.
        mainViewModel.levelDataList.observe(this) { list ->
            levelData = list.find { item-> item.id == levelId }
            levelData?.let { item ->
                adapter.setViewData(item)
            }
        }
    }
}
