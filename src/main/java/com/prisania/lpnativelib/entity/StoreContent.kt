package com.prisania.lpnativelib.entity

/**
 * Comma lists of content ids and names, paired by index.
 */
data class StoreContent(val contentId: String, val content: String)
