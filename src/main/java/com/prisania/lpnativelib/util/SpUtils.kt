package com.prisania.lpnativelib.util

import android.os.Parcelable
import com.tencent.mmkv.MMKV

/***
 *
 * @Description MMKV工具类
 */
object SpUtils {

    /**
     * 对MMKV的基础封装，设置缓存
     *
     * @param key   具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param value 数据实体
     *
     * @return 缓存结果
     */
    fun put(key: String, value: Any): Boolean {
        return when (value) {
            is Int -> {
                putInt(key, value)
            }
            is Long -> {
                putLong(key, value)
            }
            is Float -> {
                putFloat(key,value)
            }
            is Double -> {
                putDouble(key,value)
            }
            is String -> {
                putString(key, value)
            }
            is Boolean -> {
                putBoolean(key, value)
            }
            is Parcelable -> {
                MMKV.defaultMMKV().encode(key, value)
            }
            else -> {
                false
            }
        }
    }

    /**
     * 对MMKV的基础封装，设置 String 类型缓存
     *
     * @param key   具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param value 数据实体
     *
     * @return 缓存结果
     */
    fun putString(key: String, value: String): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 对MMKV的基础封装，获取 String 类型缓存
     *
     * @param key      具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param defValue 默认值
     *
     * @return 返回数据实体
     */
    fun getString(key: String, defValue: String = ""): String {
        return MMKV.defaultMMKV().decodeString(key, defValue) ?: defValue
    }

    /**
     * 对MMKV的基础封装，设置 Int 类型缓存
     *
     * @param key   具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param value 数据实体
     *
     * @return 缓存结果
     */
    fun putInt(key: String, value: Int): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 对MMKV的基础封装，获取 Int 类型缓存
     *
     * @param key      具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param defValue 默认值
     *
     * @return 返回数据实体
     */
    fun getInt(key: String, defValue: Int = 0): Int {
        return MMKV.defaultMMKV().decodeInt(key, defValue)
    }

    /**
     * 对MMKV的基础封装，设置 Long 类型缓存
     *
     * @param key   具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param value 数据实体
     *
     * @return 缓存结果
     */
    fun putLong(key: String, value: Long): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 对MMKV的基础封装，获取 Long 类型缓存
     *
     * @param key      具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param defValue 默认值
     *
     * @return 返回数据实体
     */
    fun getLong(key: String, defValue: Long = 0L): Long {
        return MMKV.defaultMMKV().decodeLong(key, defValue)
    }


    /**
     * 对MMKV的基础封装，设置 Double 类型缓存
     *
     * @param key   具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param value 数据实体
     *
     * @return 缓存结果
     */
    fun putDouble(key: String, value: Double): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 对MMKV的基础封装，获取 Double 类型缓存
     *
     * @param key      具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param defValue 默认值
     *
     * @return 返回数据实体
     */
    fun getDouble(key: String, defValue: Double = 0.0): Double {
        return MMKV.defaultMMKV().decodeDouble(key, defValue)
    }


    /**
     * 对MMKV的基础封装，设置 Float 类型缓存
     *
     * @param key   具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param value 数据实体
     *
     * @return 缓存结果
     */
    fun putFloat(key: String, value: Float): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 对MMKV的基础封装，获取 Float 类型缓存
     *
     * @param key      具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param defValue 默认值
     *
     * @return 返回数据实体
     */
    fun getFloat(key: String, defValue: Float = 0.0f): Float {
        return MMKV.defaultMMKV().decodeFloat(key, defValue)
    }

    /**
     * 对MMKV的基础封装，设置 Boolean 类型缓存
     *
     * @param key   具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param value 数据实体
     *
     * @return 缓存结果
     */
    fun putBoolean(key: String, value: Boolean): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 对MMKV的基础封装，获取 Boolean 类型缓存
     *
     * @param key      具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param defValue 默认值
     *
     * @return 返回数据实体
     */
    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, defValue)
    }

    /**
     * 对MMKV的基础封装，设置 Parcelable 类型缓存
     *
     * @param key 具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param t   传递参数
     * @param <T> 数据实体泛型
     */
    fun <T : Parcelable> putParcelable(key: String, t: T) {
        MMKV.defaultMMKV().encode(key, t)
    }

    /**
     * 对MMKV的基础封装，获取 Parcelable 类型缓存
     *
     * @param key    具体过程中使用细节根据各个项目对应情况依据约定而定
     * @param tClass 数据实体
     * @param <T>    数据实体泛型
     *
     * @return 返回数据实体
     */
    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return MMKV.defaultMMKV().decodeParcelable(key, tClass)
    }


    /**
     * 判断字段是否存在
     * @param key
     * @return
     */
    operator fun contains(key: String): Boolean {
        return MMKV.defaultMMKV().contains(key)
    }

    fun removeKey(key: String) {
        if (MMKV.defaultMMKV().containsKey(key)) {
            MMKV.defaultMMKV().removeValueForKey(key)
        }
    }

    fun clearAll() {
        return MMKV.defaultMMKV().clearAll()
    }

}
