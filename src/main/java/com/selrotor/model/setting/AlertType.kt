/*
 * Pairs an alert title with its ID; ExpectedValues.newAlertType holds a list of these.
 */
package com.selrotor.model.setting

data class AlertType(
    val alertTitle: String,
    val alertID: String
)
