/*
 * Launch router. It opens ChatActivity when started with a "chatID" extra, otherwise
 * CategoryActivity if a username is stored, otherwise LoginActivity, and then finishes itself so
 * it never stays on the back stack.
 */
package com.selrotor.activity

import android.content.Intent
import android.os.Bundle
import com.selrotor.R
import com.selrotor.util.Const

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val chatId = intent.getStringExtra("chatID")
        startActivity(
            when {
                // The extra is read as "chatID" and forwarded as "chatId". Extra keys are
                // case-sensitive, so the sender and ChatActivity must each use their own spelling.
                chatId != null -> Intent(this, ChatActivity::class.java).putExtra("chatId", chatId)
                // Only the username is checked here; the stored password is not read.
                getStore()?.getString(Const.USERNAME) != null -> Intent(this, CategoryActivity::class.java)
                else -> Intent(this, LoginActivity::class.java)
            }
        )
        finish()
    }
}
