/*
 * Pairs a time identifier with its display title as an immutable value.
 */
package com.selrotor.model.setting

data class TimeOfDay(
    val timeID: String,
    val timeTitle: String
)
