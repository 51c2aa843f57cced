/*
 * Marker annotation for properties and parameters; kept only in source, absent at runtime.
 */
package com.prisania.lpnativelib.entity

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class DefinitionType
