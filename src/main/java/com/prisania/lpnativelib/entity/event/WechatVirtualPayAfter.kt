/*
 * Wraps a WeChat SDK BaseResp so the response travels as one event.
 */
package com.prisania.lpnativelib.entity.event

import com.tencent.mm.opensdk.modelbase.BaseResp

data class WechatVirtualPayAfter(val event: BaseResp)
