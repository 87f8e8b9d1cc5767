/*
 * Loads operator contact info from the chat API and maps it to AssistantData, returning any thrown
 * error as Left. The helpers below convert the messenger string and the manager details.
 */
package kz.calsavo.app.domain.assistant

import kz.calsavo.app.api.ChatToDeskApi
import kz.calsavo.app.core.functional.Either
import java.util.Locale
import kz.calsavo.app.ui.main.extraMenu.assistant.SupportMessenger

class GetOperatorInfoUseCase(
    private val api: ChatToDeskApi
) {
    suspend operator fun invoke(): Either<Throwable, AssistantData> = try {
        val result = api.getOperatorInfo().toModel()
        Either.Right(result)
    } catch (e: Throwable) {
        Either.Left(e)
    }
}

/**
 * A phone of exactly this length gets a 7 prefix, so "0123456789" becomes "70123456789".
 */
private const val PHONE_VALUE_LENGTH = 10

fun AssistantDataResponse.toModel() = AssistantData(
    contactWithinKz = this.contactWithinKz,
    foreignContact = this.foreignContact,
    defaultMessenger = this.defaultMessenger.toSupportMessenger(),
    actions = this.actions,
    isPersonalManagerAvailable = this.isPersonalManagerAvailable,
    personalManagerInfo = this.personalManagerInfo?.toModel(this.personalManagerBanner)
)

/**
 * Matching ignores case, so "WhatsApp" gives WHATSAPP, while null or an unknown name gives null.
 */
fun String?.toSupportMessenger() = this?.toLowerCase(Locale.ROOT)?.let {
    return@let when (it) {
        "telegram" -> SupportMessenger.TELEGRAM
        "facebook" -> SupportMessenger.FACEBOOK_MESSENGER
        "whatsapp" -> SupportMessenger.WHATSAPP
        else -> null
    }
}

/**
 * Joins first and last name with a space, uses a default when work time is missing, and always
 * sets WHATSAPP as the messenger.
 */
fun PersonalManagerInfo.toModel(personalManagerBanner: String?) = SoloData(
    name = "${firstName} ${lastName}",
    phone = if (phone.length == PHONE_VALUE_LENGTH) "7${phone}" else phone,
    workTime = workTime ?: "09:00 - 18:00",
    personalManagerBanner = personalManagerBanner,
    messengerType =  SupportMessenger.WHATSAPP
)
