/*
 * Overrides the base success check so any code other than zero reads as failure.
 */
package com.prisania.lpnativelib.net.entity

//服务器返回的格式，用泛型接收具体的data；code为0即成功
class OlaBaseResponse<T> : BaseResponse<T>() {
    override fun checkSuccess(): Boolean {
        return code == 0
    }
}
