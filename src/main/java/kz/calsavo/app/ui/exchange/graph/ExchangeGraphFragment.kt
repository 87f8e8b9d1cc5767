package kz.calsavo.app.ui.exchange.graph

/**
 * Two-digit month pattern for SimpleDateFormat.
 */
const val PATTERN_MONTH = "MM"
