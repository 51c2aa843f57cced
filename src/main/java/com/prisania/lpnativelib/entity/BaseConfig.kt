package com.prisania.lpnativelib.entity

// app创建基础配置信息
data class BaseConfig(
        val customer_service_url: String,
        val version: VersionControl,
        val api_url: String
)
