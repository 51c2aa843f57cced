/*
 * Declares an empty sealed class, which cannot be instantiated directly, only through subclasses.
 */
package com.prisania.lpnativelib.entity

sealed class StudyPathCard
