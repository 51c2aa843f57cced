/*
 * Marker for functions, kept at runtime so it can be read by reflection.
 */
package com.prisania.lpnativelib.net.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AddMiddleToken
