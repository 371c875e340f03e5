/*
 * Data-binding adapters that generated binding code calls whenever a bound attribute value
 * changes. One group loads images through Coil, resolving relative paths with
 * AlertUtils.resolveUrl. Another renders epoch-millisecond timestamps and ISO strings as display
 * text. The rest style NumberPicker input text, attach copy-to-clipboard behaviour, and toggle
 * visibility. Each formatter clears the text for null or empty input, and the ISO formatter falls
 * back step by step rather than throwing.
 */
package com.selrotor.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.selrotor.R
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BindingAdapters {

    /**
     * With requireAll = false, layouts may set any subset of these attributes. Generated code
     * passes false or null for the omitted ones, not the Kotlin defaults.
     */
    @BindingAdapter(value = ["imageUrl", "circle", "errorDrawable"], requireAll = false)
    @JvmStatic
    fun loadImage(
        imageView: AppCompatImageView,
        imageUrl: String?,
        circle: Boolean = false,
        errorDrawable: Drawable? = null
    ) {
        val context = imageView.context
        // When no error drawable is bound, the launcher background drawable is used instead.
        val finalError = errorDrawable ?: ContextCompat.getDrawable(context, R.drawable.ic_launcher_background)

        // A null URL stays null and is never resolved. A blank URL resolves to "".
        val fullUrl = imageUrl?.let { AlertUtils.resolveUrl(context, it) }

        // The request is enqueued asynchronously, and Coil delivers the result straight into the
        // image view.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(fullUrl)
                .target(imageView)
                .apply {
                    if (circle) transformations(CircleCropTransformation())
                    crossfade(true)
                    finalError?.let { error(it) }
                }
                .build()
        )
    }

    @BindingAdapter("formatDays")
    @JvmStatic
    fun setFormattedDaysTime(view: TextView, timestamp: Long?) {
        // A null or zero timestamp blanks the view rather than showing the epoch.
        if (timestamp == null || timestamp == 0L) {
            view.text = ""
            return
        }
        val date = Date(timestamp)
        val now = Calendar.getInstance()
        val msgCal = Calendar.getInstance().apply { time = date }
        val zone = ZoneId.systemDefault()
        // The difference counts calendar days in the device zone, not 24-hour spans. A message at
        // 23:50 yesterday read at 00:10 today gives 1.
        val diff = ChronoUnit.DAYS.between(msgCal.toInstant().atZone(zone).toLocalDate(), now.toInstant().atZone(zone).toLocalDate())

        val timeFormat = SimpleDateFormat("", Locale.getDefault())
        val fullFormat = SimpleDateFormat("MMM dd, h:mm a", Locale.getDefault()) // Aug 15, 12:47 PM

        // The branch is picked by day difference: 0 gives "Today", 1 gives "Yesterday", and 2 to 6
        // starts with the day count. Anything else uses fullFormat, including future timestamps,
        // whose difference is negative.
        view.text = when (diff.toInt()) {
            0 -> "Today, ${timeFormat.format(date)}"
            1 -> "Yesterday, ${timeFormat.format(date)}"
            in 2..6 -> "${diff}${timeFormat.format(date)}"
            else -> fullFormat.format(date)
        }
    }

    @BindingAdapter("formattedDateTime")
    @JvmStatic
    fun setFormattedDateTime(view: TextView, timestamp: Long?) {
        if (timestamp == null || timestamp == 0L) {
            view.text = ""
            return
        }
        val context = view.context
        val date = Date(timestamp)
        val now = Calendar.getInstance()
        val msgCal = Calendar.getInstance().apply { time = date }

        val isSameYear = now.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR)
        val isSameDay = now.get(Calendar.DAY_OF_YEAR) == msgCal.get(Calendar.DAY_OF_YEAR)

        val timeFormat = SimpleDateFormat("", Locale.getDefault())
        val fullFormat = SimpleDateFormat("MMM dd, h:mm a", Locale.getDefault()) // Aug 15, 12:47 PM

        // Both branches use fullFormat, so every non-zero timestamp renders as month, day and
        // 12-hour time.
        view.text = if (isSameYear) {
            fullFormat.format(date)
        } else {
            fullFormat.format(date)
        }

    }

    @BindingAdapter("pickerFont", "pickerTextSize")
    fun setNumberPickerStyle(numberPicker: NumberPicker, font: Typeface?, textSizeSp: Float) {
        // With a null font nothing changes, not even the text size. Otherwise each direct EditText
        // child gets the font, the size in sp and black text.
        font?.let {
            val count: Int = numberPicker.childCount
            for (i in 0 until count) {
                val child = numberPicker.getChildAt(i)
                if (child is EditText) {
                    child.typeface = it
                    child.textSize = textSizeSp
                    child.setTextColor(Color.BLACK)
                }
            }
        }
    }

    @BindingAdapter("copyText")
    @JvmStatic
    fun setCopyToClipboard(button: TextView, textToCopy: String?) {
        // The listener captures the text bound at this moment. A later rebind sets a new listener
        // with the new text, and an empty or null value makes the tap do nothing.
        button.setOnClickListener {
            if (!textToCopy.isNullOrEmpty()) {
                val context = button.context
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", textToCopy)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @BindingAdapter("isoTime")
    @JvmStatic
    fun setIsoTime(view: TextView, isoString: String?) {
        if (isoString.isNullOrEmpty()) {
            view.text = ""
            return
        }
        // The string is first parsed as an ISO-8601 instant and shown in the device zone.
        try {
            val instant = Instant.parse(isoString)
            val zdt = instant.atZone(ZoneId.systemDefault())
            val formatter = DateTimeFormatter.ofPattern("", Locale.getDefault())
            view.text = formatter.format(zdt)
        } catch (e: Exception) {
            // If that fails, it is parsed again as a UTC date with SimpleDateFormat. If both
            // attempts fail, the raw string is shown unchanged.
            try {
                val sdf = SimpleDateFormat("", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val date = sdf.parse(isoString)
                val outputFormat = SimpleDateFormat("", Locale.getDefault())
                view.text = outputFormat.format(date)
            } catch (_: Exception) {
                view.text = isoString
            }
        }
    }

    @BindingAdapter("visibleIfNotEmpty")
    @JvmStatic
    fun visibleIfNotEmpty(view: View, text: String?) {
        // Null or empty text makes the view GONE, so it takes no layout space. Otherwise the view
        // is VISIBLE.
        view.isVisible = !text.isNullOrEmpty()
    }

}
