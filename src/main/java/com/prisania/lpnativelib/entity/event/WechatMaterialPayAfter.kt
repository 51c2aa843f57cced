package com.prisania.lpnativelib.entity.event

import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * @description 微信支付完成后回调
 */
data class WechatMaterialPayAfter(val event: BaseResp)
