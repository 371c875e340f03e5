/*
 * One chat entry; data, message and imgURL default to empty strings.
 */
package com.selrotor.model.chat

data class Datum(
    val id: String? = null,
    val data: String = "",
    val time: String? = null,
    val sender: String? = null,
    val v: Int? = null,
    val message: String = "",
    val imgURL: String = ""
)
