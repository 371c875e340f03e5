/*
 * Holds one trade record as an immutable value and implements Java Serializable so records can be
 * serialized whole.
 */
package com.selrotor.model.trade

import java.io.Serializable

/**
 * Every property is non-null and has no default, so each construction must supply all of them, and
 * data class equality covers every one.
 */
data class TradeData(
    val tradeType: String,
    val _id: String,
    val profileImage: String,
    val uploadimage: String,
    val cron: Boolean,
    val result: Int,
    val name: String,
    val email: String,
    val nickname: String,
    val selectsymbol: String,
    val buy: String,
    val price: String,
    val price2: String,
    val stoploss: String,
    val profit1: String,
    val profit2: String,
    val profit3: String,
    val comments: String,
    val comments2: String,
    val comments3: String,
    val jpcomment: String,
    val link: String,
    val videoUpload: String,
    val userimage: String,
    val aboutMe: String,
    val timeFrame: String,
    val ac: String,
    val time: String,
    val tradeTime: Long,
    val __v: Int,
    val category: String,
):Serializable
