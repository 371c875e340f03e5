/*
 * Carries time-of-day and alert choices twice, as raw string maps and as typed lists, alongside
 * chat details and a phone subscription flag.
 */
package com.selrotor.model.setting

data class ExpectedValues(
    val phoneSubscription: Boolean,
    val timeOfTheDay: List<Map<String, String>>,
    val AlertTypes: List<Map<String, String>>,
    val allChatDetails: List<ChatDetail>,
    val newTimeOfDay: List<TimeOfDay>,
    val newAlertType: List<AlertType>
)
