package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper

/**
 * Input is handled only after 500 ms pass without new input.
 */
private const val INPUT_DEBOUNCE_MS = 500L
