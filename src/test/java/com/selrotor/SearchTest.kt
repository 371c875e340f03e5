/*
 * Runs SearchActivity against the backend. The first page holds three trades, scrolling to the end
 * loads three more, opening a row starts TradeDetailActivity with that trade, and refresh returns
 * to page one. The picker test picks a master from a bottom-sheet wheel and searches. It applies
 * and clears a time filter, then clears the master, checking labels and results at each step.
 * After recreation the sheet still lists three masters. The controller and activity live in fields
 * so that open, sheet and search share them.
 */
package com.selrotor

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.activity.SearchActivity
import com.selrotor.activity.TradeDetailActivity
import com.selrotor.bottomsheet.GenericBottomSheet
import com.selrotor.databinding.BottomSheetSearchBinding
import com.selrotor.model.trade.TradeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** SearchActivity: paged results of all trades, and the master/time pickers that filter them. */
class SearchTest : AppTest() {
    /**
     * Kept so the picker test can recreate the activity and continue with the new instance.
     */
    private lateinit var c: ActivityController<SearchActivity>
    private lateinit var a: SearchActivity
    private val rv get() = a.findViewById<RecyclerView>(R.id.rvData)
    /**
     * A getter, so each read sees the adapter's current size.
     */
    private val count get() = rv.adapter!!.itemCount
    /**
     * The progress bar going GONE marks the end of a request.
     */
    private fun idle() = waitFor { a.findViewById<View>(R.id.mainProgressBar).visibility == View.GONE }

    private fun open() {
        signIn()
        // The lifecycle is driven step by step so the master click below lands after create but
        // before start.
        c = Robolectric.buildActivity(SearchActivity::class.java).create()
        a = c.get()
        a.findViewById<View>(R.id.flSelectMaster).performClick() // before the options arrive: opens nothing
        c.start().postCreate(null).resume().visible()
        waitFor { count > 0 }
    }

    private fun lay(h: Int) {
        // Exact specs fix the height, so a short list holds few rows and scrolling can reach the
        // end.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(h, EXACTLY))
        rv.layout(0, 0, 1080, h)
    }

    /**
     * Reads only laid-out children, so callers lay the list out first.
     */
    private fun rows(id: Int) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * The fragment found by tag is cast to a generic type that cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun sheet(id: Int): BottomSheetSearchBinding {
        val f = { a.supportFragmentManager.findFragmentByTag("GenericBottomSheet") as GenericBottomSheet<BottomSheetSearchBinding>? }
        // The click is repeated inside the wait because the options may still be loading, and each
        // round idles the main looper so a shown sheet's fragment is committed before the lookup.
        waitFor { a.findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle(); f() != null }
        return f()!!.binding
    }

    private fun search(): List<String> {
        a.findViewById<View>(R.id.tvSearch).performClick()
        idle()
        lay(1920)
        // A second idle after reading, so no request is left running into the next step.
        return rows(R.id.tvMaster).also { idle() }
    }

    @Test
    fun pagesOnScrollRefreshesAndOpensRow() {
        open()
        // One page is three trades.
        assertEquals(3, count)
        lay(300)
        // At 300 px the list holds only a few rows, so a 10000 px scroll reaches the end and loads
        // page two, for 6 rows.
        rv.scrollBy(0, 10000)
        waitFor { count == 6 }
        lay(1920)
        // BTCUSD shows on both pages as two separate trades.
        assertEquals(listOf("BTCUSD", "EURUSD", "ETHUSD", "SOLUSD", "GBPJPY", "BTCUSD"), rows(R.id.tvSymbol))
        rv.getChildAt(3).performClick()
        val i = shadowOf(a).nextStartedActivity
        waitFor { count == 7 }
        assertEquals(TradeDetailActivity::class.java.name, i.component!!.className)
        // Row index 3 is the fourth trade, whose _id is t3.
        assertEquals("t3", (i.getSerializableExtra("data") as TradeData)._id)
        a.findViewById<View>(R.id.ivRefresh).performClick()
        waitFor { count == 3 }
        // Refresh resets both the rows and pageNumber to the first page.
        assertEquals(1, a.pageNumber)
    }

    @Test
    fun pickersFilterAndClearResets() {
        open()
        val m = sheet(R.id.flSelectMaster)
        assertEquals(listOf("Alex", "Maya", "Ken"), m.wheelPicker.displayedValues.toList())
        // Value 2 selects the third listed option, Ken.
        m.wheelPicker.value = 2
        m.btnDone.performClick()
        val label = a.findViewById<TextView>(R.id.tvSelectMaster)
        assertEquals("Ken", label.text)
        // Searching by master returns only Ken's two trades.
        assertEquals(listOf("Ken", "Ken"), search())
        sheet(R.id.flSelectTime).btnDone.performClick()
        // Confirming the time sheet with its wheel untouched narrows Ken's results to none.
        assertEquals(emptyList<String>(), search())
        sheet(R.id.flSelectTime).btnClear.performClick()
        // Clear restores the time placeholder text and drops that filter.
        assertEquals(a.getString(R.string.select_time), a.findViewById<TextView>(R.id.tvSelectTime).text)
        assertEquals(listOf("Ken", "Ken"), search())
        sheet(R.id.flSelectMaster).btnClear.performClick()
        assertEquals(a.getString(R.string.select_master), label.text)
        // With no filters the search returns the first page of all trades again.
        assertEquals(listOf("Alex", "Maya", "Maya"), search())
        sheet(R.id.flSelectMaster)
        // The sheet is left open across recreate; the new activity must list exactly three masters
        // again.
        a = c.recreate().get()
        assertEquals(3, sheet(R.id.flSelectMaster).wheelPicker.displayedValues.size)
    }
}
