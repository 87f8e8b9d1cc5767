/*
 * Turns transfer account DTOs into domain objects and turns domain accounts into destination
 * request bodies. The functions are extensions declared inside an object, so callers must bring
 * the object into scope to call them. Missing values fall back to empty strings or zero rather
 * than failing.
 */
package kz.calsavo.app.data.remote.model.transfers.account

import kz.calsavo.app.entity.transfer.DestinationAccountRequest
import kz.calsavo.app.entity.transfer.DestinationLegalAccountRequest
import kz.calsavo.app.entity.transfer.Kbe
import kz.calsavo.app.entity.transfer.Knp
import kz.calsavo.app.entity.transfer.TransferAccount

object TransferAccountMapper {

    fun KbeDTO.toDomain() =
        Kbe(id = id, code = code, name = name)

    fun KnpDTO.toDomain() =
        Knp(id = id, code = code, name = name, top = top, parentId = parentId)

    /**
     * When details is null, every detail field comes out null and only isForteBank is set.
     */
    fun TransferDestinationAccountDTO.toDomain() = TransferAccount(
        isForteBank = isForteBank,
        isForteAccount = details?.isForteAccount,
        isLegalAccount = details?.isLegalAccount,
        holderResidency = details?.holderResidency,
        holderName = details?.holderName,
        bankLogo = details?.bankLogo,
        bankName = details?.bankName,
        iban = details?.iban,
        iinOrBin = details?.iinOrBin,
        // Only the KBE code is known here; id and name stay empty
        kbe = if (details?.holderKbe != null) Kbe("", details.holderKbe.toString(), "") else null
    )

    /**
     * KNP and KBE codes are parsed with toInt. For example, code "17" sends 17, a missing code
     * sends 0, and a non-numeric code throws.
     */
    fun TransferAccount.toLegalAccountRequest() = DestinationLegalAccountRequest(
        iban = iban ?: "",
        name = holderName ?: "",
        bin = iinOrBin ?: "",
        knp = knp?.code?.toInt() ?: 0,
        kbe = kbe?.code?.toInt() ?: 0
    )

    /**
     * A null holderResidency is sent as RESIDENT, which is 1.
     */
    fun TransferAccount.toAccountRequest() = DestinationAccountRequest(
        iban = iban ?: "",
        name = holderName ?: "",
        iin = iinOrBin ?: "",
        knp = knp?.code?.toInt() ?: 0,
        residency = (holderResidency ?: HolderResidency.RESIDENT).value
    )

}
