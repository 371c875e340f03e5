/*
 * Gson maps each JSON chat entry onto these nullable fields by their @SerializedName keys, and
 * Serializable lets a whole instance be passed as one object.
 */
package com.selrotor.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON stays null after parsing.
 */
data class AllChat(
    @SerializedName("_id")
    @Expose
    var id: String? = null,

    @SerializedName("chatTitle")
    @Expose
    var chatTitle: String? = null,

    @SerializedName("chatID")
    @Expose
    var chatID: String? = null,

    @SerializedName("__v")
    @Expose
    var v: Int? = null,

    @SerializedName("createdOn")
    @Expose
    var createdOn: String? = null
): Serializable
