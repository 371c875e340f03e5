/*
 * Checks two helpers. setStatusBarColorAdaptive sets the status-bar colour and asks for a light
 * status bar on white but not on black. CustomTypefaceSpan puts its typeface on the paint, with
 * anti-aliasing on, in both the draw and the measure path.
 */
package com.selrotor

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import androidx.core.view.WindowInsetsControllerCompat
import com.selrotor.util.AlertUtils.Companion.setStatusBarColorAdaptive
import com.selrotor.util.CustomTypefaceSpan
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric

/** Small helpers the screens use: adaptive status bar and the typeface span. */
class LibraryTest : AppTest() {
    @Test
    fun statusBarFollowsColour() {
        // A plain Activity suffices, since the helper is an extension on Activity.
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        // White must ask for a light status bar, which means dark icons, and black for a dark one.
        for ((c, light) in listOf(Color.WHITE to true, Color.BLACK to false)) {
            a.setStatusBarColorAdaptive(c)
            assertEquals(c, a.window.statusBarColor)
            assertEquals(light, WindowInsetsControllerCompat(a.window, a.window.decorView).isAppearanceLightStatusBars)
        }
    }

    @Test
    fun typefaceSpanSetsTypeface() {
        val span = CustomTypefaceSpan(Typeface.MONOSPACE)
        // Both span callbacks are run through the same checks, each with a fresh paint, so neither
        // can pass state to the other.
        for (f in listOf(span::updateDrawState, span::updateMeasureState)) {
            val p = TextPaint()
            f(p)
            assertSame(Typeface.MONOSPACE, p.typeface)
            assertTrue(p.isAntiAlias)
        }
    }
}
