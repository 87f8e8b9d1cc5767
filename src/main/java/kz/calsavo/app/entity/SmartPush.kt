/*
 * A push-notification record with localized text maps, flags and timestamps is moved between
 * Android components as a Parcel, using hand-written serialization. writeToParcel writes the
 * fields in a fixed order and CREATOR.createFromParcel reads them back in that same order, so any
 * change to one must be matched in the other. Maps are written as a count followed by key/value
 * pairs, nullable maps and displayTime get a 0/1 presence flag first, and booleans become ints.
 * ExtraButton serializes itself the same way, while DisplayTime relies on the Parcelize plugin.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The non-null maps default to empty maps and are written with no presence flag, so an empty map
 * is sent as just a zero count.
 */
data class SmartPush(
    val smartPushId: String,
    val phone: String,
    val button: Map<String, String> = mutableMapOf(),
    val text: Map<String, String> = mutableMapOf(),
    val title: Map<String, String>? = mutableMapOf(),
    val timer: String?,
    val expiredOn: String?,
    val link: String,
    val available: Map<String, Boolean> = mutableMapOf(),
    val transactionId: String,
    val notificationText: Map<String, String>? = mutableMapOf(),
    val categoryId: String?,
    val isSmsEnabled: Boolean,
    val isPushEnabled: Boolean,
    val navigation: Boolean,
    val status: String,
    val notificationId: String,
    val language: String,
    val isViewed: Boolean,
    val createdOn: String,
    val updatedOn: String,
    val smartPushType: String?,
    val displayTime: DisplayTime? = null,
    val extraButtons: List<ExtraButton>
) : Parcelable {

    /**
     * Parcel layout: text entry count, the key/value pairs, then whatever ExtraButtonType's own
     * writeToParcel emits.
     */
    data class ExtraButton(
        val text: Map<String, String> = mutableMapOf(),
        val type: ExtraButtonType,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(text.size)
            text.forEach {(key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
            // The type goes after the text pairs because createFromParcel reads the map first and
            // then hands the remaining bytes to ExtraButtonType.createFromParcel.
            type.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ExtraButton> {
            override fun createFromParcel(parcel: Parcel): ExtraButton {
                val textSize = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written and is presized from
                // the stored count.
                val text = LinkedHashMap<String, String>(textSize)
                repeat(textSize) {
                    text[parcel.readString()!!] = parcel.readString()!!
                }
                return ExtraButton(
                    text,
                    ExtraButtonType.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ExtraButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The generated serializer covers only the constructor properties from and to, so a
     * DisplayTime rebuilt from a parcel recomputes its timestamps on first access.
     */
    @Parcelize
    data class DisplayTime(
        val from: String? = null,
        val to: String? = null
    ) : Parcelable {

        @IgnoredOnParcel
        val fromTimestamp by lazy { from?.let { timeFormat.parse(it)?.time } }

        @IgnoredOnParcel
        val toTimestamp by lazy { to?.let { timeFormat.parse(it)?.time } }

        private companion object {

            /**
             * A single formatter is shared by every DisplayTime instance, and the default locale
             * is captured the first time it is used.
             */
            val timeFormat by lazy { SimpleDateFormat("HH:mm:ss", Locale.getDefault()) }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smartPushId)
        parcel.writeString(phone)
        parcel.writeInt(button.size)
        button.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeInt(text.size)
        text.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        // The flag lets the reader tell a null title apart from an empty one: 0 means null, and 1
        // is followed by the count and the pairs.
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(title.size)
            title.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // writeString accepts null, so the reader uses readString without !! for timer, expiredOn,
        // categoryId and smartPushType.
        parcel.writeString(timer)
        parcel.writeString(expiredOn)
        parcel.writeString(link)
        parcel.writeInt(available.size)
        available.forEach { (key, value) ->
            parcel.writeString(key)
            // Each Boolean value is stored as 1 or 0, and the reader treats any non-zero int as
            // true.
            parcel.writeInt(if (value) 1 else 0)
        }
        parcel.writeString(transactionId)
        if (notificationText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notificationText.size)
            notificationText.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(categoryId)
        parcel.writeInt(if (isSmsEnabled) 1 else 0)
        parcel.writeInt(if (isPushEnabled) 1 else 0)
        parcel.writeInt(if (navigation) 1 else 0)
        parcel.writeString(status)
        parcel.writeString(notificationId)
        parcel.writeString(language)
        parcel.writeInt(if (isViewed) 1 else 0)
        parcel.writeString(createdOn)
        parcel.writeString(updatedOn)
        parcel.writeString(smartPushType)
        // After the flag comes DisplayTime's generated layout, which the reader decodes by reading
        // two strings.
        if (displayTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            displayTime.writeToParcel(parcel, flags)
        }
        // The count is written first so the reader knows how many ExtraButton records to decode.
        parcel.writeInt(extraButtons.size)
        extraButtons.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SmartPush> {
        /**
         * Kotlin evaluates the named arguments in source order, so the reads happen in exactly the
         * order writeToParcel wrote them. Any !! throws NullPointerException if the parcel holds
         * null where a non-null field is expected.
         */
        override fun createFromParcel(parcel: Parcel): SmartPush {
            return SmartPush(
                smartPushId = parcel.readString()!!,
                phone = parcel.readString()!!,
                button = run {
                    val size = parcel.readInt()
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }
                },
                text = run {
                    val size = parcel.readInt()
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }
                },
                title = run {
                    val isNotNull = parcel.readInt()
                    // return@run leaves only this lambda, so construction goes on with title set
                    // to null and no count is read.
                    if (isNotNull == 0) return@run null
                    val size = parcel.readInt()
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }
                },
                timer = parcel.readString(),
                expiredOn = parcel.readString(),
                link = parcel.readString()!!,
                available = run {
                    val size = parcel.readInt()
                    LinkedHashMap<String, Boolean>(size).apply {
                        repeat(size) {
                            // Each Boolean is rebuilt from the int written by writeToParcel, so
                            // for example 1 becomes true.
                            put(parcel.readString()!!, parcel.readInt() != 0)
                        }
                    }
                },
                transactionId = parcel.readString()!!,
                notificationText = run {
                    val isNotNull = parcel.readInt()
                    if (isNotNull == 0) return@run null
                    val size = parcel.readInt()
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }
                },
                categoryId = parcel.readString(),
                isSmsEnabled = parcel.readInt() != 0,
                isPushEnabled = parcel.readInt() != 0,
                navigation = parcel.readInt() != 0,
                status = parcel.readString()!!,
                notificationId = parcel.readString()!!,
                language = parcel.readString()!!,
                isViewed = parcel.readInt() != 0,
                createdOn = parcel.readString()!!,
                updatedOn = parcel.readString()!!,
                smartPushType = parcel.readString(),
                displayTime = run {
                    val isNotNull = parcel.readInt()
                    if (isNotNull == 0) return@run null
                    // same layout as DisplayTime's own parcel form: from, then to
                    DisplayTime(parcel.readString(), parcel.readString())
                },
                extraButtons = run {
                    val size = parcel.readInt()
                    // List(size) runs the lambda once for each index in ascending order, and each
                    // call consumes one button's bytes.
                    List(size) {
                        ExtraButton.createFromParcel(parcel)
                    }
                }
            )
        }

        /**
         * The array is sized by the caller and filled with nulls, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<SmartPush?> {
            return arrayOfNulls(size)
        }
    }
}
