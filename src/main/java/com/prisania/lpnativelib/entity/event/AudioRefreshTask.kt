package com.prisania.lpnativelib.entity.event

/**
 * 跟新Audio列表的任务
 */

class AudioRefreshTask {
    /**
     * 这里暂时只做类型
     */
}
