/*
 * Serves a fixed two-entry address book to the app through the content provider interface: every
 * query returns a cursor with the same columns, and writes change nothing.
 */
package kz.calsavo.app.host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/** The phone's address book (the contacts provider): a client of the bank and a friend who is not one. */
class PhoneContacts : ContentProvider() {
    /**
     * Each entry is id, display name and phone number, and the id fills both the _id and
     * contact_id columns.
     */
    private val people = listOf(Triple("1", "Aida Bekova", "+7 701 765 43 21"), Triple("2", "Dana Serikova", "+7 705 000 11 22"))
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf("_id", "contact_id", "display_name", "data1", "has_phone_number", "photo_uri")).apply {
            // A selection that names contact_id keeps only the entry whose id equals the first
            // argument, so args ["2"] returns just the second entry; any other selection returns
            // both.
            people.filter { selection?.contains("contact_id") != true || it.first == args?.get(0) }
                .forEach { addRow(arrayOf(it.first, it.first, it.second, it.third, "1", null)) }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
