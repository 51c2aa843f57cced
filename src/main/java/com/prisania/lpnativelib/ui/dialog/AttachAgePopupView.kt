/*
 * An attached popup that lists strings and marks the row at index with a highlighted background. A
 * tap reports the row's position and text to the listener and then dismisses the popup. Rows are
 * built by a lazy adapter, which is first read in onCreate. For that reason initParam and
 * customConfig must run before the popup is created for the layout and list to take effect.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.graphics.Color
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.hjq.shape.layout.ShapeLinearLayout
import com.lxj.xpopup.R
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.VerticalRecyclerView

class AttachAgePopupView(context: Context, private val index: Int): AttachPopupView(context) {

    lateinit var recyclerView: RecyclerView
    /**
     * The adapter holds this same list, so initParam changes it in place rather than replacing it.
     */
    private val data = mutableListOf<String>()
    /**
     * The default row layout must contain tv_text and _ll_temp, which the default binding path
     * uses.
     */
    private var itemLayoutRes: Int = com.prisania.lpnativelib.R.layout._xpopup_adapter_age_text
    private var callback: OnSelectListener? = null
    private var adapterConvert: ((BaseViewHolder) -> Unit)? = null

    init {
        addInnerContent()
    }

    private val mAdapter by lazy {
        object : BaseQuickAdapter<String, BaseViewHolder>(itemLayoutRes, data) {

            override fun convert(holder: BaseViewHolder, item: String) {
                // holder.layoutPosition is read when the click happens, so the listener gets the
                // row's current position.
                holder.setText(R.id.tv_text, item).itemView.clickDelay {
                    callback?.onSelect(holder.layoutPosition, item)
                    dismiss()
                }

                // A custom binder replaces the highlight logic entirely, so no background reset is
                // done for those rows.
                if (adapterConvert != null) adapterConvert?.invoke(holder)
                else if (holder.layoutPosition == index) {
                    val shape = holder.getView<ShapeLinearLayout>(com.prisania.lpnativelib.R.id._ll_temp)
                        .shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#CBF7FF"))
                    // Index 0 rounds the top corners and the last index rounds the bottom corners,
                    // each by 6dp. With one item only the first branch matches. Middle rows are
                    // not given corners here.
                    when (index) {
                        0 -> shape.setRadius(context.dp2px(6f).toFloat(),
                            context.dp2px(6f).toFloat(), 0f, 0f)
                        data.size - 1 -> shape.setRadius(0f, 0f,
                            context.dp2px(6f).toFloat(), context.dp2px(6f).toFloat())
                    }
                    shape.intoBackground()
                } else {
                    // Recycled views may still carry a highlight, so every other row is reset to
                    // transparent with square corners.
                    holder.getView<ShapeLinearLayout>(com.prisania.lpnativelib.R.id._ll_temp)
                        .shapeDrawableBuilder
                        .setSolidColor(Color.TRANSPARENT)
                        .setRadius(0f, 0f, 0f, 0f)
                        .intoBackground()
                }
            }
        }
    }

    fun initParam(list: List<String>, listener: OnSelectListener) = apply {
        this.callback = listener
        this.data.clear()
        this.data.addAll(list)
    }

    fun customConfig(@LayoutRes itemRes: Int, callback: ((BaseViewHolder) -> Unit)? = null) = apply {
        itemLayoutRes = itemRes
        adapterConvert = callback
    }

    override fun getImplLayoutId(): Int = R.layout._xpopup_attach_impl_list

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        applyTheme()
    }

    protected fun applyTheme() {
        if (popupInfo.isDarkTheme) {
            applyDarkTheme()
        } else {
            applyLightTheme()
        }
        // The container colour follows the dark or light setting and uses the configured border
        // radius.
        attachPopupContainer.background = XPopupUtils.createDrawable(resources.getColor(
            if (popupInfo.isDarkTheme) R.color._xpopup_dark_color else R.color._xpopup_light_color),
            popupInfo.borderRadius)
    }

    /**
     * The cast needs the view from the list layout to be a VerticalRecyclerView. Dark theme turns
     * on the dark divider style.
     */
    protected override fun applyDarkTheme() {
        super.applyDarkTheme()
        (recyclerView as VerticalRecyclerView).setupDivider(true)
    }

    /**
     * The light theme calls setupDivider with false.
     */
    protected override fun applyLightTheme() {
        super.applyLightTheme()
        (recyclerView as VerticalRecyclerView).setupDivider(false)
    }
}
