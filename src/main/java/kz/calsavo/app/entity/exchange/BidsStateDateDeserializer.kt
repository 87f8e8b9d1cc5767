/*
 * Gson deserializer that turns a JSON object mapping a status key to a date string into the
 * matching BidStateDate subclass, or into null.
 */
package kz.calsavo.app.entity.exchange

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import kz.calsavo.app.core.utils.DateUtils

class BidsStateDateDeserializer: JsonDeserializer<BidStateDate> {

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): BidStateDate? {
        // Only the first "state": "date" pair of the object is used
        val entrySet = json?.asJsonObject?.entrySet()?.iterator()
        // A null element or an empty object skips to the final null, and a non-object element
        // makes asJsonObject throw.
        if (entrySet != null && entrySet.hasNext()) {
            val stateDate = entrySet.next()
            val date = DateUtils.iso8604FormatWithoutMillisToDate(stateDate.value.asString)

            // Uppercasing the key lets a lowercase key such as "partly_satisfied_active" match
            // PARTLY_SATISFIED_ACTIVE, and any key outside the five names yields null.
            return when (stateDate.key.toUpperCase()) {
                BidState.ACTIVE.name -> BidStateDate.ActiveStateDate(date)
                BidState.SATISFIED.name -> BidStateDate.SatisfiedStateDate(date)
                BidState.PARTLY_SATISFIED_ACTIVE.name -> BidStateDate.PartlySatisfiedActiveStateDate(date)
                BidState.PARTLY_SATISFIED_CANCELED.name -> BidStateDate.PartlySatisfiedCanceledStateDate(date)
                BidState.CANCELED.name -> BidStateDate.CanceledStateDate(date)
                else -> null
            }
        }
        return null
    }
}
