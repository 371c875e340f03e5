/*
 * Pairs an error flag with the list of categories returned.
 */
package com.selrotor.model.category

data class CategoryResponse(
    val error: Boolean,
    val data: List<Category>
)
