package kz.calsavo.app.domain.gift

/**
 * Fixed value, used instead of a link from the referrals response.
 */
internal const val CARDS_HARDCODED_LINK = "https://bank.example/cards"
