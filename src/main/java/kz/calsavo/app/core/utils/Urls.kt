/*
 * Holds the fixed web addresses the app uses. Most are compile-time constants, but two are
 * functions because their values depend on runtime input.
 */
package kz.calsavo.app.core.utils

import kz.calsavo.app.core.storage.ProfileStorage

object Urls {
    const val APP_FAQ_URL = "https://faq.acmebank.example/app"
    const val BONUS_INFO_URL = "https://faq.acmebank.example/app#category=106"
    const val CREDIT_WEB_PAGE = "https://digital-lending.bank.example/invoices/loan"
    const val GOLDEN_CROWN_URL = "https://my.acmebank.example/transfers/coronaPay"

    const val MATOMO = "https://matomo.acmebank.example/matomo.php"
    /**
     * This constant is built from CREDIT_WEB_PAGE at compile time, so changing that base changes
     * this one too.
     */
    const val PREAPPROVE_CREDIT_WEB_PAGE = "$CREDIT_WEB_PAGE?preapprove=true"
    /**
     * It is a function rather than a const, so the current ProfileStorage language is read on each
     * call.
     */
    fun OPEN_CREDIT_WEB_PAGE(): String = "${CREDIT_WEB_PAGE}?lang=${ProfileStorage.getLanguage()}"
    const val OPEN_CREDIT_CARD_WEB_PAGE = "https://bank.acmebank.example/cards/creditcard"
    const val OPEN_AUTO_LOAN_WEB_PAGE = "https://my-v2.acmebank.example/invoices/auto-loan"
    /**
     * Builds the deferral address for the given iban each time it is called.
     */
    fun OPEN_LOAN_DEFERRAL_WEB_PAGE(iban: String) = "https://my.acmebank.example/invoices/loan/deferral?iban=$iban"
    const val OPEN_ATM_WEB_PAGE = "https://bank.acmebank.example/contacts-app"
    const val RELEASE_ADDITIONAL_CARD_WEB_PAGE = "https://bank.acmebank.example/cards"
    const val FORTE_MARKET = "https://market.acmebank.example/?source=mib"
    const val PLAY_MARKET_APP_DETAILS = "https://play.google.com/store/apps/details"
    const val FORTE_FOOD = "https://food.acmebank.example"
    const val DEPOSITS_COMPENSATION = "https://acmebank.example/viplata-po-depozitam"
}
