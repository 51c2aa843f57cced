package com.prisania.lpnativelib.util

import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.view.View

/**
 * Appends text drawn in [color] that runs [onClick] when tapped; the TextView needs a
 * LinkMovementMethod for taps to arrive.
 */
fun SpannableStringBuilder.appendClickable(text: String, color: Int, underline: Boolean, onClick: () -> Unit): SpannableStringBuilder =
    append(text, object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = underline
        }
    }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

/**
 * Appends a blank [width] pixels wide.
 */
fun SpannableStringBuilder.appendSpace(width: Int): SpannableStringBuilder =
    append(" ", object : ReplacementSpan() {
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) = width

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}
    }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
