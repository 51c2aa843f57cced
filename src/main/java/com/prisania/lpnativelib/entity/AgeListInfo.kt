package com.prisania.lpnativelib.entity

/**
 * 年龄段集合实体
 */

 data class AgeListInfo (
     val list: List<AgeInfo>
  )
