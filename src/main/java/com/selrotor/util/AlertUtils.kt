/*
 * Shared UI helpers exposed through a companion object. resolveUrl turns a relative asset path
 * into a full address using the assets base URL saved in PrefStore, and BindingAdapters.loadImage
 * relies on it. showGenericDialog builds a full-width, non-cancellable dialog from a data-binding
 * layout and runs the chosen button's action before closing. setStatusBarColorAdaptive colours the
 * status bar and picks icon contrast from the colour's luminance.
 */
package com.selrotor.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import com.selrotor.R
import com.selrotor.databinding.DialogGenericBinding

class AlertUtils {

    companion object {

         fun resolveUrl(context: Context, url: String?): String {
            if (url.isNullOrBlank()) return ""
            return if (url.startsWith("http://", true) || url.startsWith("https://", true)) {
                url
            } else {
                val prefStore = PrefStore(context)
                val baseUrl = prefStore.getString(Const.ASSETS_URL)
                "${baseUrl?.trimEnd(*charArrayOf())}/${url.trimStart(*charArrayOf())}"
            }
        }

        fun showGenericDialog(
            context: Context,
            title: String,
            image: Int,
            message: String,
            orientation: Int = 0,
            primaryButtonText: String?,
            primaryAction: () -> Unit,
            secondaryButtonText: String? = null,
            secondaryAction: (() -> Unit)? = null
        ) {
            try {
                val dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Back presses and outside taps are ignored, so the dialog can only be closed with
                // one of its buttons.
                dialog.setCancelable(false)
                dialog.window?.setBackgroundDrawableResource(R.color.transparent)

                val binding: DialogGenericBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.dialog_generic,
                    null,
                    false
                )

                binding.title = title
                binding.message = message
                binding.primaryButtonText = primaryButtonText
                binding.secondaryButtonText = secondaryButtonText

                dialog.setContentView(binding.root)

                // The action runs before the dialog is dismissed, so it still executes while the
                // dialog is on screen.
                binding.btnPrimary.setOnClickListener {
                    primaryAction()
                    dialog.dismiss()
                }
                // The secondary button always gets a listener. With a null action, a tap only
                // dismisses the dialog.
                binding.btnSecondary.setOnClickListener {
                    secondaryAction?.invoke()
                    dialog.dismiss()
                }

                dialog.show()
                // The dialog window is stretched to the full screen width and wraps its content
                // height.
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } catch (e: Exception) {
                // Any failure while building or showing the dialog is printed and swallowed, so
                // the caller gets no signal and no dialog appears.
                e.printStackTrace()
            }
        }

        @Suppress("DEPRECATION")
        fun Activity.setStatusBarColorAdaptive(color: Int) {
            window.statusBarColor = color
            // A luminance above 0.5 counts as light and switches the status bar icons to dark. For
            // example, white (1.0) gives dark icons and black (0.0) gives light icons.
            val isLightColor = ColorUtils.calculateLuminance(color) > 0.5
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                isLightColor
        }

    }

}
