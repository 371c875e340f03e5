/*
 * Lists trade ideas that are requested once at startup through the view model, using the device
 * token, username, password and category read from the store. The reply arrives in the
 * tradeResponse observer, which either logs out or hands a reversed copy of the list to the
 * adapter and switches an empty-state panel on or off. When that panel is shown, its background
 * depends on the stored category. Loading and error signals from the same view model drive the
 * progress bar and toasts.
 */
package com.selrotor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrotor.R
import com.selrotor.adapter.TradeAdapter
import com.selrotor.databinding.ActivityMainBinding
import com.selrotor.util.PrefStore
import com.selrotor.viewModel.UniConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity() {
    private lateinit var activityMainBinding: ActivityMainBinding
    private val viewModel: UniConfigViewModel by viewModel()
    private lateinit var tradeAdapter: TradeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        activityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(activityMainBinding.root)

        tradeAdapter = TradeAdapter(this)
        activityMainBinding.rvData.layoutManager = LinearLayoutManager(this)
        activityMainBinding.rvData.adapter = tradeAdapter

        activityMainBinding.ivSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }

        activityMainBinding.toolbar.setNavigationOnClickListener {
            if (isTaskRoot) {
                // This activity is the root of the task
                startActivity(Intent(this, CategoryActivity::class.java))
                finish()
            } else {
                // Not the root, just go back
                onBackPressedDispatcher.onBackPressed()
            }
        }
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.tradeResponse.observe(this) {
            if (it.shallLogout) {
                logout()
            } else {
                val data = it.data
                val drawable: Int

                // With items present the empty panel is hidden; with a null or empty list it is
                // shown with a gradient picked by category.
                if (!data.isNullOrEmpty()) {
                    activityMainBinding.rlEmpty.visibility = View.GONE
                } else {
                    val category = getStore()?.getString("_category")
                    // Only a category of exactly "crypto" gets the crypto gradient; null or any
                    // other value gets the default one.
                    drawable = if (category == "crypto") {
                        R.drawable.bg_crypto_gradient
                    } else {
                        R.drawable.bg_default_gradient
                    }

                    activityMainBinding.rlEmpty.apply {
                        setBackground(ContextCompat.getDrawable(this@MainActivity, drawable))
                        visibility = View.VISIBLE
                    }
                }

                // The adapter gets a reversed copy, so the rows appear in the opposite order to
                // the response.
                tradeAdapter.updateData(data.reversed())
            }
        }

        viewModel.showError.observe(this) { error ->
            showToast(error)
        }

        viewModel.showLoading.observe(this) { isLoading ->
            activityMainBinding.mainProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // If getStore returns null, every stored argument is null and the request is still sent.
        val store: PrefStore? = getStore()
        viewModel.getTradeIdeas(
            store?.getString("device_token"),
            "YOUR_API_KEY",
            store?.getString("_username"),
            store?.getString("_password"),
            store?.getString("_category"))
    }
}
