/*
 * Loads the alias from the repository. When a card is attached, it also fetches bin info for that
 * card's bin and combines the two into a VisaAlias. A repository failure is passed on as Left. A
 * missing card or a failed bin lookup gives a null alias.
 */
package kz.calsavo.app.domain.visaalias

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.visaalias.toVisaAlias
import kz.calsavo.app.domain.repository.CardBinInfoRepository
import kz.calsavo.app.domain.repository.VisaAliasRepository

class GetAliasUseCase(private val repository: VisaAliasRepository, private val cardBinInfoRepository: CardBinInfoRepository) {
    suspend operator fun invoke() : Either<Throwable, VisaAlias?> {
        val response = repository.getAlias()
        return when (response) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> {
                val card = response.b.card
                if (response.b.card == null) {
                    response.right(null)
                } else {
                    // The null check above ensures card is set when this line runs.
                    val cardBinResp = cardBinInfoRepository.getCardBinInfo(card!!.cardBin)
                    // Without bin info the alias can't be built
                    val alias = if (cardBinResp is Either.Right) card.toVisaAlias(cardBinResp.b) else null
                    response.right(alias)
                }
            }
        }
    }
}
