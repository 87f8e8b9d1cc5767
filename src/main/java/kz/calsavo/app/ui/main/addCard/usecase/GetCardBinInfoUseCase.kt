/*
 * Hands the string argument to the repository and returns its Either result, a Throwable or
 * CardBinInfo, unchanged.
 */
package kz.calsavo.app.ui.main.addCard.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.CardBinInfoRepository
import kz.calsavo.app.entity.CardBinInfo

class GetCardBinInfoUseCase(val repository: CardBinInfoRepository) {

    suspend operator fun invoke(params: String?): Either<Throwable, CardBinInfo> {
        // A null argument throws NullPointerException here rather than becoming a Left.
        return repository.getCardBinInfo(params!!)
    }
}
