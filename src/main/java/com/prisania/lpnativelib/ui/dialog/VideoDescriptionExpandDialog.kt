/*
 * Centered popup showing a VideoDataNet's knowledge_desc and a subject icon chosen from
 * knowledge_type. Its close and discovery buttons each dismiss the popup, then run an optional
 * callback registered through onCloseClick or onGoToDiscoveryClick. A callback that was never
 * registered is skipped. The discovery callback receives the same data and position given to the
 * constructor, so the caller can tell which item was opened.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.VideoDataNet
import com.prisania.lpnativelib.ktx.clickDelay
import com.lxj.xpopup.core.CenterPopupView

class VideoDescriptionExpandDialog(context: Context, val data:VideoDataNet, val position: Int) : CenterPopupView(context) {
    private var contentTextView: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_description_expand
    }

    override fun onCreate() {
        super.onCreate()
        closeButton = findViewById<Button>(R.id.btn_close).apply {

            clickDelay {
                dismiss()
                onClose?.invoke()
            }
        }

        discoveryButton = findViewById<TextView>(R.id.btn_discovery).apply {
            clickDelay {
                dismiss()
                onGoToDiscovery?.invoke(data,position)
            }
        }

        contentTextView = findViewById<TextView>(R.id.tv_description).apply {
            text = data.knowledge_desc
        }

        // Subject icon chosen by knowledge type
        when (data.knowledge_type) {
            // For example, type 2 shows the math icon, while 0, 3 or any other value not matched
            // here falls back to the English icon.
            1 -> findViewById<ImageView>(R.id.iv_subject_icon).setImageResource(R.drawable.lpnative_subject_icon_chinese)
            2 -> findViewById<ImageView>(R.id.iv_subject_icon).setImageResource(R.drawable.lpnative_subject_icon_math)
            else -> findViewById<ImageView>(R.id.iv_subject_icon).setImageResource(R.drawable.lpnative_subject_icon_english)
        }

    }

    private var onClose: (() -> Unit)? = null

    fun onCloseClick(block: () -> Unit) {
        onClose = block
    }

    /**
     * Both arguments come from the constructor's data and position, not from anything read at
     * click time.
     */
    private var onGoToDiscovery: ((VideoDataNet,Int) -> Unit)? = null

    fun onGoToDiscoveryClick(block: (VideoDataNet,Int) -> Unit) {
        onGoToDiscovery = block
    }

    /**
     * These references are set only in onCreate and stay null before it runs.
     */
    private var closeButton: Button? = null
    private var discoveryButton: TextView? = null

}
