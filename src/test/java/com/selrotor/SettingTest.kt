/*
 * Opens SettingActivity with native graphics, waits for its two notification rows, and checks the
 * first switch states: phone on, leverage on, exchange off. Toggling the phone and exchange
 * switches must each show the confirming toast, and a reopened screen must read the flipped
 * states. Both are then toggled back, so the backend ends where it began.
 */
package com.selrotor

import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.activity.SettingActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Notification settings: the stored state shows, and each switch saves it; drawn with native graphics, as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingTest : AppTest() {
    private fun open(): SettingActivity {
        val a = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rvData)
        // The two rows come from the network, so poll until both have arrived.
        waitFor { rv.adapter!!.itemCount == 2 }
        // measure(0, 0) is UNSPECIFIED in both directions; the fixed layout then creates the row
        // views.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        return a
    }

    /**
     * Order is phone switch, then Leverage row, then Exchange row, matching the expected state
     * lists.
     */
    private fun SettingActivity.switches() = listOf(findViewById<CompoundButton>(R.id.switchPhone)) +
        findViewById<RecyclerView>(R.id.rvData).let { rv -> (0..1).map { rv.getChildAt(it).findViewById<CompoundButton>(R.id.switchButton) } }

    private fun toggle(s: CompoundButton) {
        // Counting toasts before the click lets the wait notice only a new one.
        val n = ShadowToast.shownToastCount()
        s.performClick()
        waitFor { ShadowToast.shownToastCount() > n }
        assertEquals("Settings updated", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showsAndSavesSettings() {
        signIn()
        val a = open()
        val rv = a.findViewById<RecyclerView>(R.id.rvData)
        assertEquals(listOf("Leverage", "Exchange"), (0..1).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })
        assertEquals(listOf(true, true, false), a.switches().map { it.isChecked })
        // Index 0 is the phone switch and index 2 the Exchange row.
        a.switches().let { toggle(it[0]); toggle(it[2]) }
        val b = open()
        // A fresh screen shows the saved states, so the toggles reached the backend.
        assertEquals(listOf(false, true, true), b.switches().map { it.isChecked })
        // Toggling back restores true, true, false for the next run.
        b.switches().let { toggle(it[0]); toggle(it[2]) }
    }
}
