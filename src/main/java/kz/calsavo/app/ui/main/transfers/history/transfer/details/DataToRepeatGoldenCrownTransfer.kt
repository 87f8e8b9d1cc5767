package kz.calsavo.app.ui.main.transfers.history.transfer.details

import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownPreparedInput

/**
 * Used when user states that he wants to repeat a golden crown transfer.
 * It contains the currencies and the prepared input for repeating this transfer.
 */
class DataToRepeatGoldenCrownTransfer(
    val currencies: List<String>,
    val preparedInput: GoldenCrownPreparedInput
)
