/*
 * Pairs one version string per platform, Android and iOS, in one value.
 */
package com.prisania.lpnativelib.entity

data class VersionControl(val android:String,val ios:String)
