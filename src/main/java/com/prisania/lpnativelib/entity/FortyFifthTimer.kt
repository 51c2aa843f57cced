/*
 * A PlayTimer whose index defaults to 45; @JvmOverloads also gives Java a no-argument constructor.
 */
package com.prisania.lpnativelib.entity

class FortyFifthTimer @JvmOverloads constructor(index:Int = 45): PlayTimer(index)
