/*
 * Marks play-mode integers passed to setRepeatMode; it exists only in source.
 */
package com.prisania.lpnativelib.ui.viewmodel

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class MediaType
