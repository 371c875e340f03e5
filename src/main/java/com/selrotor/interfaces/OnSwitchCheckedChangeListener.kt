/*
 * Callback reporting that a switch was turned on or off for the given chat id.
 */
package com.selrotor.interfaces

interface OnSwitchCheckedChangeListener {
    fun onSwitchChanged(chatId: String, isChecked: Boolean)
}
