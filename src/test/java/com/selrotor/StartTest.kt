/*
 * Tests the splash screen's routing and the sign-in screen, using store, api, signIn and waitFor
 * from the AppTest base. splash builds SplashActivity, optionally with an intent, and returns the
 * activity it started.
 */
package com.selrotor

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.selrotor.activity.*
import com.selrotor.util.Const
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Start routing and sign-in (log-out runs through the drawer in CategoryTest). */
class StartTest : AppTest() {
    private fun splash(i: Intent = Intent()) = shadowOf(Robolectric.buildActivity(SplashActivity::class.java, i).setup().get()).nextStartedActivity

    @Test
    fun splashRoutes() {
        assertEquals(LoginActivity::class.java.name, splash().component!!.className)
        signIn()
        // The order matters: the first splash runs signed out, and signIn changes the stored state
        // that later splash calls see.
        assertEquals(CategoryActivity::class.java.name, splash().component!!.className)
        val c = splash(Intent().putExtra("chatID", "exchange"))
        assertEquals(ChatActivity::class.java.name, c.component!!.className)
        // The extra goes in as chatID, and ChatActivity is expected to receive it as chatId.
        assertEquals("exchange", c.getStringExtra("chatId"))
    }

    @Test
    fun login() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val p = a.findViewById<EditText>(R.id.etPassword)
        a.findViewById<EditText>(R.id.etEmail).setText("trader")
        p.setText("wrong")
        a.findViewById<View>(R.id.btnLogin).performClick()
        // The login check finishes asynchronously, so the test polls until a toast appears.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        // A rejected login must store no username, password or assets URL and start no activity.
        for (k in listOf(Const.USERNAME, Const.PASSWORD, Const.ASSETS_URL)) assertNull(store.getString(k))
        assertNull(shadowOf(a).nextStartedActivity)
        p.setText("secret1")
        a.findViewById<View>(R.id.btnLogin).performClick()
        waitFor { store.getString(Const.USERNAME) != null }
        assertEquals("trader", store.getString(Const.USERNAME))
        assertEquals("secret1", store.getString(Const.PASSWORD))
        // The stored assets URL is the test api base with assets appended.
        assertEquals(api + "assets", store.getString(Const.ASSETS_URL))
        assertEquals(CategoryActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
