/*
 * Resizes and sets a TextView's four compound drawables, hides an EditText's soft keyboard, and
 * shortens strings with a trailing ellipsis. The square sizeDrawable overload passes its size as
 * both width and height to the other overload. That overload resolves each side through
 * findDrawable, sizes it, then installs all four together.
 */
package com.prisania.lpnativelib.ktx

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * @param width 设置compoundDrawable的宽度
 * @param height 设置compoundDrawable的高度
 * @param leftDrawable 新设置的drawable左
 * @param topDrawable 新设置的drawable上
 * @param rightDrawable 新设置的drawable右
 * @param bottomDrawable 新设置的drawable下
 */
@Suppress("unused")
fun TextView.sizeDrawable(
    width: Int,
    height: Int,
    @DrawableRes leftDrawable: Int = 0,
    @DrawableRes topDrawable: Int = 0,
    @DrawableRes rightDrawable: Int = 0,
    @DrawableRes bottomDrawable: Int = 0,
): TextView {
    val rect = Rect(0, 0, width, height)

    // Indexes 0 to 3 follow the left, top, right, bottom order of compoundDrawables.
    val left = leftDrawable.findDrawable(0, this)
    left?.setBounds(rect)

    val top = topDrawable.findDrawable(1, this)
    top?.setBounds(rect)

    val right = rightDrawable.findDrawable(2, this)
    right?.setBounds(rect)

    val bottom = bottomDrawable.findDrawable(3, this)
    bottom?.setBounds(rect)

    // setCompoundDrawables draws with the bounds already set on each drawable, so the bounds must
    // be set above first.
    setCompoundDrawables(left, top, right, bottom)
    return this
}

// 资源为0时沿用当前对应位置的compoundDrawable
private fun Int.findDrawable(
    index: Int,
    textView: TextView,
): Drawable? = if (this != 0) {
    textView.context.getDrawable(this)
} else if (textView.compoundDrawables.isNotEmpty()) {
    // A zero resource keeps the drawable already at this position and resizes it; that drawable
    // may itself be null.
    textView.compoundDrawables[index]
} else {
    null
}

/**
 * @param size 设置compoundDrawable的大小
 * @param leftDrawable 新设置的drawable左
 * @param topDrawable 新设置的drawable上
 * @param rightDrawable 新设置的drawable右
 * @param bottomDrawable 新设置的drawable下
 */
@Suppress("unused")
fun TextView.sizeDrawable(
    size: Int,
    @DrawableRes leftDrawable: Int = 0,
    @DrawableRes topDrawable: Int = 0,
    @DrawableRes rightDrawable: Int = 0,
    @DrawableRes bottomDrawable: Int = 0,
): TextView {
    sizeDrawable(
        size,
        size,
        leftDrawable,
        topDrawable,
        rightDrawable,
        bottomDrawable
    )
    return this
}

@Suppress("unused")
fun EditText.hideInput() {
    // If the service is not an InputMethodManager, manager is null and nothing is hidden.
    val manager = (context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as? InputMethodManager)
    manager?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * 将文字截取成[max]长度，如果文字长度大于[max]，末尾+...
 */
@Suppress("unused")
fun String.maxEllipsizeEnd(max: Int): String {
    // 含“-”时多保留一个字符
    val newMax = if (contains("-")) max + 1 else max
    // Example with max 5: "abcdefg" gives "abcd…", while "ab-defg" keeps one more character and
    // gives "ab-de…".
    return if (length > max) "${subSequence(0, newMax - 1)}…" else this
}
