package kz.calsavo.app.ui.auth.sign_up.select_product

/**
 * Card-account category codes, adult and child; private to this file.
 */
private const val CARD_CATEGORY = "CARDACCOUNT"
private const val CARD_CHILD = "CARDACCOUNTCHILD"
