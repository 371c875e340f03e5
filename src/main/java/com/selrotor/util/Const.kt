/*
 * Preference keys and fixed values used across the app. For example, AlertUtils.resolveUrl reads
 * ASSETS_URL through PrefStore.
 */
package com.selrotor.util

object Const {

    const val ID_KEY = ""
    const val USERNAME = "_username"
    const val PASSWORD = "_password"
    const val TOKEN = "token"
    const val LEVERAGE = "leverage"
    const val EXCHANGE = "exchange"
    const val CATEGORY = "_category"
    const val COOKIES = "cookies"
    const val DEVICE_TYPE = "Android"
    const val DEVICE_TOKEN = "device_token"
    const val ASSETS_URL = "the_assets_URL"

}
