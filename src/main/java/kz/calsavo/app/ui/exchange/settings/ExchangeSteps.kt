package kz.calsavo.app.ui.exchange.settings

import com.google.gson.Gson
import kz.calsavo.app.core.storage.KeyValueStorage
import kz.calsavo.app.ui.exchange.bids.create.StepViewListTypeToken

/**
 * The rate steps chosen in the exchange settings, one per financial instrument; the bid screen's
 * keyboard adds or takes off one step.
 */
internal object ExchangeSteps {
    private const val KEY_STEPS = "exchange_steps"

    fun read(storage: KeyValueStorage): List<StepViewData> =
        storage.getValue(KEY_STEPS)?.let { Gson().fromJson<List<StepViewData>>(it, StepViewListTypeToken().type) }
            ?: emptyList()

    fun write(storage: KeyValueStorage, steps: List<StepViewData>) =
        storage.setValue(KEY_STEPS, Gson().toJson(steps))

    /**
     * Without a saved step the smallest change of the instrument's rate is used.
     */
    fun stepFor(storage: KeyValueStorage, name: String, decimal: Int): Double =
        read(storage).firstOrNull { it.nameFinancialInstrument == name }?.stepValue
            ?: Math.pow(10.0, -decimal.toDouble())
}
