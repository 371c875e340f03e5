/*
 * Holds an icon resource id, a title and the click action for one drawer entry.
 */
package com.selrotor.model

data class DrawerItem(
    val icon: Int,
    val title: String,
    val onClick: () -> Unit
)
