package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper

/**
 * Implemented by the parent fragment of GoldenCrownBottomDialog; checked when attaching.
 */
interface OnCitySelectedListener {

    /**
     * Called when a City is selected in [GoldenCrownBottomDialog]
     */
    fun onCitySelected(city: DestinationItem.City)
}
