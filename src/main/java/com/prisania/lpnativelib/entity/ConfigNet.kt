/*
 * Wraps one BaseConfig object under a field named list.
 */
package com.prisania.lpnativelib.entity

data class ConfigNet(val list: BaseConfig)
