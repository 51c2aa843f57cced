package com.prisania.lpnativelib.entity

import com.shuyu.gsyvideoplayer.model.GSYVideoModel

/**
 * A playlist entry: its id, whether it may play, and its URLs by quality (FD, SD, HD, OD).
 */
class GSYVideoModelImp(
    url: String,
    title: String,
    val id: String,
    val isEnable: Boolean,
    val definitionList: HashMap<String, String>
) : GSYVideoModel(url, title)
