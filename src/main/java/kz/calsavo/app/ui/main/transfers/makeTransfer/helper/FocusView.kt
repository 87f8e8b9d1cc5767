package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import android.widget.EditText

/**
 * Pairs a nullable input field with a check of whether it can take focus right now.
 */
class FocusView(val editText: EditText?, val isFocusable: () -> Boolean)
