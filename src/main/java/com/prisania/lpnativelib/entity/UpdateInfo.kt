/*
 * Carries update-check results as integer flags and strings, with two helpers that turn the flags
 * into booleans.
 */
package com.prisania.lpnativelib.entity

data class UpdateInfo(
        /**
         * 是否是最新版本,1为最新,0非最新
         */
        val is_latest: Int,
        /**
         * 版本号
         */
        val version_number: String,
        /**
         * 是否强制升级
         */
        val is_mandatory: Int,
        /**
         * 升级包地址
         */
        val pkg_url: String,
        /**
         * 升级包大小
         */
        val pkg_size: Int,
        /**
         * 升级包md5
         */
        val pkg_md5: String,
        /**
         * 发布说明
         */
        val info: String
) {
    /**
     * Only the value 1 counts as mandatory; 0, 2 or any other value returns false.
     */
    fun isForceUpdate() = is_mandatory == 1

    /**
     * Follows the documented encoding where 1 means latest; 0 or any other value returns false.
     */
    fun isLatest() = is_latest == 1
}
