/*
 * Chat reply holding nullable status fields, a logout flag and message entries.
 */
package com.selrotor.model.chat

data class ChatResponse(
    val error: Boolean? = null,
    val shallLogout: Boolean = false,
    val count: String? = null,
    val message: String? = null,
    val message1: String? = null,
    val message2: String? = null,
    val message3: String? = null,
    val data: List<Datum> = listOf(),
)
