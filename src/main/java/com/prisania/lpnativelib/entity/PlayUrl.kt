/*
 * Holds a play_url string with its definition, encryption fields and expire_time.
 */
package com.prisania.lpnativelib.entity

data class PlayUrl(
    val definition: String,
    val encrypt: Int,
    val encrypt_type: String,
    val expire_time: String,
    val play_url: String
)
