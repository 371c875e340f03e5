/*
 * Holds a parsed login response. Gson fills each annotated field from the JSON key named in
 * @SerializedName and parses the nested allchats array into AllChat objects. Being Serializable,
 * the whole response, chats included, can be passed on as one object.
 */
package com.selrotor.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginModel(
    @SerializedName("error")
    @Expose
    var error: Boolean = false,
    @SerializedName("message")
    @Expose
    var message: String? = null,
    @SerializedName("message1")
    @Expose
    var message1: String? = null,
    @SerializedName("message2")
    @Expose
    var message2: String? = null,
    @SerializedName("email")
    @Expose
    var email: String? = null,
    @SerializedName("date")
    @Expose
    var date: String? = null,
    @SerializedName("the_assets_URL")
    @Expose
    var theAssetsURL: String? = null,
    @SerializedName("loginCheckAfter")
    @Expose
    var loginCheckAfter: Int? = null,
    @SerializedName("allchats")
    @Expose
    var allchats: List<AllChat?>? = null,
    @SerializedName("calAPI")
    @Expose
    var calAPI: String? = null,
    @SerializedName("showCal")
    @Expose
    var showCal: Boolean? = null,

    var shallLogout: Boolean = false
): Serializable
