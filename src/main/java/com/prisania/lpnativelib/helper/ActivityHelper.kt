/*
 * Keeps a process-wide list of live activities that callers add and remove, and answers lookups by
 * simple class name, by newest entry and by emptiness. It also stores a foreground flag that it
 * only holds and returns.
 */
package com.prisania.lpnativelib.helper

import android.app.Activity

object ActivityHelper {

    private val activityList: MutableList<Activity> = mutableListOf()

    /**
     * Starts at -1 until setForeground is first called; nothing here gives the values meaning.
     */
    private var isForeground: Int = -1

    /**
     * 添加 activity
     */
    fun addActivity(activity: Activity) {
        activityList.add(activity)
    }

    /**
     * 移除 activity
     */
    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * 关闭指定的 activity
     * @param className activity类名
     */
    fun finishActivity(className: String) {
        // Matching is by simple name, so every listed instance of that class is finished, not just
        // one.
        activityList.forEach {
            if (it.javaClass.simpleName == className) {
                it.finish()
            }
        }
    }

    /**
     * 获取指定的activity是否存活
     * @param className activity类名
     */
    fun containActivity(className: String): Boolean {
        activityList.forEach {
            if (it.javaClass.simpleName == className) {
                return true
            }
        }
        return false
    }

    /**
     * 获取当前 activity
     */
    fun getCurrentActivity(): Activity {
        // Throws NoSuchElementException on an empty list, so callers should check isClosed first.
        return activityList.last()
    }

    /**
     * 当前应用是否已关闭
     */
    fun isClosed(): Boolean {
        return activityList.isEmpty()
    }

    /**
     * 当前应用是否在前台
     */
    fun isForeground(): Int {
        return isForeground
    }

    /**
     * 设置应用是否在前台
     */
    fun setForeground(isForeground: Int) {
        this.isForeground = isForeground
    }

    /**
     * 关闭程序
     */
    fun exitApp() {
        for (activity in activityList) {
            activity.finish()
        }
    }

}
