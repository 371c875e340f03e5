/*
 * Tests MainActivity's list of trade ideas for the category stored before launch. open signs in
 * with the given password, stores the category and builds the activity, so each test starts from
 * the state it needs. The list fills asynchronously, so tests poll with waitFor before checking. A
 * rejected password takes the logout path instead.
 */
package com.selrotor

import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.activity.LoginActivity
import com.selrotor.activity.MainActivity
import com.selrotor.activity.SearchActivity
import com.selrotor.activity.TradeDetailActivity
import com.selrotor.model.trade.TradeData
import com.selrotor.util.BindingAdapters
import com.selrotor.util.Const
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** MainActivity: the stored category's trade ideas, the empty state and the logout answer. */
class TradeIdeasTest : AppTest() {
    private fun open(category: String, password: String = "secret1"): MainActivity {
        signIn(password)
        // Stored before the build, so it is already present when the activity is created.
        store.saveString(Const.CATEGORY, category)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun listsCategoryNewestFirstAndOpensRowsAndSearch() {
        val a = open("crypto")
        val rv = a.findViewById<RecyclerView>(R.id.rvData)
        waitFor { rv.adapter!!.itemCount > 0 }
        // RecyclerView creates row views only after measure and layout; the 1080 by 1920 size must
        // fit all four rows for childCount to match the list below.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // Four rows, newest first, each read as the symbol followed by the tradeTitle text.
        assertEquals(listOf("BTCUSD Alex", "ETHUSD Maya", "SOLUSD Alex", "BTCUSD Ken"), (0 until rv.childCount).map {
            val r = rv.getChildAt(it)
            "${r.findViewById<TextView>(R.id.tvSymbol).text} ${r.findViewById<TextView>(R.id.tradeTitle).text}"
        })
        assertEquals(View.GONE, a.findViewById<View>(R.id.rlEmpty).visibility)
        rv.getChildAt(1).performClick()
        val i = shadowOf(a).nextStartedActivity
        assertEquals(TradeDetailActivity::class.java.name, i.component!!.className)
        // Clicking the second row must pass that row's trade, id t2, as the data extra.
        assertEquals("t2", (i.getSerializableExtra("data") as TradeData)._id)
        a.findViewById<View>(R.id.ivSearch).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyCategoryShowsDefaultGradient() {
        val e = open("stocks").findViewById<View>(R.id.rlEmpty)
        waitFor { e.visibility == View.VISIBLE }
        // The test expects no ideas for stocks, so the empty view shows with the default gradient
        // background.
        assertEquals(R.drawable.bg_default_gradient, shadowOf(e.background).createdFromResId)
    }

    @Test
    fun dayLabelCountsCalendarDays() {
        val v = TextView(app)
        // One minute before today's local midnight is the previous calendar day, even though only
        // a minute has passed: at 00:30 the time is 31 minutes old and still reads Yesterday.
        BindingAdapters.setFormattedDaysTime(v, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 60_000)
        assertTrue(v.text.startsWith("Yesterday"))
    }

    @Test
    fun rejectedPasswordLogsOut() {
        val a = open("crypto", "wrong")
        // A rejected stored password makes the activity finish, open login and clear the username,
        // password and category.
        waitFor { a.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        listOf(Const.USERNAME, Const.PASSWORD, Const.CATEGORY).forEach { assertNull(store.getString(it)) }
    }
}
