/*
 * Checks that ContactsBottomSheetViewModel lists only the phone-book contacts that
 * ReferralsRepository marks as non-clients, grouped under letter labels, and that search and
 * selection behave. PhoneBook is registered under the contacts authority, so GetNoneForteUseCase
 * reads its rows through the real content resolver. The repository's number list then selects
 * three of the four contacts. All coroutine contexts are Unconfined, so work starts on the calling
 * thread. idle drains the main-looper posts that follow.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kz.calsavo.app.core.adapter.DividerItemDecoration
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.data.repository.ReferralsRepository
import kz.calsavo.app.domain.gift.GetNoneForteUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactsBottomSheetViewModelTest {

    /** The phone book: one number per contact, as the contacts provider lists phone rows. */
    class PhoneBook : ContentProvider() {
        /**
         * Returning true tells Android that the provider started.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
            // Only the Data table is served. Any other URI gets no cursor.
            if (uri != ContactsContract.Data.CONTENT_URI) return null
            // Values are placed by position, not by column name: the row index as an id, a
            // constant 1, the name and the phone. A projection of another length makes addRow
            // throw.
            return MatrixCursor(projection).apply {
                contacts.forEachIndexed { index, (name, phone) -> addRow(arrayOf<Any>(index.toString(), 1, name, phone)) }
            }
        }
        /**
         * The remaining provider operations are unused here and do nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

        companion object {
            /**
             * Four contacts, not in alphabetical order. The third one's number is missing from the
             * non-client list. Any sorting or filtering in the expected rows must therefore come
             * from the code under test.
             */
            val contacts = listOf(
                "Bolat" to "77015550002",
                "Aigerim" to "77015550001",
                "Zarina" to "77019999999",
                "Asel" to "77015550003"
            )
        }
    }

    /**
     * Unconfined contexts run each launched block immediately in the caller until its first
     * suspension.
     */
    private val contexts = object : CoroutineContextProvider {
        override val ui = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    private fun viewModel(): ContactsBottomSheetViewModel {
        // Registered again for each view model, so every test sees the same four rows.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        val referrals = ReferralsRepository().apply {
            // Three of the four numbers are listed. The third contact's number is absent, so that
            // contact must not appear.
            phoneNumbersNoneForte = listOf("77015550001", "77015550002", "77015550003")
        }
        val getContacts = GetNoneForteUseCase(RuntimeEnvironment.getApplication(), referrals, contexts)
        // Idling after construction lets the initial load reach state before the test reads it.
        return ContactsBottomSheetViewModel(getContacts, contexts).also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws ClassCastException if state is anything but Content at that moment.
     */
    private fun ContactsBottomSheetViewModel.content() = (state.value as Content).content

    /** The rows as text: labels by their letter, dividers as "-", contacts by name. */
    private fun ContactsState.rows() = contacts.map {
        // Any other row kind prints as itself, so an unexpected item shows up in the assertion
        // message.
        when (it) {
            is Label -> "[${it.title}]"
            is DividerItemDecoration -> "-"
            is SelectableContact -> it.contact.name
            else -> it.toString()
        }
    }

    @Test
    fun `non-client contacts are listed by name under their first letter`() {
        val viewModel = viewModel()

        // The three non-clients are sorted by name. A divider separates two contacts under the
        // same letter, with none before the next label.
        assertEquals(listOf("[A]", "Aigerim", "-", "Asel", "[B]", "Bolat"), viewModel.content().rows())
        assertTrue(viewModel.content().selectedContacts.isEmpty())
    }

    @Test
    fun `search matches names and phones and keeps the selection`() {
        val viewModel = viewModel()
        val asel = viewModel.content().contacts.filterIsInstance<SelectableContact>().first { it.contact.name == "Asel" }
        // A contact is selected before searching, so the test can check that the selection
        // survives filtering.
        viewModel.contactClick(asel)
        idle()

        // An upper-case fragment matches a name, so the name match ignores case.
        viewModel.search("BOL")
        idle()
        assertEquals(listOf("[B]", "Bolat"), viewModel.content().rows())

        // A fragment of digits matches a phone number.
        viewModel.search("5550001")
        idle()
        assertEquals(listOf("[A]", "Aigerim"), viewModel.content().rows())
        // The selection is kept even though the selected contact is filtered out of the visible
        // rows.
        assertEquals(listOf(Contact("Asel", "77015550003")), viewModel.content().selectedContacts)

        viewModel.done()
        // done moves state to Done, carrying the selected contacts.
        assertEquals(listOf(Contact("Asel", "77015550003")), (viewModel.state.value as Done).contacts)
    }
}
