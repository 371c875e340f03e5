/*
 * Wraps ExpectedValues and a TheUser together with error and success flags and a message.
 */
package com.selrotor.model.setting

data class SettingResponse(
    val error: Boolean,
    val success: Boolean,
    val message: String,
    val expectedValues: ExpectedValues,
    val theuser: TheUser
)
