/*
 * Reads contacts from the user repository and turns them into one page of transfer contacts. The
 * list passes through four stages in order: each contact becomes a TransferContactInfo, with
 * numbers canonized only when the country code is "7". Entries are kept whose name or phone
 * contains the query, then those whose phone starts with the country code, and finally the list is
 * cut into pages.
 */
package kz.calsavo.app.ui.splitBill.usecase

import kz.calsavo.app.core.extension.isKazakhstanNumber
import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.entity.transfer.TransferContactInfo

private const val OLD_KZ_START = "8"
private const val PHONE_VALUE_LENGTH = 10
private const val START_WO_PLUS = "7"

class GetAllContactsPagedUseCase(
    private val repository: UserRepository
) {
    /**
     * Page is 1-based and pageSize must be positive: 25 matches with pageSize 10 give 5 entries on
     * page 3 and an empty page 4.
     */
    suspend operator fun invoke(
        query: String? = null,
        countryCode: String? = null,
        page: Int,
        pageSize: Int
    ) = repository.getContacts(countryCode.isNullOrBlank())
        .map { list ->
            list.map {
                TransferContactInfo(
                    shortClientName = it.name.toString(),
                    phone = if (countryCode == START_WO_PLUS) {
                        canonizePhone(phone = it.phoneNumber)
                    } else {
                        it.phoneNumber
                    },
                    imageUrl = it.imageUrl
                )
            }
        }.map { list ->
            list.filter {
                query?.let { queryString ->
                    it.shortClientName?.contains(other = queryString, ignoreCase = true) == true ||
                            it.phone.contains(other = queryString, ignoreCase = true)
                } ?: true
            }
        }.map { list ->
            list.filter {
                // A phone is kept only if its first code-length characters equal the code, so "7"
                // keeps "7701…" but drops "+7701…".
                countryCode?.let { countryCodeString ->
                    it.phone.take(countryCodeString.length)
                        .contains(other = countryCodeString, ignoreCase = true)
                } ?: true
            }
        }.map { list ->
            list.chunked(pageSize).getOrNull(page - 1) ?: emptyList()
        }

    // Brings Kazakhstan numbers to a form starting with "7" (adds it to 10-digit numbers, replaces a leading "8")
    private fun canonizePhone(phone: String): String {
        return if (phone.isKazakhstanNumber()) {
            val replacedValue = phone.replace("[^0-9+]".toRegex(), "")
            when {
                // Length counts digits and plus signs, so "7011234567" becomes "77011234567",
                // while "87011234567" goes to the next branch.
                replacedValue.length == PHONE_VALUE_LENGTH -> "$START_WO_PLUS$phone"
                phone.startsWith(OLD_KZ_START) -> phone.replaceFirst(OLD_KZ_START, START_WO_PLUS)
                else -> phone
            }
        } else {
            phone
        }
    }
}
