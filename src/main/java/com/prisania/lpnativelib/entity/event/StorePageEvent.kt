/*
 * Event carrying one integer page value, which is not range-checked here.
 */
package com.prisania.lpnativelib.entity.event

data class StorePageEvent(val page: Int)
