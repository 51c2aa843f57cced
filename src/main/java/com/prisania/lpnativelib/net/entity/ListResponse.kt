/*
 * The payload that BaseListResponse reads its list from through data.
 */
package com.prisania.lpnativelib.net.entity

class ListResponse<T>(val list: List<T>)
