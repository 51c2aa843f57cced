/*
 * Pairs a page number with a page size that defaults to 20.
 */
package com.prisania.lpnativelib.entity

data class PageConfig(val current: Int, val size: Int = 20)
