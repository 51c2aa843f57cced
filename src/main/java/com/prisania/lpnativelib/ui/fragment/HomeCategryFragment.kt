/*
 * Shows a list of ResourceDetail items, each with a cover image and a name, taken from the
 * fragment's "data" argument. No request is made. The adapter is filled once, when the base class
 * calls initLiveDataObserve, and a decoration spaces out every item after the first.
 */
package com.prisania.lpnativelib.ui.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameFragment
import com.prisania.lpnativelib.databinding.FragmentHomeCategryBinding
import com.prisania.lpnativelib.entity.ResourceDetail
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ui.viewmodel.MainViewModel
import com.prisania.lpnativelib.util.MarginDecoration

internal class HomeCategryFragment : BaseFrameFragment<FragmentHomeCategryBinding, MainViewModel>() {

    /**
     * Built lazily, so initView and initLiveDataObserve share one instance. Each row loads headUrl
     * into the cover view and shows name.
     */
    private val mAdapter by lazy {
        object : BaseQuickAdapter<ResourceDetail, BaseViewHolder>(R.layout.item_categry_video) {
            override fun convert(holder: BaseViewHolder, item: ResourceDetail) {
                holder.getView<ImageView>(R.id.iv_cover).load(item.headUrl)
                holder.setText(R.id.tv_name, item.name)
            }
        }
    }

    override fun FragmentHomeCategryBinding.initView() {
        val binding = this
        binding.rvVideo.adapter = mAdapter
        // Converted once here rather than on every layout pass, then reused as the left inset for
        // positions 1 and up.
        val paddingAll = dp2px(40f)
        // 除第一项外，每项左侧留出间距
        binding.rvVideo.addItemDecoration(MarginDecoration { outRect, itemPosition ->
            if (itemPosition != 0) {
                outRect.set(paddingAll, 0, 0, 0)
            }
        })
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // The list comes only from the arguments bundle. If there are no arguments, or no "data"
        // key, the adapter is left empty.
        arguments?.getParcelableArrayList<ResourceDetail>("data")?.let {
            mAdapter.setNewInstance(it)
        }
    }

}
