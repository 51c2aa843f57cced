package com.prisania.lpnativelib

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var appContext: NativeApp
