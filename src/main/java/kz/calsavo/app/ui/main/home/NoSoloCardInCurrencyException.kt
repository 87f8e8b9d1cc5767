/*
 * Unchecked exception for when no solo card exists in that currency.
 */
package kz.calsavo.app.ui.main.home

class NoSoloCardInCurrencyException : RuntimeException("No solo card in this currency")
