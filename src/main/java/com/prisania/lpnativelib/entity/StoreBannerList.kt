/*
 * Wraps a list of StoreBanner entries under the field name bananer.
 */
package com.prisania.lpnativelib.entity

data class StoreBannerList(val bananer: List<StoreBanner>)
