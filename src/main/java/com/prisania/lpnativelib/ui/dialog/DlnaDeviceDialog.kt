/*
 * A centered popup that lists DLNA devices so the user can choose one. initParam must run before
 * the popup is shown, since it seeds the list and sets the lateinit callbacks used by item taps
 * and by dismiss(). clickClose records how the popup was closed, and the overridden dismiss passes
 * it to the dismiss callback. updateData replaces the shown list.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.lxj.xpopup.core.CenterPopupView
import com.xdkj.dlna.bean.DeviceInfo

/**
 * 设备选择弹窗
 */
class DlnaDeviceDialog(context: Context) : CenterPopupView(context) {

    private lateinit var resultCallback: (DeviceInfo) -> Unit

    private lateinit var dismissCallback: (clickClose: Int) -> Unit

    private val data: MutableList<DeviceInfo> = arrayListOf()

    // -1 是销毁
    //  0 是设备
    //  1 是返回
    private var clickClose = -1

    fun initParam(
        list: List<DeviceInfo>,
        result: (DeviceInfo) -> Unit,
        dismiss: (clickClose: Int) -> Unit
    ): DlnaDeviceDialog {
        data.addAll(list)
        resultCallback = result
        dismissCallback = dismiss
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_dlna_device_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).clickDelay(clickLimit = true) {
            clickClose = 1
            dismiss()
        }
        val device = findViewById<RecyclerView>(R.id.rv_device)
        device.adapter = mAdapter
        device.setHasFixedSize(true)
    }

    /**
     * Backed by data, so devices added in initParam appear; property initializers run at
     * construction, before onCreate assigns the adapter.
     */
    private val mAdapter: BaseQuickAdapter<DeviceInfo, BaseViewHolder> =
        object : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_dlna_device_layout, data) {
            override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
                holder.setText(R.id.tv_name, item.getName())
                holder.itemView.clickDelay {
                    // The result callback runs first, then clickClose becomes 0, so the dismiss
                    // callback receives 0.
                    resultCallback(item)
                    clickClose = 0
                    dismiss()
                }
            }
        }

    fun updateData(list: MutableList<DeviceInfo>): DlnaDeviceDialog {
        mAdapter.setNewInstance(list)
        return this
    }

    override fun dismiss() {
        // The callback runs before the popup closes and throws if initParam was never called.
        dismissCallback.invoke(clickClose)
        super.dismiss()
    }

    override fun getMaxWidth(): Int {
        // Width is capped at 360 dp converted to pixels.
        return context.dp2px(360F)
    }
}
