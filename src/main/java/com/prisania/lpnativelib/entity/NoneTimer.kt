/*
 * PlayTimer subtype whose index defaults to 0 and is passed straight through.
 */
package com.prisania.lpnativelib.entity

class NoneTimer(index: Int = 0) : PlayTimer(index)
