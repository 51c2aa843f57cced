/*
 * Function annotation kept at runtime, carrying a single basePath string for reflection.
 */
package com.prisania.lpnativelib.net.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrlRedirect(val basePath: String)
