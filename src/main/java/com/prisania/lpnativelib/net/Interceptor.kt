/*
 * Maps each BaseUrlRedirect basePath key string to its NetUrl host.
 */
package com.prisania.lpnativelib.net

val baseUrlRedirect = hashMapOf<String, String>(
    "NetUrl.APP_UPDATE_HOST" to NetUrl.APP_UPDATE_HOST,
    "NetUrl.MIDDLE_GROUND_HOST" to NetUrl.MIDDLE_GROUND_HOST,
    "NetUrl.OLA_HOST" to NetUrl.OLA_HOST,
)
