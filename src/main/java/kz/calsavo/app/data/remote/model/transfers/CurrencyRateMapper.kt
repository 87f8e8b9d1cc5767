/*
 * Maps a pair of raw rates into a domain rate holding a readable "1 X = Y Z" line and their ratio.
 */
package kz.calsavo.app.data.remote.model.transfers

import java.math.BigDecimal

import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult

private const val UNIT_DOUBLE: Double = 1.0

object CurrencyRateMapper {

    fun CurrencyRateResponseDTO.toDomain(
        toCurrency: String,
        fromCurrency: String,
    ): CurrencyRateResult {
        val infoText: String
        // Exact Double match on 1.0; otherwise the line is inverted so it starts from one unit of
        // toCurrency.
        when (fromRate) {
            UNIT_DOUBLE -> infoText = "1 $fromCurrency = ${DecimalUtils.formatFractional(BigDecimal(toRate))} $toCurrency"
            else -> infoText = "1 $toCurrency = ${DecimalUtils.formatFractional(BigDecimal(fromRate))} $fromCurrency"
        }
        // Example: fromRate 0.5, toRate 1.0 gives rate 2.0 and the text "1 toCurrency = 0.5
        // fromCurrency", with the number formatted.
        return CurrencyRateResult(equivalent = infoText, rate = toRate / fromRate, fromRate = fromRate, toRate = toRate)
    }

}
