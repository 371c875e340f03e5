/*
 * Runs the app under Robolectric from its launcher entry and follows each activity it starts. Each
 * loop builds the activity the current intent names and lets the main looper run. It then prints
 * the visible view tree, signs in if asked, and takes the next started intent, stopping when there
 * is none. stopKoin at the end clears Koin's global context.
 */
package com.selrotor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selrotor.activity.LoginActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.system.exitProcess

/**
 * Starts the app as the launcher does, follows each screen it opens and prints what each shows;
 * with -Dsignin=user:password it signs in on the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Takes the first activity the package manager lists for the launcher intent; with none,
        // the [0] index throws.
        var intent: Intent? = launcher.setClassName(app, app.packageManager.queryIntentActivities(launcher, 0)[0].activityInfo.name)
        while (intent != null) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            settle()
            println("== ${activity.javaClass.simpleName}")
            print(activity.window.decorView.findViewById(android.R.id.content), "")
            // Without the property the split gives one element, so sign-in is skipped; "a:b:c"
            // gives three and is skipped too, so a password containing a colon cannot be used.
            val signIn = System.getProperty("signin", "").split(":")
            if (activity is LoginActivity && signIn.size == 2) {
                activity.findViewById<TextView>(R.id.etEmail).text = signIn[0]
                activity.findViewById<TextView>(R.id.etPassword).text = signIn[1]
                activity.findViewById<View>(R.id.btnLogin).performClick()
                settle()
                ShadowToast.getTextOfLatestToast()?.let { println("toast \"$it\"") }
            }
            intent = shadowOf(activity).nextStartedActivity
        }
        stopKoin()
    }

    /**
     * Thirty rounds of idling the main looper with 100 ms pauses, about three seconds, so work on
     * other threads can post results back and have them run.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // Views with no positive id, such as View.NO_ID, print no id name.
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.let { " \"${it.text}\"" + if (it.hint != null) " hint \"${it.hint}\"" else "" } ?: ""
        println("$indent${view.javaClass.simpleName} $id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>): Unit = exitProcess(if (JUnitCore.runClasses(Start::class.java).wasSuccessful()) 0 else 1)
    }
}
