/*
 * Login screen. The button sends the trimmed email, the raw password, the stored device token and
 * the device and build details to UniConfigViewModel.login. On a login response the observer saves
 * the email, the password and the returned assets URL into PrefStore, opens CategoryActivity and
 * finishes, so Back does not return here. Separate observers drive the loader and error toasts.
 */
package com.selrotor.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.selrotor.BuildConfig
import com.selrotor.databinding.ActivityLoginBinding
import com.selrotor.util.Const
import com.selrotor.viewModel.UniConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity() {

    private lateinit var activityLoginBinding: ActivityLoginBinding
    private val viewModel: UniConfigViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(activityLoginBinding.root)

        activityLoginBinding.btnLogin.setOnClickListener {
            // Only the email is trimmed; the password is sent exactly as typed, including any
            // spaces.
            viewModel.login(
                "YOUR_API_KEY",
                activityLoginBinding.etEmail.text.toString().trim(),
                activityLoginBinding.etPassword.text.toString(),
                getStore()?.getString(Const.DEVICE_TOKEN),
                Const.DEVICE_TYPE,
                Build.MODEL,
                Build.VERSION.RELEASE,
                BuildConfig.VERSION_NAME
            )
        }

        viewModel.showLoading.observe(this) {
            activityLoginBinding.loginLoader.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.showError.observe(this) {
            showToast(it)
        }

        // The fields are read again when the response arrives, so anything typed while the request
        // runs is what gets stored.
        viewModel.loginResponse.observe(this) {
            getStore()?.apply {
                saveString(Const.USERNAME, activityLoginBinding.etEmail.text.toString().trim())
                saveString(Const.PASSWORD, activityLoginBinding.etPassword.text.toString())
                saveString(Const.ASSETS_URL, it.theAssetsURL)
            }
            startActivity(Intent(this, CategoryActivity::class.java))
            finish()
        }
    }
}
