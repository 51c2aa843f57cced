/*
 * Holds a guide video's cover, name and score, with the score kept as a String.
 */
package com.prisania.lpnativelib.entity

data class GuideVideo(val cover: String,
                      val name: String,
                      val score: String
)
