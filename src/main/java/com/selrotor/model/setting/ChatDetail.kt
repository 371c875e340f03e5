/*
 * Holds one chat's ID, title and creation text, plus a separate _id string.
 */
package com.selrotor.model.setting

data class ChatDetail(
    val _id: String,
    val chatID: String,
    val chatTitle: String,
    val createdOn: String
)
