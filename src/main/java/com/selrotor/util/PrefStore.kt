/*
 * Wraps one private shared-preferences file named selrotor, holding strings and string sets by
 * key. Every write goes through apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.selrotor.util

import android.content.Context

class PrefStore(context: Context) {

    private val pref = context.getSharedPreferences("selrotor", Context.MODE_PRIVATE)

    fun getString(key: String): String? = pref.getString(key, null)

    /**
     * A null value removes the key.
     */
    fun saveString(key: String, value: String?) = pref.edit().putString(key, value).apply()

    fun setData(key: String, value: Set<String>) = pref.edit().putStringSet(key, value).apply()

    /**
     * Returns null when the key has never been stored.
     */
    fun getDataCookies(key: String): Set<String>? = pref.getStringSet(key, null)

    fun remove(vararg keys: String) {
        // One editor for all keys, so a single apply removes them together.
        val editor = pref.edit()
        for (key in keys) editor.remove(key)
        editor.apply()
    }
}
