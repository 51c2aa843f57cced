/*
 * Centered update-reminder popup whose content text and force-update flag can be set before or
 * after onCreate. Each setter stores the value and also pushes it to its view if that view has
 * already been looked up. onCreate reads the stored values when it finds the views, so neither
 * order loses a value. Both buttons dismiss first, then run their optional callbacks.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.lxj.xpopup.core.CenterPopupView

class UpdateRemindDialog(context: Context) : CenterPopupView(context) {
    private var contentTextView: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_update_remaind
    }

    override fun onCreate() {
        super.onCreate()
        closeButton = findViewById<Button>(R.id.btn_close).apply {
            // Applies a flag set before the views existed; the setter handles later changes.
            visibility = if (isForceUpdate)  View.GONE else View.VISIBLE

            clickDelay {
                dismiss()
                onClose?.invoke()
            }
        }

        updateButton = findViewById<Button>(R.id.btn_update_now).apply {
            clickDelay {
                dismiss()
                onUpdate?.invoke()
            }
        }

        contentTextView = findViewById<TextView>(R.id.tv_content).apply {
            text = content
        }
    }

    /**
     * Caps the popup at 278 by 569 dp, converted to pixels for the current display.
     */
    override fun getMaxHeight(): Int {
        return context.dp2px(278f)
    }

    override fun getMaxWidth(): Int {
        return context.dp2px(569f)
    }

    private var onClose: (() -> Unit)? = null

    private var onUpdate: (() -> Unit)? = null

    /**
     * Only the latest block is kept; registering again replaces the earlier one.
     */
    fun onUpdateClick(block: () -> Unit) {
        onUpdate = block
    }

    private var closeButton: Button? = null
    private var updateButton: Button? = null

    var isForceUpdate: Boolean = false
        set(value) {
            field = value

            // Before onCreate, closeButton is null, so this does nothing and onCreate applies the
            // stored value instead.
            closeButton?.visibility = if (value) View.GONE else View.VISIBLE
        }

    var content: String = ""
        set(value) {
            field = value
            contentTextView?.text = value
        }
}
