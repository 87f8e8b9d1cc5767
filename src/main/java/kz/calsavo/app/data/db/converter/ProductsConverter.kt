/*
 * Serializes card responses and account lists to JSON with Gson and parses them back. The lazily
 * built Gson applies IgnoreFieldsExclusionStrategy to both writing and reading, formats dates with
 * a fixed pattern, and routes every Account type through AccountDeserializer. That deserializer
 * reads accountType and re-parses the object as the matching concrete account class through a
 * separate plain Gson.
 */
package kz.calsavo.app.data.db.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kz.calsavo.app.api.resource.IgnoreFieldsExclusionStrategy
import kz.calsavo.app.domain.products.CardsResponseDTO
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount

class ProductsConverter {
    private val gson by lazy {
        // The inner plain Gson has no adapter, exclusion strategy or date format, so concrete
        // accounts parsed through it use Gson defaults and never recurse into AccountDeserializer.
        Gson().let { gson ->

            val strategy = IgnoreFieldsExclusionStrategy()
            GsonBuilder()
                .addSerializationExclusionStrategy(strategy)
                .addDeserializationExclusionStrategy(strategy)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .registerTypeHierarchyAdapter(
                    Account::class.java,
                    AccountDeserializer(gson)
                ).create()
        }
    }

    fun cardsResponseDTOToJson(source: CardsResponseDTO): String = gson.toJson(source)

    fun jsonToCardsResponseDTO(json: String): CardsResponseDTO =
        gson.fromJson(json, CardsResponseDTO::class.java)

    fun accountsToJson(inputs: List<Account>): String = gson.toJson(inputs)

    /**
     * Any parse failure yields an empty list; jsonToCardsResponseDTO has no such guard and lets
     * exceptions propagate.
     */
    fun jsonToAccounts(json: String): List<Account> {
        return try {
            gson.fromJson(json, object : TypeToken<List<Account>>() {}.type)
        } catch (exc: Exception) {
            emptyList()
        }
    }

    class AccountDeserializer(private val gson: Gson) : JsonDeserializer<Account> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?,
        ): Account? {
            var deserializedValue: Account? = null
            // An absent accountType, or one naming none of CURRENT, CARD, LOAN, DEPO or
            // PREPAYMENT, leaves the result null.
            val accountType = json?.asJsonObject?.get("accountType")?.asString

            if (accountType == AccountType.CURRENT.name) {
                // Each branch converts the object back to text and parses it as one concrete
                // class.
                deserializedValue =
                    gson.fromJson(json?.asJsonObject.toString(), CurrentAccount::class.java)
            } else if (accountType == AccountType.CARD.name) {
                deserializedValue =
                    gson.fromJson(json?.asJsonObject.toString(), CardAccount::class.java)
            } else if (accountType == AccountType.LOAN.name) {
                deserializedValue =
                    gson.fromJson(json?.asJsonObject.toString(), LoanAccount::class.java)
            } else if (accountType == AccountType.DEPO.name) {
                deserializedValue =
                    gson.fromJson(json?.asJsonObject.toString(), DepositAccount::class.java)
            } else if (accountType == AccountType.PREPAYMENT.name) {
                deserializedValue =
                    gson.fromJson(json?.asJsonObject.toString(), PrepaymentAccount::class.java)
            }

            return deserializedValue
        }
    }
}
