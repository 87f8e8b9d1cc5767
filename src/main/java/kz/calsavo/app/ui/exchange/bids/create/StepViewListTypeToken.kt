/*
 * Gives Gson the full List<StepViewData> type, which type erasure would otherwise hide.
 */
package kz.calsavo.app.ui.exchange.bids.create

import com.google.gson.reflect.TypeToken
import kz.calsavo.app.ui.exchange.settings.StepViewData

internal class StepViewListTypeToken : TypeToken<List<StepViewData>>()
