package kz.calsavo.app.domain.gift

import android.content.Context
import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.ContactUtils
import kz.calsavo.app.data.repository.ReferralsRepository

class GetNoneForteUseCase(
    private val context: Context,
    private val referralsRepository: ReferralsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
    ) {

    /**
     * Always returns Right; the list may be empty.
     */
    suspend operator fun invoke(): Either<Throwable, List<NonForteContact>> {
        val list = withContext(coroutineContextProvider.io) {
            val phoneNumbers = referralsRepository.phoneNumbersNoneForte
            val contacts = ContactUtils.getContacts(context)
            // Keeps the stored phone order. The first contact whose numbers contain the exact
            // phone string wins. Phones with no match, or whose matching contact has no name, are
            // dropped.
            phoneNumbers.mapNotNull { phone ->
                contacts.find { it.numbers.contains(phone) }?.name?.let { name ->
                    NonForteContact(name, phone)
                }
            }
        }
        return Either.Right(list)
    }


}
