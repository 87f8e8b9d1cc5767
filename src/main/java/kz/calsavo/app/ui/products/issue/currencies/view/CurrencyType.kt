/*
 * Lists the currency kinds an entry can carry, including a MULTI option.
 */
package kz.calsavo.app.ui.products.issue.currencies.view

enum class CurrencyType {
    KZT, USD, EUR, GBP, RUB, MULTI
}
