/*
 * Wraps a list of trade records with an error flag, and shallLogout is false unless given.
 */
package com.selrotor.model.trade

import java.io.Serializable

data class TradeResponse(
    val error: Boolean,
    val data: List<TradeData>,
    val shallLogout: Boolean = false
): Serializable
