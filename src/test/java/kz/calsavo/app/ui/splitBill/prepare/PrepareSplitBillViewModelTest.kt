/*
 * Checks how PrepareSplitBillViewModel splits a bill among participants and how it filters added
 * contacts through a contact check. ContactCheckRepository implements UserRepository. It marks
 * every checked phone not in nonClients as a client, records the phones it was asked about, and
 * throws for every other method. Each test adds the owner, sets amount and adds friends. It then
 * idles the main looper so the contact check completes, and reads the participants' amounts in
 * order.
 */
package kz.calsavo.app.ui.splitBill.prepare

import android.app.Application
import android.os.Looper
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.data.remote.model.split_bill.CheckContactRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.ContactInfo
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushDataRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushResponseDTO
import kz.calsavo.app.data.remote.model.user.RejectSmartPushRequestDTO
import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.entity.ForteMobile
import kz.calsavo.app.entity.ForteMobileSubscribe
import kz.calsavo.app.entity.Name
import kz.calsavo.app.ui.main.profile.usecase.TransactionsSecurityMethodResponseDTO
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsResponse
import kz.calsavo.app.ui.main.profile.usecase.UserProfileResponse
import kz.calsavo.app.ui.splitBill.usecase.CheckContactsUseCase
import kz.calsavo.app.ui.splitBill.usecase.CreateSmartPushUseCase
import kz.calsavo.app.ui.splitBill.usecase.GetAllContactsUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrepareSplitBillViewModelTest {

    /** Answers the contact check from [nonClients]; the split screen calls nothing else. */
    private class ContactCheckRepository(private val nonClients: Set<String>) : UserRepository {
        /**
         * Phones in the order sent, across every check made during the test.
         */
        val checkedPhones = mutableListOf<String>()

        override suspend fun checkContacts(phones: CheckContactRequestDTO): Either<Throwable, List<ContactInfo>> {
            checkedPhones += phones.contactList
            // The second ContactInfo value is true for a client. Phones are compared exactly as
            // the check receives them, so nonClients must hold that form.
            return Either.Right(phones.contactList.map { ContactInfo(it, it !in nonClients, Name()) })
        }

        override suspend fun getContacts(useOnlyKz: Boolean): Either<Throwable, List<Contact>> = unused()
        override suspend fun createSmartPushes(request: CreateSmartPushDataRequestDTO): Either<Throwable, CreateSmartPushResponseDTO> = unused()
        override suspend fun getForteMobile(number: String): Either<Throwable, ForteMobile> = unused()
        override suspend fun subscribeForteMobile(number: String): Either<Throwable, ForteMobileSubscribe> = unused()
        override suspend fun getUserProfile(): Either<Throwable, UserProfileResponse> = unused()
        override suspend fun rejectSmartPush(requestBody: RejectSmartPushRequestDTO): Either<Throwable, Unit> = unused()
        override suspend fun blockUser(phone: String, smartPushId: String): Either<Throwable, Unit> = unused()
        override suspend fun removeSmartPush(smartPushId: String): Either<Throwable, Unit> = unused()
        override suspend fun checkIsUserBlocked(): Either<Throwable, Boolean> = unused()
        override suspend fun updateTransactionSecurityMethod(method: String): Either<Throwable, TransactionsSecurityMethodResponseDTO> = unused()
        override suspend fun changeUserLanguage(language: String): Either<Throwable, Unit> = unused()
        override suspend fun putPaymentServiceRegion(regionId: String): Either<Throwable, Unit> = unused()
        override suspend fun deleteForeignCard(productId: String): Either<Throwable, Unit> = unused()
        override suspend fun getUserProfileAndSettings(): Either<Throwable, UserProfileAndSettingsResponse> = unused()

        /**
         * Its Nothing return type lets one helper serve every unused override.
         */
        private fun unused(): Nothing = throw UnsupportedOperationException()
    }

    private fun viewModel(repository: UserRepository) = PrepareSplitBillViewModel(
        GetAllContactsUseCase(repository),
        CheckContactsUseCase(repository),
        CreateSmartPushUseCase(repository)
    )

    private val owner = Contact(Name("Aida", "Owner"), "+77010000000", null, owner = true)
    private fun friend(first: String, phone: String) = Contact(Name(first, "Friend"), phone, null)

    /**
     * Amounts in participant order, with the owner first because it is added first.
     */
    private fun shares(viewModel: PrepareSplitBillViewModel) = viewModel.participants.map { it.amount }

    @Test
    fun `the bill is shared among participants whose share was not typed in`() {
        val viewModel = viewModel(ContactCheckRepository(nonClients = emptySet()))
        viewModel.addOwner(owner)
        viewModel.amount = 1000.0
        viewModel.addParticipant(
            listOf(friend("Bek", "+77011111111"), friend("Dana", "+77012222222"), friend("Erlan", "+77013333333"))
        )
        shadowOf(Looper.getMainLooper()).idle()
        // With the owner included, 1000 / 4 = 250 each.
        assertEquals(listOf(250.0, 250.0, 250.0, 250.0), shares(viewModel))

        // A typed share stays; the rest of the bill is split among the others.
        viewModel.editContactAmount(viewModel.participants[1].copy(amount = 400.0))
        assertEquals(listOf(200.0, 400.0, 200.0, 200.0), shares(viewModel))
        // getSplitTotalAmount counts only the friends' shares: 400 + 200 + 200 = 800. The same
        // rule gives 400 + 300 + 300 = 1000 below.
        assertEquals(800.0, viewModel.getSplitTotalAmount(), 0.0)
        // The expected 600 for the third participant equals the bill minus the one typed share,
        // 1000 − 400.
        assertEquals(600.0, viewModel.calcAmount(viewModel.participants[2]), 0.0)

        // Without the owner the remaining 600 goes to the two friends without a typed share.
        viewModel.splitWithOwner = false
        // The owner's 200 stays listed but no longer counts toward the total.
        assertEquals(listOf(200.0, 400.0, 300.0, 300.0), shares(viewModel))
        assertEquals(1000.0, viewModel.getSplitTotalAmount(), 0.0)
    }

    @Test
    fun `contacts that are not clients are dropped and named, and a contact is added once`() {
        // The check receives ten-digit numbers without a prefix or spaces, as the checkedPhones
        // assertion shows. nonClients is written in that form.
        val repository = ContactCheckRepository(nonClients = setOf("7012222222"))
        val viewModel = viewModel(repository)
        viewModel.addOwner(owner)
        // Once the non-client is dropped, 900 is split between the owner and the one remaining
        // friend, 450 each.
        viewModel.amount = 900.0

        viewModel.addParticipant(listOf(friend("Bek", "+77011111111"), friend("Dana", "8 701 222 22 22")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("7011111111", "7012222222"), repository.checkedPhones)
        // The event carries the dropped contact's full name, first name then last name.
        assertEquals("Dana Friend", (viewModel.checkContactsEvent.value as Resource.Success).data)
        assertEquals(listOf("+77010000000", "+77011111111"), viewModel.participants.map { it.phoneNumber })
        assertEquals(listOf(450.0, 450.0), shares(viewModel))

        // The same friend's number, written without the plus, is not added again. Duplicates are
        // therefore detected after the number is normalised, and the participant count stays at 2.
        viewModel.addParticipant(listOf(friend("Bek", "77011111111")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, viewModel.participants.size)
    }
}
