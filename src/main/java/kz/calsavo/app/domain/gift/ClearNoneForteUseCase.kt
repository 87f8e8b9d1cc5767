package kz.calsavo.app.domain.gift

import kz.calsavo.app.data.repository.ReferralsRepository

class ClearNoneForteUseCase(
    private val referralsRepository: ReferralsRepository,
) {
    /**
     * Empties the stored non-client phones that GetNoneForteUseCase later matches to contact
     * names.
     */
    operator fun invoke() {
        referralsRepository.phoneNumbersNoneForte = emptyList()
    }
}
