/*
 * A PlayTimer whose index defaults to 5; @JvmOverloads also gives Java a no-argument constructor.
 */
package com.prisania.lpnativelib.entity

class FSongTimer @JvmOverloads constructor(index:Int = 5) : PlayTimer(index)
