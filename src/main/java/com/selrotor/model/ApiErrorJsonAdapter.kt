/*
 * Reads and writes ApiError JSON with Moshi. fromJson matches keys against the options table,
 * skips unknown keys, and records in a bit mask which fields appeared. When both appear it calls
 * the primary constructor; otherwise it calls the Kotlin default-arguments constructor, found by
 * reflection once and then cached. toJson always writes both fields.
 */
package com.selrotor.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    private val options = JsonReader.Options.of("message", "success")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<ApiError>? = null

    override fun toString(): String {
        return StringBuilder(30).apply {
            append("GeneratedJsonAdapter").append('(').append("ApiError").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ApiError? {
        // Each bit still set in the mask marks a field absent from the JSON
        var mask = -1
        reader.beginObject()
        var stringValue: String? = null
        var booleanValue: Boolean? = false

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stringValue = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws here instead of putting null into a non-null
                    // property; the success branch below does the same.
                    stringValue ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    booleanValue = booleanAdapter.fromJson(reader)
                    booleanValue ?: throw Util.unexpectedNull("success", "success", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Starting from -1 and clearing bits 0 and 1 gives -4, so this holds only when both keys
        // were read.
        if (mask == -4) {
            return ApiError(message = stringValue!!, success = booleanValue!!)
        }

        // Missing fields: use the synthetic constructor that applies the defaults
        val localConstructorRef = constructorRef ?:
                ApiError::class.java.getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }

        // Bits still set tell the synthetic constructor which defaults to apply. For example, when
        // only message is present the mask is -2, so success takes false.
        return localConstructorRef.newInstance(stringValue, booleanValue, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
