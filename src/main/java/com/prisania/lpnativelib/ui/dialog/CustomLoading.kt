/*
 * A full-screen loading popup that starts its image's frame animation once it is created; because
 * of the as? cast, a drawable of another type is shown without animating.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import com.prisania.lpnativelib.R
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * XPopup 加载 Loading 弹窗
 */
class CustomLoading(context: Context) : FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout._xpopup_center_custom_loading
    }

    override fun onCreate() {
        super.onCreate()
        (findViewById<ImageView>(R.id.loadview).drawable as? AnimationDrawable)?.start()
    }
}
