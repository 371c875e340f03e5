/*
 * Shows the detail screen for one trade passed in the launching intent. The TradeData stored under
 * the "data" extra is bound to the layout and also set as the CommonViewModel's tradeData value.
 * The toolbar's navigation button goes back as usual, or starts CategoryActivity and finishes when
 * this activity is the root of its task.
 */
package com.selrotor.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.selrotor.databinding.ActivityIdeaDetailBinding
import com.selrotor.model.trade.TradeData
import com.selrotor.viewModel.CommonViewModel
import com.selrotor.viewModel.UniConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TradeDetailActivity : BaseActivity() {

    private lateinit var activityIdeaDetailBinding: ActivityIdeaDetailBinding
    private lateinit var tradeData: TradeData
    private val viewModel: UniConfigViewModel by viewModel()
    var viewModels: CommonViewModel = CommonViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        activityIdeaDetailBinding = ActivityIdeaDetailBinding.inflate(layoutInflater)
        setContentView(activityIdeaDetailBinding.root)
        // Callers must put a TradeData under "data": a missing extra or a different type makes
        // this cast throw, and onCreate fails.
        tradeData = intent.extras?.getSerializable("data") as TradeData
        viewModels.tradeData.value = tradeData
        activityIdeaDetailBinding.trade = tradeData

        activityIdeaDetailBinding.toolbar.setNavigationOnClickListener {
            if (isTaskRoot) {   // nothing to go back to: open the category screen instead
                startActivity(Intent(this, CategoryActivity::class.java))
                finish()
            } else onBackPressedDispatcher.onBackPressed()
        }
    }
}
