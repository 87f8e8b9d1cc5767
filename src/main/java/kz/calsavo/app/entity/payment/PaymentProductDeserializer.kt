/*
 * Turns a JSON object into the matching PaymentProduct subclass by reading productType and, for
 * accounts, productDetailedType. The chosen class is parsed by the injected Gson from the object's
 * string form, not through the context. Unrecognised values give a null result.
 */
package kz.calsavo.app.entity.payment

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import kz.calsavo.app.entity.AccountType

class PaymentProductDeserializer(private val gson: Gson) : JsonDeserializer<PaymentProduct> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PaymentProduct? {
        
        // A null element or a missing productType leaves type null, which reaches the final else
        // and returns null.
        val type = json?.asJsonObject?.get("productType")?.asString
        
        // Compares against enum constant names, so the JSON must carry the exact spelling, such as
        // "FORTE_CARD".
        return when(type) {
            PaymentProductType.FORTE_CARD.name -> {
                // type is non-null only when json is non-null, so this !! cannot throw here.
                gson.fromJson(json!!.asJsonObject.toString(), PaymentCard::class.java)
            }
            PaymentProductType.FOREIGN_CARD.name -> {
                gson.fromJson(json!!.asJsonObject.toString(), PaymentForeignCard::class.java)
            }
            PaymentProductType.FORTE_ACCOUNT.name -> {
                
                // A missing productDetailedType gives null, so the inner else returns null.
                val accountType = json!!.asJsonObject?.get("productDetailedType")?.asString

                when(accountType) {
                    AccountType.DEPO.name -> {
                        gson.fromJson(json.asJsonObject.toString(), PaymentDepositAccount::class.java)
                    }
                    AccountType.CARD.name -> {
                        gson.fromJson(json.asJsonObject.toString(), PaymentCardAccount::class.java)
                    }
                    AccountType.CURRENT.name -> {
                        gson.fromJson(json.asJsonObject.toString(), PaymentCurrentAccount::class.java)
                    }
                    AccountType.LOAN.name -> {
                        gson.fromJson(json.asJsonObject.toString(), PaymentLoanAccount::class.java)
                    }
                    AccountType.PREPAYMENT.name -> {
                        // PREPAYMENT is parsed into the same class as CURRENT.
                        gson.fromJson(json.asJsonObject.toString(), PaymentCurrentAccount::class.java)
                    }
                    else -> null
                }
            }
            else -> null
        }
    }
}
