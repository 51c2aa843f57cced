/*
 * A study path card used as a placeholder, whose name defaults to empty.
 */
package com.prisania.lpnativelib.entity

data class PlaceHolderCard(val name:String ="") : StudyPathCard()
