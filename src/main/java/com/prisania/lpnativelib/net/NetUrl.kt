/*
 * Holds the backend host addresses, fixed web links and the selected environment name. The
 * environment is kept through SpUtils, so a choice survives restarts. The host values are computed
 * once, when the object is first touched, from the lpnative.host property when it is set.
 */
package com.prisania.lpnativelib.net

import android.text.TextUtils
import com.prisania.lpnativelib.util.EasyLog
import com.prisania.lpnativelib.util.SpUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object NetUrl {

    private const val Env_Preview = "Preview"
    private const val Env_Staging = "Staging"
    private const val Env_Production = "Production"

    /**
     * Every read goes to SpUtils and defaults to Production when nothing is stored. The backing
     * field is written but never read.
     */
    var currentEnv: String = ""
        get() = SpUtils.getString("currentEnv", Env_Production)
        set(value) {
            SpUtils.put("currentEnv", value)
            field = value
        }

    init {
        // Reading currentEnv here already goes through SpUtils, so storage must be usable before
        // NetUrl is first touched.
        EasyLog.DEFAULT.e("currentDebug $currentEnv")
    }

    fun asEnvStaging() {
        currentEnv = Env_Staging
    }

    fun asEnvProduction() {
        currentEnv = Env_Production
    }

    val currentDebug = false
    /**
     * One setting, the JVM property lpnative.host, points all four hosts and the store list at one
     * server (runs and tests set it to the backend stand-in); unset, each keeps its default.
     */
    private val hostSetting: String? = System.getProperty("lpnative.host")
    val SKU_LINK =
        (hostSetting ?: "https://store.vendor.example") + "/stw/NativeStore/Production/Android/Polar/PanadaKnowAllStore.json"
    val APP_HOST = hostSetting ?: "https://api.vendor.example"
    val OLA_HOST = hostSetting ?: "https://gateway.vendor.example"
    val MIDDLE_GROUND_HOST = hostSetting ?: "https://middle.vendor.example"
    val APP_UPDATE_HOST = hostSetting ?: "https://update.vendor.example"
    val ANALYTICS_URL = (hostSetting ?: "https://analytics.example:8080") + "/sa?project=sample_project"
    /**
     * Only accepts a value that is non-empty, differs from the current one and parses as an http
     * or https URL. For example, "api.example" with no scheme is dropped silently and the old
     * value stays.
     */
    var APP_HOST_FROM_SERVER = ""
        set(value) {
            if (!TextUtils.isEmpty(value) && !TextUtils.equals(field, value) && value.toHttpUrlOrNull() != null) {
                field = value
            }
        }

    /**
     * This uses the same checks without the change test, so a value that fails them leaves the
     * default in place.
     */
    var CUSTOMER_SERVICE_URL = "https://j.youzan.com/I_DDl9"
        set(value) {
            if (!TextUtils.isEmpty(value) && value.toHttpUrlOrNull() != null) {
                field = value
            }
        }


    const val privacy_url = "https://legal.vendor.example/privacy/pandaknowall/android/index.html"
    const val service_url = "https://www.vendor.example/terms/index.html"
    const val child_url =
        "https://legal.vendor.example/privacy/child-protection?bundle-identifier=com.prisania.pandaknowall&platform=b2bwebsite&language=chinesesimplified&api-version=1"
}
