package com.selrotor

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import com.selrotor.util.Const
import com.selrotor.util.PrefStore
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the app's tests: the real app under Robolectric, talking to the backend stand-in (see README). */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val store get() = PrefStore(app)
    val api: String = System.getProperty("selrotor.api")

    /** Robolectric makes a new MyApp for every test: MyApp starts Koin each time, and Coil keeps one loader per app. */
    @After
    fun stopApp() {
        stopKoin()
        Coil.reset()
    }

    /** Runs the main looper until [done] holds, while requests finish on their own threads. */
    fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Stores the stand-in's user as sign-in does. */
    fun signIn(password: String = "secret1") {
        store.saveString(Const.USERNAME, "trader")
        store.saveString(Const.PASSWORD, password)
        store.saveString(Const.ASSETS_URL, api + "assets")
    }
}
