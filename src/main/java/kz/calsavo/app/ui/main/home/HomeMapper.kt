/*
 * Turns exchange rates into display lines, keeping only USD and EUR rates.
 */
package kz.calsavo.app.ui.main.home

import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.Rate

object HomeMapper {
  fun List<Rate>.toUiModel(): List<String> {
    val currencies = listOf("USD", "EUR")
    // A USD rate with sell 470 and buy 465 becomes "<USD symbol>: 470 / 465", and other currencies
    // are dropped.
    return filter { it.currency in currencies }.map {
      val currency = Currency.findByCurrency(it.currency).symbol
      "$currency: ${it.sell} / ${it.buy}"
    }
  }
}
