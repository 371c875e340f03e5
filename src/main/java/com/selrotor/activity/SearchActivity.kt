/*
 * Lets the user filter a trade search by master, time, symbol and trade status through
 * wheel-picker bottom sheets, and lists the paged results. On create it wires the observers,
 * requests the search settings and runs a first search. Settings fill the picker options, and each
 * trade response is appended to one shared list that is handed to the adapter. Picker choices are
 * stored in fields that search() reads on every request. The search and refresh buttons restart at
 * page 1, while scrolling to the end asks for the next page, guarded by isLoading.
 */
package com.selrotor.activity

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.R
import com.selrotor.adapter.SearchTradeAdapter
import com.selrotor.bottomsheet.GenericBottomSheet
import com.selrotor.databinding.ActivitySearchBinding
import com.selrotor.databinding.BottomSheetSearchBinding
import com.selrotor.model.search.SearchSetting
import com.selrotor.model.trade.TradeData
import com.selrotor.viewModel.UniConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseActivity() {

    private lateinit var activitySearchBinding: ActivitySearchBinding
    private val viewModel: UniConfigViewModel by viewModel()
    /**
     * Titles shown in the time picker, rebuilt from settingData.time whenever settings arrive.
     */
    private val timeList = ArrayList<String>()
    var master: String = ""
    var symbol: String = ""
    /**
     * Holds the value of the chosen time entry rather than its title; an empty string means no
     * time filter.
     */
    var strTime: String = ""
    var strTradeStatus: String = ""
    /**
     * Last page requested; the scroll listener increments it before each next-page request.
     */
    var pageNumber: Int = 1
    var sheet: GenericBottomSheet<BottomSheetSearchBinding>? = null
    /**
     * Starts empty, so every picker stays closed until the settings response replaces it.
     */
    private var settingData = SearchSetting(false, listOf(), listOf(), listOf(), listOf())

    private lateinit var tradeAdapter: SearchTradeAdapter
    /**
     * Accumulates every loaded page and is cleared only by a page-1 search.
     */
    private val tradeList = arrayListOf<TradeData>()
    var mLayoutManager: LinearLayoutManager? = null

    /**
     * Set when a next-page request starts and cleared only when a response carries rows, so
     * scrolling cannot fire overlapping page loads.
     */
    var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        activitySearchBinding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(activitySearchBinding.root)

        initViewModel()

        activitySearchBinding.flSelectMaster.setOnClickListener(this)
        activitySearchBinding.flSelectTime.setOnClickListener(this)
        activitySearchBinding.flSelectSymbol.setOnClickListener(this)
        activitySearchBinding.flSelectTradeType.setOnClickListener(this)
        activitySearchBinding.tvSearch.setOnClickListener(this)
        activitySearchBinding.ivRefresh.setOnClickListener(this)
        activitySearchBinding.toolbar.apply {
            setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        mLayoutManager = LinearLayoutManager(this)
        tradeAdapter = SearchTradeAdapter(this)
        activitySearchBinding.rvData.apply {
            layoutManager = mLayoutManager
            adapter = tradeAdapter
        }

        activitySearchBinding.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = mLayoutManager?.childCount
                val pastVisibleItems = mLayoutManager?.findFirstCompletelyVisibleItemPosition()
                val total = tradeAdapter.itemCount

                if (!isLoading) {
                    // Loads more once the on-screen rows reach the end, e.g. 5 children starting
                    // at position 15 with 20 items gives 20 >= 20, so page 2 is requested.
                    if (visibleItemCount!! + pastVisibleItems!! >= total) {
                        isLoading = true
                        pageNumber += 1
                        search(pageNumber)
                    }
                }

                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {
            R.id.flSelectMaster -> {
                // Each picker callback receives the picked string, or "" from Clear, which
                // restores the placeholder label and blanks that filter.
                openBottomSheet(settingData.names) {
                    activitySearchBinding.tvSelectMaster.text =
                        it.ifEmpty { resources.getString(R.string.select_master) }
                    master = it
                }
            }

            R.id.flSelectTime -> {
                openBottomSheet(timeList) {
                    activitySearchBinding.tvSelectTime.text =
                        it.ifEmpty { resources.getString(R.string.select_time) }

                    strTime = ""
                    if (it.isNotEmpty()) {
                        // Maps the picked title back to its entry so the request sends the entry's
                        // value; with duplicate titles the first match wins.
                        val index = settingData.time.indexOfFirst { data -> data.title == it }
                        strTime = settingData.time[index].value
                    }
                }
            }

            R.id.flSelectSymbol -> {
                openBottomSheet(settingData.selectsymbols) {
                    activitySearchBinding.tvSelectSymbol.text =
                        it.ifEmpty { resources.getString(R.string.select_symbol) }
                    symbol = it
                }
            }

            R.id.flSelectTradeType -> {
                openBottomSheet(settingData.tradeType) {
                    activitySearchBinding.tvSelectTradeStatus.text =
                        it.ifEmpty { resources.getString(R.string.select_order_type) }
                    strTradeStatus = it
                }
            }

            // Both buttons run a page-1 search with the current filters, discarding loaded rows.
            R.id.tvSearch, R.id.ivRefresh -> {
                search()
            }
        }
    }


    private fun initViewModel() {
        // Replaces the whole settings object, so options from an earlier response are dropped.
        viewModel.searchSettingResponse.observe(this) {
            settingData = it
            timeList.clear()
            timeList.addAll(settingData.time.map { data -> data.title })
        }

        viewModel.tradeResponse.observe(this) {
            if (it.data.isNotEmpty()) {
                isLoading = false
            }
            // Appends rather than replaces, which is what lets later pages extend the list.
            tradeList.addAll(it.data)
            tradeAdapter.updateData(tradeList)
        }

        viewModel.showError.observe(this) {
            showToast(it)
        }

        viewModel.showLoading.observe(this) {
            activitySearchBinding.mainProgressBar.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        // Settings load asynchronously while the unfiltered first search below runs alongside.
        viewModel.getSearchParam("YOUR_API_KEY")
        search()
    }

    /**
     * Defaults to page 1; only the scroll listener passes a higher page.
     */
    private fun search(page: Int = 1) {
        if (page == 1) {
            tradeList.clear()
            // a fresh search restarts paging from the first page
            pageNumber = 1
        }

        // Username, password and category are re-read from the store on every call, so stored
        // changes apply to the next request.
        viewModel.searchTrade(
            idKey = "YOUR_API_KEY",
            userName = getStore()?.getString("_username"),
            password = getStore()?.getString("_password"),
            master = master,
            time = strTime,
            symbol = symbol,
            tradeStatus = strTradeStatus,
            pageNumber = page,
            category = getStore()?.getString("_category")
        )
    }

    private fun openBottomSheet(items: List<String>, onItemSelected: (String) -> Unit) {
        // An empty option list opens no sheet at all.
        if (items.isNotEmpty()) {
            // Keeps the sheet in a field so the Done and Clear handlers can dismiss it.
            sheet = GenericBottomSheet(BottomSheetSearchBinding::inflate) { binding ->

                binding.wheelPicker.apply {
                    minValue = 0
                    // The picker spans indices 0 to size minus 1, e.g. 3 options give 0..2, and
                    // its value indexes straight into items.
                    maxValue = items.size - 1
                    displayedValues = items.toTypedArray()
                    wrapSelectorWheel = false
                    // Each opening starts on the first option, not the previous choice.
                    value = 0
                    setOnValueChangedListener { _, _, _ -> }
                }

                binding.btnDone.setOnClickListener {
                    // Reads the picker position at the moment Done is pressed.
                    val selectedItem = items[binding.wheelPicker.value]
                    onItemSelected(selectedItem)
                    sheet?.dismiss()
                }

                binding.btnClear.setOnClickListener {
                    onItemSelected("")
                    sheet?.dismiss()
                }
            }
            sheet?.show(supportFragmentManager, "GenericBottomSheet")
        }
    }
}
