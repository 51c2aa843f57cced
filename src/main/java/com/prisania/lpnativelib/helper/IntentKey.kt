/*
 * Collects string constants named for Intent extras so that senders and receivers share the exact
 * same key spellings.
 */
package com.prisania.lpnativelib.helper

object IntentKey {
    const val EXTRA_DATA = "data"
    const val EXTRA_DATA_MORE_1 = "data_more_1"
    const val EXTRA_DATA_MORE_2 = "data_more_2"
    const val EXTRA_DATA_MORE_3 = "data_more_3"

    const val EXTRA_RESULT_DATA = "result_data"
    const val EXTRA_RESULT_DATA_MORE = "result_data_more"
    const val EXTRA_RESULT_DATA_MORE_1 = "result_data_more_1"

}
