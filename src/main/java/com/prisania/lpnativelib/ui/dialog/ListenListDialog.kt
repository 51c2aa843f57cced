/*
 * Shows the audio playlist in a drawer with the playing track highlighted, and keeps that
 * highlight in step with the StarrySky player. The caller passes the list and the selected
 * position through initParam before the drawer is created; onCreate then marks that row selected
 * and hands the list to an adapter. Tapping another row moves the highlight and starts playback.
 * For a track whose resource check fails, it instead pauses the player and posts a
 * ListenVipInterceptor event. Outside code calls updateIndex and updateItemDone when the player
 * moves on or a track finishes.
 */
package com.prisania.lpnativelib.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.event.ListenVipInterceptor
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.function.AudioData
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.DrawerPopupView
import com.lzx.starrysky.StarrySky

import org.greenrobot.eventbus.EventBus

class ListenListDialog(context: Context) : DrawerPopupView(context) {

    /**
     * Holds the caller's AudioData items; clearing first means a repeated initParam replaces the
     * list instead of appending to it.
     */
    private val data = ArrayList<AudioData>()
    /**
     * Position of the highlighted row, shared by createData, the adapter's click handler and
     * updateIndex; it stays -1 until initParam sets it.
     */
    var index = -1

    /**
     * Must run before the drawer is created, because onCreate reads both values; it returns this
     * so calls can be chained.
     */
    fun initParam(position: Int, list: List<AudioData>): ListenListDialog {
        data.clear()
        data.addAll(list)
        index = position
        return this
    }

    /**
     * Clears every selection flag, then sets the one at index, so exactly one row starts
     * highlighted; index must be a valid position in data or the lookup throws.
     */
    private fun createData(): MutableList<AudioData> {
        data.forEach { it.setSelect(false) }
        data[index].setSelect(true)
        return data
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_listen_list_layout
    }

    private val mAdapter: BaseQuickAdapter<AudioData, BaseViewHolder> =
        object : BaseQuickAdapter<AudioData, BaseViewHolder>(R.layout.item_listen_dialog_list) {

            // Resolved on first use rather than when the adapter object is built.
            val themeColor by lazy {
                ContextCompat.getColor(context, R.color.color_26A3FF)
            }

            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: AudioData) {
                // The shown number is one-based: the row at layoutPosition 0 reads 1.
                holder.setText(R.id.tv_index, "${holder.layoutPosition + 1}")
                    .setText(R.id.tv_title, item.audioName)
                    .setText(R.id.tv_duration, formatTime(item.audioLength.toInt()))
                    .setGone(R.id.tv_vip, item.isFree())
                    .setVisible(R.id.layout_done, item.checkDone())

                // From layoutPosition 99 on, the number has three digits (100 and up), so the text
                // shrinks to fit.
                if (holder.layoutPosition >= 99) {
                    holder.getView<TextView>(R.id.tv_index).textSize = 8f
                } else {
                    holder.getView<TextView>(R.id.tv_index).textSize = 12f
                }

                val itemRoot = holder.getView<ShapeRelativeLayout>(R.id.item_root)
                val indexTxt = holder.getView<ShapeTextView>(R.id.tv_index)
                // The selected row is drawn in inverted colours on the theme colour and disabled,
                // and it gets no click handler; other rows get the default colours and a handler.
                if (item.selected) {
                    holder.getView<ImageView>(R.id.iv_states_icon).load(R.drawable.item_video_playing)
                    indexTxt.textColorBuilder.setTextColor(themeColor).intoTextColor()
                    indexTxt.shapeDrawableBuilder.setSolidColor(Color.WHITE).intoBackground()
                    itemRoot.shapeDrawableBuilder.setSolidColor(themeColor).intoBackground()
                    itemRoot.isEnabled = false
                    holder.setTextColor(R.id.tv_title, Color.WHITE).setTextColor(
                        R.id.tv_duration,
                        Color.WHITE
                    )
                } else {
                    holder.getView<ImageView>(R.id.iv_states_icon).load(R.drawable.listen_play)
                    indexTxt.textColorBuilder.setTextColor(Color.WHITE).intoTextColor()
                    indexTxt.shapeDrawableBuilder.setSolidColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_orange
                        )
                    ).intoBackground()
                    itemRoot.shapeDrawableBuilder.setSolidColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_F1FAFF
                        )
                    )
                        .intoBackground()
                    itemRoot.isEnabled = true
                    holder.setTextColor(R.id.tv_title, Color.BLACK).setTextColor(
                        R.id.tv_duration,
                        Color.BLACK
                    )
                    itemRoot.clickDelay {
                        itemClick(holder, item)
                    }
                }
            }

            // Only items passing checkResource become selected. The clicked row is redrawn at once
            // by calling convert directly, then the old row at index is cleared and refreshed, and
            // only after that does index move to the clicked position; moving index earlier would
            // clear the new row instead. The index used here is the dialog's field.
            private fun itemClick(holder: BaseViewHolder, item: AudioData) {
                if (item.checkResource()) {
                    item.setSelect(true)
                    convert(holder, item)
                    getItem(index).setSelect(false)
                    notifyItemChanged(index)
                    index = holder.layoutPosition
                    //判断是否有正在倒计时的歌曲
                    if (!EventViewModel.getGlobalEventViewModel()
                            .checkCountdownBySong()
                    ) {
                        // The highlight has already moved by this point; only starting playback
                        // depends on there being no song countdown.
                        StarrySky.with().playMusicById(item.getId())
                    }

                } else {
                    // Pauses only when audio is playing or buffering, but posts the event whatever
                    // the player state.
                    if (StarrySky.with().isPlaying() || StarrySky.with().isBuffering()) {
                        StarrySky.with().pauseMusic()
                    }
                    EventBus.getDefault().post(ListenVipInterceptor())
                }
            }

            @SuppressLint("SetTextI18n")
            fun formatTime(time: Int): String {
                val seconds: Int = time % 60
                val minutes: Int = time / 60 % 60

                return if (time < 3600) {
                    String.format("%02d:%02d", minutes, seconds)
                } else {
                    val hour: Int = time / 3600
                    String.format("%02d:%02d:%02d", hour, minutes, seconds)
                }

            }
        }

    override fun onCreate() {
        super.onCreate()
        // Scrolls to index before the adapter and data are attached; with item animations off,
        // notifyItemChanged redraws rows without a change animation.
        findViewById<RecyclerView>(R.id.rv_audio).apply {
            setHasFixedSize(true)
            scrollToPosition(index)
            itemAnimator = null
            adapter = mAdapter
            mAdapter.setNewInstance(createData())
        }

    }

    /**
     * Moves the highlight to the player's current index. Nothing happens when that index already
     * matches or falls outside the adapter's list; otherwise the new row is flagged before the old
     * one is cleared, and then index is updated.
     */
    fun updateIndex() {
        val i = StarrySky.with().getCurrentIndex()
        if (i != index && i in mAdapter.data.indices) {
            mAdapter.getItem(i).setSelect(true)
            mAdapter.notifyItemChanged(i)
            mAdapter.getItem(index).setSelect(false)
            mAdapter.notifyItemChanged(index)
            index = i
        }
    }

    /**
     * Marks the player's current track done and redraws that row, so its done layout becomes
     * visible through checkDone.
     */
    fun updateItemDone() {
        // The player's index, not the field. The size check skips a player index past the end of
        // this list.
        val currentIndex = StarrySky.with().getCurrentIndex()
        if (mAdapter.data.size > currentIndex) {
            mAdapter.getItem(currentIndex).updateDone()
            mAdapter.notifyItemChanged(currentIndex)
        }
    }
}
