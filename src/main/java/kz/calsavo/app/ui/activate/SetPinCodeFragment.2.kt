package kz.calsavo.app.ui.activate

/**
 * Fixed PIN code length, visible only inside this file.
 */
private const val PIN_CODE_LENGTH = 4
