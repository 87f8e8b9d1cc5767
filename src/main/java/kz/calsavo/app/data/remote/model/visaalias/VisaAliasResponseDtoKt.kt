/*
 * Builds a domain VisaAlias by taking number, issuer and type from the card, and logo and bank
 * flag from the supplied bin info.
 */
package kz.calsavo.app.data.remote.model.visaalias

import kz.calsavo.app.domain.visaalias.VisaAlias
import kz.calsavo.app.entity.CardBinInfo

fun VisaAliasResponseDto.Card.toVisaAlias(cardBinInfo: CardBinInfo) = VisaAlias(
    pan = pan,
    cardIssuerName = cardIssuerName,
    cardTitle = cardTitle,
    cardLogoUrl = cardBinInfo.logo,
    isForteBank = cardBinInfo.isForteBank
)
