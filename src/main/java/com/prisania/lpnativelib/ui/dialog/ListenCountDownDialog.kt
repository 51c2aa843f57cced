/*
 * Centered popup offering eight playback timers in a two-column grid. The caller must call
 * initParam before the popup is created, because onCreate wires callback and createData reads
 * checked to mark the row whose type matches. Tapping a row stores its timer in
 * ListenAudioViewModel.lastCountdown, passes that timer's type to callback and dismisses. The
 * marked row is drawn with the selected colours.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.CurrentTimer
import com.prisania.lpnativelib.entity.FSongTimer
import com.prisania.lpnativelib.entity.FifteenthTimer
import com.prisania.lpnativelib.entity.FortyFifthTimer
import com.prisania.lpnativelib.entity.NoneTimer
import com.prisania.lpnativelib.entity.OneHourTimer
import com.prisania.lpnativelib.entity.TSongTimer
import com.prisania.lpnativelib.entity.ThirtiethTimer
import com.prisania.lpnativelib.entity.TimerData
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ui.viewmodel.ListenAudioViewModel
import com.prisania.lpnativelib.util.MarginDecoration
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView

class ListenCountDownDialog(context: Context) : CenterPopupView(context) {

    /**
     * This is lateinit, so if initParam was never called, the first item click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: (checked: Int) -> Unit
    private var checked: Int = -1
    // Built on first use, in onCreate after initParam, so the rows are marked from checked.
    private val mAdapter by lazy {
        object : BaseQuickAdapter<TimerData, BaseViewHolder>(
            R.layout.item_listen_countdown,
            createData()
        ) {
            /**
             * Both colours are resolved once, on the first bind, and reused for every row after
             * that.
             */
            private val selectedBg: Int by lazy {
                ContextCompat.getColor(context, R.color.color_26A3FF)
            }
            private val normalBg: Int by lazy {
                ContextCompat.getColor(context, R.color.color_EAF6FD)
            }

            override fun convert(holder: BaseViewHolder, item: TimerData) {
                holder.getView<ShapeTextView>(R.id.tv_name).run {
                    text = item.name
                    if (item.selected) {
                        shapeDrawableBuilder.setSolidColor(selectedBg).intoBackground()
                        textColorBuilder.setTextColor(Color.WHITE).intoTextColor()
                        // On the marked row the text view gets its own click handler, and that
                        // handler only dismisses the popup.
                        clickDelay { dismiss() }
                    } else {
                        shapeDrawableBuilder.setSolidColor(normalBg).intoBackground()
                        textColorBuilder.setTextColor(Color.BLACK).intoTextColor()
                    }
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained after construction, and it must run before onCreate
     * for checked to affect which row is marked.
     */
    fun initParam(checked: Int, result: (timerType: Int) -> Unit): ListenCountDownDialog {
        this.checked = checked
        this.callback = result
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_listen_countdown_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).clickDelay {
            dismiss()
        }
        findViewById<RecyclerView>(R.id.rv_countdown).run {
            setHasFixedSize(true)
            val margin = this.context.dp2px(8f)
            val topMargin = this.context.dp2px(14f)
            // Two-column grid: the first row gets no top margin, columns are split by the middle margin
            addItemDecoration(MarginDecoration { outRect, position ->
                if (position < 2) {
                    // Example with margin 8dp and topMargin 14dp: position 0 gets 8dp on the right
                    // and position 1 gets 8dp on the left. Position 4, which is even and in the
                    // left column, gets 14dp on top and 8dp on the right, so the two columns sit
                    // 16dp apart.
                    if (position < 1) {
                        outRect.set(0, 0, margin, 0)
                    } else {
                        outRect.set(margin, 0, 0, 0)
                    }
                } else {
                    if (position % 2 == 0) {
                        outRect.set(0, topMargin, margin, 0)
                    } else {
                        outRect.set(margin, topMargin, 0, 0)
                    }
                }
            })
            adapter = mAdapter
        }
        // The row's TimerData is read from the adapter list, so callback receives the timer's
        // type, not its position.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ListenAudioViewModel.lastCountdown = mAdapter.getItem(position).value
            callback(mAdapter.getItem(position).value.type)
            dismiss()
        }
    }

    /**
     * Even indices, which form the left column, hold the no-limit and play-count timers, while odd
     * indices hold the timers labelled in minutes. Each row's selected flag comes from comparing
     * its type with checked, so a repeated type would mark more than one row.
     */
    private fun createData(): MutableList<TimerData> {
        return mutableListOf<TimerData>().apply {
            add(TimerData("不限制", NoneTimer()))
            add(TimerData("15分钟", FifteenthTimer()))
            add(TimerData("播完当前", CurrentTimer()))
            add(TimerData("30分钟", ThirtiethTimer()))
            add(TimerData("播完2首后", TSongTimer()))
            add(TimerData("45分钟", FortyFifthTimer()))
            add(TimerData("播完5首后", FSongTimer()))
            add(TimerData("60分钟", OneHourTimer()))
            forEach {
                it.selected = it.value.type == checked
            }
        }
    }

    /**
     * Caps the popup width at 360dp, converted to pixels for the current device.
     */
    override fun getMaxWidth(): Int {
        return context.dp2px(360f)
    }
}
