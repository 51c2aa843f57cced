/*
 * Declares a parameterless class annotation that is kept for reflection at runtime.
 */
package com.prisania.lpnativelib.util

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventBusRegister
