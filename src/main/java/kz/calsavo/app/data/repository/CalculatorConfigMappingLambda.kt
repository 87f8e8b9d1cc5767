/*
 * Maps a calculator-config response DTO to the domain CalculatorConfig of
 * GetInstallmentCalculatorConfigsUseCase, reached through toCalculatorConfig.
 */
package kz.calsavo.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kz.calsavo.app.data.remote.model.product.installment.CalculatorConfigMapper
import kz.calsavo.app.data.remote.model.product.installment.CalculatorConfigResponseDTO
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase

private class CalculatorConfigMappingLambda(
    private val dto: CalculatorConfigResponseDTO
) {
    suspend operator fun invoke(scope: CoroutineScope):
            GetInstallmentCalculatorConfigsUseCase.CalculatorConfig = with(CalculatorConfigMapper) { dto.toDomain() }
}

/**
 * Inside coroutineScope this is the scope, so the DTO is named as this@toCalculatorConfig; an
 * exception from the mapper leaves through coroutineScope.
 */
internal suspend fun CalculatorConfigResponseDTO.toCalculatorConfig() =
    coroutineScope { CalculatorConfigMappingLambda(this@toCalculatorConfig)(this) }
