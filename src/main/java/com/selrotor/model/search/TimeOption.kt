/*
 * Pairs a title with a value string; SearchSetting lists these as time choices.
 */
package com.selrotor.model.search

data class TimeOption(
    val title: String,
    val value: String
)
