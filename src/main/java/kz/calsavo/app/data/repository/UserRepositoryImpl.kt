/*
 * Implements the user repository. Most methods make one UserApi call inside BaseRepository's
 * apiCall, which builds the returned Either. The two Forte Mobile methods instead catch any
 * Throwable themselves, print it and return it as Left. getContacts is the method that reads local
 * data: getPhoneContacts queries the device's phone-number rows on the io context from
 * CoroutineContextProvider and builds Contact values, and getContacts can then keep only
 * Kazakhstan numbers. The Context is used only for its contentResolver.
 */
package kz.calsavo.app.data.repository

import android.content.Context
import android.provider.ContactsContract
import kotlinx.coroutines.withContext
import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.isKazakhstanNumber
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.split_bill.CheckContactRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.ContactInfo
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushDataRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushResponseDTO
import kz.calsavo.app.data.remote.model.user.BlockUserInfoRequestDTO
import kz.calsavo.app.data.remote.model.user.PaymentServiceRegionDTO
import kz.calsavo.app.data.remote.model.user.RejectSmartPushRequestDTO
import kz.calsavo.app.data.remote.model.user.edit.DeleteForeignCardRequestDTO
import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.entity.ForteMobile
import kz.calsavo.app.entity.ForteMobileSubscribe
import kz.calsavo.app.entity.Name
import kz.calsavo.app.entity.UserLanguage
import kz.calsavo.app.ui.main.profile.usecase.TransactionsSecurityMethodRequestDTO
import kz.calsavo.app.ui.main.profile.usecase.TransactionsSecurityMethodResponseDTO
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsResponse
import kz.calsavo.app.ui.main.profile.usecase.UserProfileResponse
import kz.calsavo.app.ui.splitBill.prepare.Contact

private const val REGEX_NON_DIGIT_PATTERN = "\\D"

private const val SORT_BY_NAME = "display_name"

