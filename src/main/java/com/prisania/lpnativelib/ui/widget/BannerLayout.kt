/*
 * Hosts a ViewPager whose adapter builds one page per banner from the current list and item
 * layout. notifyDataChange replaces the list and initItemLayout swaps the layout. Both rebuild
 * every page, because getItemPosition returns POSITION_NONE. Each page's tap reports the banner at
 * the pager's current item to the listener.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.ViewBannerBinding
import com.prisania.lpnativelib.entity.StoreBanner
import com.prisania.lpnativelib.ktx.load

/**
 * Banner carousel: one page per [StoreBanner], each inflated from the item layout (its
 * view_banner_image shows the banner's picture), turned automatically by the
 * [AutoScrollViewPager]. A tap on a page reports the banner on show.
 */
class BannerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private val banners = ArrayList<StoreBanner>()
    private val adapter = BannerAdapter()
    @LayoutRes
    private var itemLayout = R.layout.item_view_banner
    private var listener: OnBannerViewClickListener? = null

    init {
        binding.vpBanner.adapter = adapter
    }

    fun initItemLayout(@LayoutRes layoutRes: Int) {
        itemLayout = layoutRes
        // Existing pages are rebuilt from the new layout, because every page reports
        // POSITION_NONE.
        adapter.notifyDataSetChanged()
    }

    fun setOnBannerViewClickListener(listener: OnBannerViewClickListener) {
        this.listener = listener
    }

    fun notifyDataChange(list: List<StoreBanner>) {
        banners.clear()
        banners.addAll(list)
        adapter.notifyDataSetChanged()
        // After a replacement, the carousel starts again from the first banner.
        binding.vpBanner.currentItem = 0
    }

    private inner class BannerAdapter : PagerAdapter() {
        override fun getCount(): Int = banners.size

        /**
         * instantiateItem returns the page view itself, so identity is the match.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = LayoutInflater.from(container.context).inflate(itemLayout, container, false)
            // Every item layout must contain an ImageView with this id for the picture to load.
            val image = page.findViewById<ImageView>(R.id.view_banner_image)
            image.load(banners[position].pic)
            page.setOnClickListener {
                // Uses the pager's current item rather than position, and getOrNull yields null if
                // the list has since become shorter.
                listener?.onBannerClick(banners.getOrNull(binding.vpBanner.currentItem))
            }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        // Pages are rebuilt whenever the list or the item layout changes.
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE
    }

    interface OnBannerViewClickListener {
        fun onBannerClick(activeBean: StoreBanner?)
    }
}
