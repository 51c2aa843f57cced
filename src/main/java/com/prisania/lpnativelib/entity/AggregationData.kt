/*
 * Wraps a list of MultimediaInfo items in one immutable holder.
 */
package com.prisania.lpnativelib.entity

 data class AggregationData (
     val list: List<MultimediaInfo>
  )
