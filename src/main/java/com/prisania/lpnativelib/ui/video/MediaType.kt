/*
 * A marker for value parameters and properties that is kept only in source, not in class files.
 */
package com.prisania.lpnativelib.ui.video

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class MediaType
