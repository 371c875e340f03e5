/*
 * Holds one mutable TradeData holder that any owner of this ViewModel can set and observe.
 */
package com.selrotor.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrotor.model.trade.TradeData

class CommonViewModel : ViewModel() {
    val tradeData = MutableLiveData<TradeData>()
}
