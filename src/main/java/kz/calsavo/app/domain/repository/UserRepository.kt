/*
 * Declares the suspend operations the domain layer needs for the user's profile, settings,
 * contacts, smart pushes, blocking and cards. Every method returns Either, with a Throwable on the
 * Left side and the result on the Right, so callers branch on the result instead of catching
 * exceptions.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.split_bill.CheckContactRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.ContactInfo
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushDataRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushResponseDTO
import kz.calsavo.app.data.remote.model.user.RejectSmartPushRequestDTO
import kz.calsavo.app.entity.ForteMobile
import kz.calsavo.app.entity.ForteMobileSubscribe
import kz.calsavo.app.ui.main.profile.usecase.TransactionsSecurityMethodResponseDTO
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsResponse
import kz.calsavo.app.ui.main.profile.usecase.UserProfileResponse
import kz.calsavo.app.ui.splitBill.prepare.Contact

interface UserRepository {
    suspend fun getForteMobile(number: String): Either<Throwable, ForteMobile>

    suspend fun subscribeForteMobile(number: String): Either<Throwable, ForteMobileSubscribe>

    suspend fun getUserProfile(): Either<Throwable, UserProfileResponse>

    /**
     * Callers that omit useOnlyKz get true. The result is the app's own Contact list, not the
     * ContactInfo DTOs that checkContacts returns.
     */
    suspend fun getContacts(
        useOnlyKz: Boolean = true,
    ): Either<Throwable, List<Contact>>

    suspend fun checkContacts(
        phones: CheckContactRequestDTO,
    ): Either<Throwable, List<ContactInfo>>

    suspend fun createSmartPushes(
        request: CreateSmartPushDataRequestDTO,
    ): Either<Throwable, CreateSmartPushResponseDTO>


    suspend fun rejectSmartPush(
        requestBody: RejectSmartPushRequestDTO,
    ): Either<Throwable, Unit>

    /**
     * This takes both the phone and a smartPushId, so each block is tied to a specific smart push.
     */
    suspend fun blockUser(phone: String, smartPushId: String): Either<Throwable, Unit>

    suspend fun removeSmartPush(smartPushId: String): Either<Throwable, Unit>

    /**
     * Right(false) means the user is not blocked. Left means the check itself failed, so it must
     * not be read as "not blocked".
     */
    suspend fun checkIsUserBlocked(): Either<Throwable, Boolean>

    suspend fun updateTransactionSecurityMethod(
        method: String,
    ): Either<Throwable, TransactionsSecurityMethodResponseDTO>

    suspend fun changeUserLanguage(
        language: String,
    ): Either<Throwable, Unit>

    suspend fun putPaymentServiceRegion(regionId: String): Either<Throwable, Unit>

    suspend fun deleteForeignCard(productId: String): Either<Throwable, Unit>

    suspend fun getUserProfileAndSettings(): Either<Throwable, UserProfileAndSettingsResponse>
}
