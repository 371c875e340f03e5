/*
 * Starts TradeDetailActivity with a TradeData in the data extra. It checks the header texts, the
 * five price rows under parentLL, and that the copy button puts the message on the clipboard.
 */
package com.selrotor

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.selrotor.activity.TradeDetailActivity
import com.selrotor.model.trade.TradeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** TradeDetailActivity shows the trade it is started with and copies its comments. */
class TradeDetailTest : AppTest() {
    @Test
    fun showsTradeAndCopiesComments() {
        // The non-blank values are the ones the assertions look for: BTCUSD, Sell, Ken, prices 1
        // to 5 and Double top.
        val t = TradeData("", "x", "", "", false, 0, "Ken", "", "", "BTCUSD", "Sell", "1", "", "2", "3", "4", "5",
            "Double top", "", "", "", "", "", "", "", "", "", "", 0L, 0, "crypto")
        val a = Robolectric.buildActivity(TradeDetailActivity::class.java,
            Intent(app, TradeDetailActivity::class.java).putExtra("data", t)).setup().get()
        // Runs posted main-looper work so the views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        fun ViewGroup.text(id: Int) = findViewById<TextView>(id).text.toString()
        val root = a.window.decorView as ViewGroup
        assertEquals(listOf("BTCUSD", "Sell", "Ken", "Double top"),
            listOf(R.id.tvSymbol, R.id.tvData, R.id.tvMaster, R.id.tvMessage).map { root.text(it) })
        val p = a.findViewById<ViewGroup>(R.id.parentLL)
        // Each child of parentLL is a row with a label and a value view, and the first five must
        // read in this order.
        assertEquals(listOf("Entry Price=1", "Stop Loss=2", "Target 1=3", "Target 2=4", "Target 3=5"),
            (0 until 5).map { (p.getChildAt(it) as ViewGroup).run { text(R.id.tvLabel) + "=" + text(R.id.tvValue) } })
        a.findViewById<TextView>(R.id.btnCopy).performClick()
        assertEquals("Double top", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }
}
