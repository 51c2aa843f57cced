/*
 * Applies a given Typeface object as a text span, for both drawing and measuring, so measured and
 * drawn text match.
 */
package com.prisania.lpnativelib.util

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * The null family name goes to the base span, but both overrides use newType instead.
 */
class TypefaceSpanCompat(private val newType: Typeface) : TypefaceSpan(null as String?) {
    override fun updateDrawState(ds: TextPaint) {
        applyTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeFace(paint, newType)
    }

    // Fakes bold and italic for styles the old typeface had but the new one lacks
    private fun applyTypeFace(textPaint: TextPaint, tf: Typeface) {
        // A paint with no typeface counts as style 0, so nothing is faked.
        val oldStyle = textPaint.typeface?.style ?: 0
        // Keeps styles the old typeface had and tf lacks: old 3 (bold italic) with tf 1 (bold)
        // gives 2, so only italic is faked.
        val need = oldStyle and tf.style.inv()
        if (need and Typeface.BOLD != 0) {
            textPaint.isFakeBoldText = true
        }
        if (need and Typeface.ITALIC != 0) {
            textPaint.textSkewX = -0.25f
        }
        textPaint.typeface = tf
    }
}
