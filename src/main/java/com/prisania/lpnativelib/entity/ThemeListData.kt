/*
 * Groups theme entries with SimpleLevel entries in one immutable value.
 */
package com.prisania.lpnativelib.entity

data class ThemeListData(val theme_list: List<ThemeData>, val level_list: List<SimpleLevel>)
