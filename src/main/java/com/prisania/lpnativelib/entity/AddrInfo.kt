/*
 * Holds a receiver's name, mobile number and address as three immutable strings.
 */
package com.prisania.lpnativelib.entity

 data class AddrInfo (
     val addr: String,
     val mobile: String,
     val receiver: String,
  )
