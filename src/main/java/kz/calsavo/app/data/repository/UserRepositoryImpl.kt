package kz.calsavo.app.data.repository

/**
 * Matches any single non-digit character.
 */
private const val REGEX_NON_DIGIT_PATTERN = "\\D"

/**
 * Sort key for ordering by display name.
 */
private const val SORT_BY_NAME = "display_name"
