/*
 * Holds search choices as lists of names, symbols, time options and trade types, with an error
 * flag.
 */
package com.selrotor.model.search

data class SearchSetting(
    val error: Boolean,
    val names: List<String>,
    val selectsymbols: List<String>,
    val time: List<TimeOption>,
    val tradeType: List<String>
)
