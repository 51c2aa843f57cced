/*
 * Wraps a replaceable list of LevelData values in one holder.
 */
package com.prisania.lpnativelib.entity

data class LevelDatas(var list: List<LevelData>)
