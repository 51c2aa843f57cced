/*
 * Builds one analytics event step by step and hands it to DPAnalyticsSensorsData. Callers use
 * build or the constructor, may call setEventId and putParam in a chain, and then call track.
 * Parameters are turned into a JSON string with Gson only when at least one was added. Otherwise
 * only the event id is sent. Exceptions from either send are printed and not rethrown.
 */
package com.prisania.lpnativelib.sensorsdata

import com.google.gson.Gson

class TrackBean(private var eventId: String) {
    private val paramMap = HashMap<String, Any>()

    companion object {
        fun build(trackId: String): TrackBean {
            return TrackBean(trackId)
        }
    }

    fun setEventId(id: String): TrackBean {
        eventId = id
        return this
    }

    fun putParam(key: String, value: Any): TrackBean {
        // Keys level1 to level6 are shortened, so "level3" is stored as "lv3". Any other key is
        // kept as it is, and a repeated key overwrites the earlier value.
        val paramKey = when (key) {
            "level1" -> {
                "lv1"
            }
            "level2" -> {
                "lv2"
            }
            "level3" -> {
                "lv3"
            }
            "level4" -> {
                "lv4"
            }
            "level5" -> {
                "lv5"
            }
            "level6" -> {
                "lv6"
            }
            else -> {
                key
            }
        }
        paramMap[paramKey] = value
        return this
    }

    private fun getJsonParams(): String {
        return Gson().toJson(paramMap)
    }

    private fun hasParam(): Boolean {
        return paramMap.isNotEmpty()
    }

    fun track() {
        if (hasParam()) {
            trackWithProperties(eventId, getJsonParams())
        } else {
            track(eventId)
        }
    }

    private fun track(id: String) {
        try {
            DPAnalyticsSensorsData.Track(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackWithProperties(id: String, jsonStr: String) {
        try {
            DPAnalyticsSensorsData.TrackWithProperties(id, jsonStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
