package kz.calsavo.app.domain.gift

import android.content.Context
import kotlinx.coroutines.withContext
import kz.calsavo.app.api.ReferralsApi
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.ContactUtils
import kz.calsavo.app.data.remote.model.referral.ReferralsRequestDTO
import kz.calsavo.app.data.repository.ReferralsRepository
import timber.log.Timber

class GetReferralInfoUseCase(
    private val context: Context,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val referralsApi: ReferralsApi,
    private val referralsRepository: ReferralsRepository
) {

    suspend operator fun invoke(): Either<Throwable, ReferralsResponse> {
        return try {
            val referralsResponse = withContext(coroutineContextProvider.io) {
                // An unreadable contact book yields an empty list, so the request is still sent
                // and allContactsSize is 0.
                val contacts = getContacts()
                // Numbers are not deduplicated. Two contacts holding three numbers send three
                // numbers, and allContactsSize is 2.
                val phoneNumbers = mutableListOf<String>()
                contacts.forEach { contact ->
                    phoneNumbers.addAll(contact.numbers)
                }
                val responseDto = referralsApi.getReferralsSummary(
                    ReferralsRequestDTO(
                        phoneNumbers
                    )
                )
                val notClientPhones = responseDto.notClientPhones
                // Overwrites the stored non-client phones on every successful call, before the
                // response is built.
                referralsRepository.phoneNumbersNoneForte = notClientPhones
                ReferralsResponse(
                    allContactsSize = contacts.size,
                    noneForteContactsSize = notClientPhones.size,
                    referralAmount = responseDto.referralAmount,
                    referralLink = responseDto.referralLink,
                    cardsLink = CARDS_HARDCODED_LINK
                )
            }
            Either.Right(referralsResponse)
        } catch (ex: Throwable) {
            // API or storage failures come back as Left rather than being thrown.
            Either.Left(ex)
        }
    }

    private fun getContacts(): Collection<ContactUtils.PhoneContact> {
        return try {
            ContactUtils.getContacts(context)
        } catch (ex: Throwable) {
            Timber.e(ex)
            listOf()
        }
    }
}