class UserRepositoryImpl(
    private val contextProvider: CoroutineContextProvider,
    private val userApi: UserApi,
    private val context: Context
) : BaseRepository(), UserRepository {

    /**
     * This method does not go through apiCall; it catches any Throwable itself, prints the stack
     * trace and returns the error as Left.
     */
    override suspend fun getForteMobile(number: String): Either<Throwable, ForteMobile> {
        if (number == null) {
            return Either.Left(
                IllegalArgumentException(
                    "Phone number in params not found. " +
                            "Provide phone number GetForteMobileUseCase"
                )
            )
        }
        return try {
            val response = userApi.getForteMobile(number)
            Either.Right(response)
        } catch (e: Throwable) {
            e.printStackTrace()
            Either.Left(e)
        }
    }

    /**
     * Uses the same hand-written handling as getForteMobile: any failure of the subscribe call is
     * printed and returned as Left.
     */
    override suspend fun subscribeForteMobile(number: String): Either<Throwable, ForteMobileSubscribe> {
        return try {
            val response = userApi.subscribeForteMobile(number)
            Either.Right(response)
        } catch (e: Throwable) {
            e.printStackTrace()
            Either.Left(e)
        }
    }

    override suspend fun deleteForeignCard(productId: String): Either<Throwable, Unit> {
        // This method and the later one-call methods delegate to UserApi inside BaseRepository's
        // apiCall, which builds the Either they return.
        return apiCall {
            userApi.deleteForeignCard(productId, DeleteForeignCardRequestDTO(false))
        }
    }

    override suspend fun checkContacts(phones: CheckContactRequestDTO): Either<Throwable, List<ContactInfo>> {
        return apiCall {
            userApi.checkContacts(phones)
        }
    }

    override suspend fun createSmartPushes(request: CreateSmartPushDataRequestDTO): Either<Throwable, CreateSmartPushResponseDTO> {
        return apiCall {
            userApi.notifyUser(request)
        }
    }

    /**
     * With useOnlyKz false the full list is returned. With useOnlyKz true only numbers that pass
     * isKazakhstanNumber are kept, and the check runs on the digits-only form that
     * getPhoneContacts produces.
     */
    override suspend fun getContacts(useOnlyKz: Boolean): Either<Throwable, List<Contact>> {
        return apiCall {
            getPhoneContacts().let {
                // Если настройка "Контакты с номером телефона в Казахстане"
                if (useOnlyKz) {
                    it.filter { contact ->
                        contact.phoneNumber.isKazakhstanNumber()
                    }
                } else {
                    it
                }
            }
        }
    }

    /**
     * Reads the device's phone-number rows, sorted by display name, on the io context so the
     * content-resolver query runs off the calling thread; the cursor is closed after all rows have
     * been read.
     */
    private suspend fun getPhoneContacts(): List<Contact> {
        return withContext(contextProvider.io) {
            val contacts = ArrayList<Contact>()

            context.contentResolver?.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            )!!.apply {
                while (moveToNext()) {
                    // HAS_PHONE_NUMBER is read as text and parsed to an Int, and rows where it is
                    // null or not positive are skipped.
                    val hasPhoneNumber =
                        getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))
                    if (hasPhoneNumber != null && hasPhoneNumber.toInt() > 0) {
                        // The display name is split on single spaces and only the first two parts
                        // are used. "A B C" gives first "A" and last "B", a one-word name gets an
                        // empty last name, and a missing name gives an empty first name.
                        val name =
                            getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))?.split(
                                " "
                            ) ?: listOf(String.empty())
                        val phoneNumber =
                            getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        val imageUrl = getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))

                        val contactName =
                            if (name.size > 1) Name(
                                first = name[0],
                                last = name[1]
                            ) else Name(first = name[0], last = String.empty())

                        // Rows without a number are dropped, and the rest keep only their digits,
                        // so "+1 (23) 4-5" is stored as "12345".
                        phoneNumber?.let {
                            contacts.add(
                                Contact(
                                    contactName,
                                    it.replace(Regex("\\D"), String.empty()),
                                    imageUrl,
                                    0.0,
                                    false
                                )
                            )
                        }
                    }
                }
            }.close()

            // The phone table holds one row per phone entry, so one person can appear several
            // times. toSet removes whatever Contact's equals treats as duplicates and keeps the
            // first-seen order, and toList turns the result back into a list.
            return@withContext contacts.toSet().toList()
        }
    }

    override suspend fun checkIsUserBlocked(): Either<Throwable, Boolean> {
        return apiCall {
            // Only the isUserBlocked flag of the response is returned.
            userApi.checkIsUserBlocked().isUserBlocked
        }
    }

    override suspend fun blockUser(
        phone: String,
        smartPushId: String
    ): Either<Throwable, Unit> {
        return apiCall {
            userApi.blockUser(
                BlockUserInfoRequestDTO(
                    phone, smartPushId
                )
            )
        }
    }

    override suspend fun removeSmartPush(smartPushId: String): Either<Throwable, Unit> {
        return apiCall {
            userApi.removeSmartPush(smartPushId)
        }
    }

    override suspend fun rejectSmartPush(requestBody: RejectSmartPushRequestDTO): Either<Throwable, Unit> {
        return apiCall {
            userApi.rejectSmartPush(requestBody)
        }
    }

    override suspend fun getUserProfileAndSettings(): Either<Throwable, UserProfileAndSettingsResponse> {
        return apiCall {
            userApi.getUserProfileAndSettings()
        }
    }

    override suspend fun changeUserLanguage(language: String): Either<Throwable, Unit> {
        return apiCall {
            // The language string is wrapped in UserLanguage as the request body, with no
            // validation in this layer.
            userApi.changeUserLanguage(UserLanguage(language))
        }
    }

    override suspend fun getUserProfile(): Either<Throwable, UserProfileResponse> {
        return apiCall {
            userApi.getUserProfile()
        }
    }

    override suspend fun updateTransactionSecurityMethod(method: String): Either<Throwable, TransactionsSecurityMethodResponseDTO> {
        return apiCall {
            userApi.updateTransactionSecurityMethod(
                TransactionsSecurityMethodRequestDTO(method)
            )
        }
    }

    override suspend fun putPaymentServiceRegion(regionId: String): Either<Throwable, Unit> {
        return apiCall {
            userApi.putPaymentServiceRegion(PaymentServiceRegionDTO(regionId))
        }
    }
}
