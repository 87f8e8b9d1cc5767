package kz.calsavo.app.domain.childcard.request_money

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.model.childcard.GetParentPhoneResponseDto
import kz.calsavo.app.domain.repository.RequestMoneyFromParentsRepository

class GetParentPhoneUseCase(
    private val requestMoneyRepository: RequestMoneyFromParentsRepository,
) {
    /**
     * Returns the repository result unchanged, with no mapping, caching or thread switch here.
     */
    suspend operator fun invoke(): Either<Throwable, GetParentPhoneResponseDto> {
        return requestMoneyRepository.getParentPhone()
    }
}
