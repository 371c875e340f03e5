/*
 * Drives CategoryActivity under Robolectric against the backend at the api address. The list must
 * show three titles in order with a loaded image, and tapping a row's image stores the lower-case
 * category and starts MainActivity. The drawer test clicks its Chat, settings and Logout rows.
 * Cancelling logout keeps the stored user and starts nothing, while confirming it clears user,
 * password, category and cookies and opens LoginActivity. Rows are looked up by their title text
 * after a forced layout.
 */
package com.selrotor

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.drawable.CrossfadeDrawable
import com.selrotor.activity.*
import com.selrotor.util.Const
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The category list and the drawer of CategoryActivity, log-out included. */
class CategoryTest : AppTest() {
    private fun open() = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()

    private fun rows(rv: RecyclerView, id: Int): Map<String, View> {
        // RecyclerView creates its child views only during layout, so the rows must exist before
        // they are read.
        rv.layout(0, 0, 1080, 1920)
        // associateBy keeps insertion order, which the ordered key check relies on, and a repeated
        // title would keep only the last row.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.associateBy { it.findViewById<TextView>(id).text.toString() }
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only what was started
     * since the last call; null means nothing was started.
     */
    private fun started(a: CategoryActivity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun categories() {
        signIn()
        val a = open()
        val rv = a.findViewById<RecyclerView>(R.id.rvData)
        // The categories load in the background, so poll until the adapter holds rows.
        waitFor { rv.adapter!!.itemCount > 0 }
        val r = rows(rv, R.id.tvTitle)
        assertEquals(listOf("Crypto", "Forex", "Stocks"), r.keys.toList())
        // The image is the stand-in's PNG, fetched through the stored assets URL, not the error drawable.
        waitFor { (r["Crypto"]!!.findViewById<ImageView>(R.id.ivImage).drawable as? CrossfadeDrawable)?.end is BitmapDrawable }
        // The click goes to the row's image view.
        r["Forex"]!!.findViewById<View>(R.id.ivImage).performClick()
        // Clicking Forex stores the lower-case key forex, not the shown title.
        assertEquals("forex", store.getString(Const.CATEGORY))
        assertEquals(MainActivity::class.java.name, started(a))
    }

    @Test
    fun drawer() {
        signIn()
        // A category and a cookie are stored first so the confirmed logout can be shown to clear
        // them.
        store.saveString(Const.CATEGORY, "crypto")
        store.setData(Const.COOKIES, setOf("s=1"))
        val a = open()
        val r = rows(a.findViewById(R.id.navRecyclerView), R.id.itemTitle)
        r["Chat"]!!.performClick()
        assertEquals(ChatActivity::class.java.name, started(a))
        r["Notification Settings"]!!.performClick()
        assertEquals(SettingActivity::class.java.name, started(a))
        r["Logout"]!!.performClick()
        // The secondary button dismisses the dialog without logging out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSecondary).performClick()
        assertEquals("trader", store.getString(Const.USERNAME))
        // Chat and settings intents were already taken, so null proves the cancelled dialog
        // started nothing.
        assertNull(started(a))
        r["Logout"]!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPrimary).performClick()
        // Confirmed logout removes username, password and category from the store.
        for (k in listOf(Const.USERNAME, Const.PASSWORD, Const.CATEGORY)) assertNull(store.getString(k))
        assertNull(store.getDataCookies(Const.COOKIES))
        assertEquals(LoginActivity::class.java.name, started(a))
    }
}
