package com.prisania.lpnativelib.util

import android.util.Log

/**
 * Logs its arguments joined by spaces under one tag; a Throwable among them is logged with its
 * stack trace.
 */
class EasyLog(private val tag: String) {
    companion object {
        val DEFAULT = EasyLog("EasyLog")
    }

    fun d(vararg args: Any?) = log(Log.DEBUG, args)

    fun i(vararg args: Any?) = log(Log.INFO, args)

    fun e(vararg args: Any?) = log(Log.ERROR, args)

    private fun log(priority: Int, args: Array<out Any?>) {
        val text = args.joinToString(" ") { if (it is Throwable) Log.getStackTraceString(it) else it.toString() }
        Log.println(priority, tag, text)
    }
}
