/*
 * Immutable category record with identifier, title, description, handle and image strings.
 */
package com.selrotor.model.category

data class Category(
    val _id: String,
    val title: String,
    val description: String,
    val handle: String,
    val image: String
)
