/*
 * Holds the preference key that records the user's consent on the splash screen.
 */
@file:JvmName("SplashActivityKt")

package com.prisania.lpnativelib.ui

const val privacyTag = "SplashActivity-privacyTag"
