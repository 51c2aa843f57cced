package com.prisania.lpnativelib.entity

data class GenerateOrderStatus(val status: Int?)
