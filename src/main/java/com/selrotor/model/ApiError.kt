/*
 * Error body whose fields default to an empty message and false when the JSON leaves them out.
 */
package com.selrotor.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name="message")
    val message: String = "",

    @Json(name="success")
    val success: Boolean = false
)
