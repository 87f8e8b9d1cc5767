/*
 * Reading picks by the next token: a number is epoch milliseconds, and a string is tried against
 * each pattern in turn. JSON null and blank strings give null, and a string that no pattern
 * accepts throws JsonParseException.
 */
package kz.calsavo.app.core.network.typeadapter

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a date given as epoch milliseconds, in the API's date-time form
 * (yyyy-MM-dd'T'HH:mm:ss.SSSZ) or as a plain yyyy-MM-dd; writes the date-time form.
 */
class DateJsonAdapter : TypeAdapter<Date>() {

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) out.nullValue() else out.value(format(DATE_TIME_PATTERN).format(value))
    }

    override fun read(reader: JsonReader): Date? = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        JsonToken.NUMBER -> Date(reader.nextLong())
        else -> parse(reader.nextString())
    }

    private fun parse(value: String): Date? {
        if (value.isBlank()) return null
        // Order matters: parse(String) may stop before the end of the text, so the date-only
        // pattern would accept the start of a date-time and drop its time. That is why it is tried
        // last.
        PATTERNS.forEach { pattern ->
            try {
                return format(pattern).parse(value)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        throw JsonParseException("Unparseable date: $value")
    }

    /**
     * A new formatter per call means no formatter is shared between threads. Locale.US keeps the
     * digits ASCII, and non-lenient parsing rejects a month of 13 instead of rolling it over.
     */
    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }

    private companion object {
        const val DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        val PATTERNS = listOf(DATE_TIME_PATTERN, "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd")
    }
}
