/*
 * Turns a JSON string into a PaymentSystem by exact, case-sensitive match on the enum constant
 * name, accepting MC as MASTER_CARD and returning UNKNOWN for anything else.
 */
package kz.calsavo.app.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PaymentSystemDeserializer : JsonDeserializer<PaymentSystem> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PaymentSystem {
        var result: PaymentSystem? = null;
        val value = json?.asString;


        // For example "VISA" matches here, while "visa" or "Visa" matches nothing and ends as
        // UNKNOWN.
        for (paymentSystem in PaymentSystem.values()) {
            if (paymentSystem.name == value) {
                result = paymentSystem;
                break;
            }
        }

        if (result != null) {
            return result;
        } else {
            // MC - альтернативное обозначение MASTER_CARD
            return if (value == "MC") PaymentSystem.MASTER_CARD; else PaymentSystem.UNKNOWN;
        }
    }
}
