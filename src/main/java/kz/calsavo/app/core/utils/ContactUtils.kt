/*
 * Reads the device's phone contacts through ContentResolver into name and number pairs.
 * getContacts walks phone-type Data rows sorted by display name and keeps the first row seen for
 * each contact id. For a contact with more than one phone row, it queries the Phone table again to
 * collect all of that contact's numbers. Results are gathered in a map keyed by contact id, and
 * blank entries are filtered out before return.
 */
package kz.calsavo.app.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone

object ContactUtils {
    /**
     * numbers holds digit-only strings when a contact has several numbers, but the raw stored text
     * when it has one.
     */
    data class PhoneContact(val name: String, val numbers: List<String>)

    private const val ONE_NUMBER_COUNT = 1

    /**
     * The placeholder is bound to Phone.CONTENT_ITEM_TYPE, so only phone-number Data rows come
     * back, each carrying one NUMBER.
     */
    private const val selection = Phone.MIMETYPE + " = ?"
    private val selectionArgs = arrayOf(Phone.CONTENT_ITEM_TYPE)
    private val PROJECTION = arrayOf(
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Contacts.HAS_PHONE_NUMBER,
        ContactsContract.Contacts.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER
    )
    private const val DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME
    /**
     * Because the map keeps insertion order, the returned contacts follow this name sort.
     */
    private const val ORDER = DISPLAY_NAME

    // Kazakhstan phone number with an optional "+" and a 7 or 8 country prefix
    val KAZAKHSTAN_PHONE_NUMBER_REGEX_PATTERN = Regex("\\+?[7|8]7([01245678][0-8]\\d{7})$")

    /**
     * Silences the lint warning that getColumnIndex may return -1 for an unknown column.
     */
    @SuppressLint("Range")
    fun getContacts(context: Context): Collection<PhoneContact> {
        // mutableMapOf creates a LinkedHashMap, so entries keep the order of the query.
        val contactsMap = mutableMapOf<String, PhoneContact>()
        val projection = PROJECTION
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, ORDER
        )
        cursor?.useForEach {
            val id =
                getString(getColumnIndex(ContactsContract.Data.CONTACT_ID))
            // A contact with two phone rows appears twice in the query; the first row already
            // gathered all of its numbers, so later rows are skipped.
            if (id in contactsMap.keys) {
                return@useForEach
            }
            val hasPhoneNumberFlag =
                getInt(getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
            if (hasPhoneNumberFlag > 0) {
                val name = getString(getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                // At this point we can assume that we have at least one phone number,
                // but let's just check it once again. If we find more than one, we collect all of them
                val cursors = context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(id), null
                )
                // A null result or at most one row falls through to the else branch.
                if (cursors != null && cursors.count > ONE_NUMBER_COUNT) {
                    // Several numbers: keep digits only and drop duplicates
                    val vtNumbers = mutableListOf<String>()
                    while (cursors.moveToNext()) {
                        val phoneNo = cursors.getString(
                            cursors.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            )
                        )
                        // Stripping non-digits lets distinct() merge formats; for example, "+1
                        // 234" and "1234" both become "1234" and collapse into one entry.
                        vtNumbers.add(phoneNo.replace("\\D".toRegex(), ""))
                    }
                    contactsMap[id] = PhoneContact(name, vtNumbers.distinct())
                } else {
                    // Single number, so we just add the preloaded number
                    val phoneNo = getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    contactsMap[id] = PhoneContact(name, listOf(phoneNo))
                }
                // This runs in both branches; the ?. skips the call when the query returned null.
                cursors?.close()
            }
        }
        // This drops only contacts that have both a blank name and no numbers, then removes blank
        // numbers from each remaining contact.
        return contactsMap.values.filterNot { it.name.isBlank() && it.numbers.isEmpty() }
            .map { contact ->
                PhoneContact(
                    contact.name,
                    contact.numbers.filter { it.isNotBlank() }
                )
            }
    }

    /**
     * use closes the cursor even if action throws; action runs once per row with the cursor
     * positioned there, and return@useForEach ends only the current row.
     */
    private fun Cursor.useForEach(action: Cursor.() -> Unit) = use {
        while (moveToNext())
            action()
        close()
    }
}
