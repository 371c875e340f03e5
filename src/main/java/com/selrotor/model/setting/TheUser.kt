/*
 * Holds a user's account record as one immutable value, with timestamps and list entries kept as
 * plain strings.
 */
package com.selrotor.model.setting

/**
 * All fields are non-nullable, so each must be supplied when built.
 */
data class TheUser(
    val _id: String,
    val emailSubscription: Boolean,
    val timeOfD: List<String>,
    val alertTypes: List<String>,
    val username: String,
    val email: String,
    val first_name: String,
    val last_name: String,
    val uuid: String,
    val password: String,
    val swipetradeaccess: Boolean,
    val lastLoginAt: String,
    val joinedOn: String,
    val phoneSubscription: Boolean,
    val __v: Int,
    val deviceToken: String,
)
