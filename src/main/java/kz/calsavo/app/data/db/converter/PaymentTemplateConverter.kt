/*
 * Serializes payment template sources, payment input lists and service details to JSON with Gson
 * and parses them back. A lazily created Gson carries a type hierarchy adapter for
 * PaymentTemplateSource, whose deserializer reads the productType field and re-parses the same
 * object as the matching concrete source class through a separate plain Gson. Writing uses Gson's
 * default reflection on the runtime class; only reading a template source goes through the custom
 * dispatch.
 */
package kz.calsavo.app.data.db.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kz.calsavo.app.entity.payment.ForeignCardPaymentSource
import kz.calsavo.app.entity.payment.ForteAccountPaymentSource
import kz.calsavo.app.entity.payment.ForteCardPaymentSource
import kz.calsavo.app.entity.payment.PaymentInputValueDTO
import kz.calsavo.app.entity.payment.PaymentProductTypeSource
import kz.calsavo.app.entity.payment.PaymentTemplateSource
import kz.calsavo.app.entity.payment.ServiceWithDetailsDTO

class PaymentTemplateConverter {
    /**
     * The plain Gson handed to the deserializer has no adapters, so parsing a concrete subclass
     * through it cannot re-enter this hierarchy adapter, which matches subclasses too.
     */
    private val gson by lazy {
        Gson().let { gson ->
            GsonBuilder()
                .registerTypeHierarchyAdapter(
                    PaymentTemplateSource::class.java,
                    PaymentTemplateSourceDeserializer(gson)
                ).create()
        }
    }

    fun paymentTemplateSourceToJson(source: PaymentTemplateSource): String = gson.toJson(source)

    fun jsonToPaymentTemplateSource(json: String): PaymentTemplateSource =
        gson.fromJson(json, PaymentTemplateSource::class.java)

    fun paymentInputsToJson(inputs: List<PaymentInputValueDTO>): String = gson.toJson(inputs)

    /**
     * Any parse failure, including malformed JSON, yields an empty list rather than an exception.
     */
    fun jsonToPaymentInputs(json: String): List<PaymentInputValueDTO> {
        return try {
            gson.fromJson(json, object : TypeToken<List<PaymentInputValueDTO>>() {}.type)
        } catch (exc: Exception) {
            emptyList()
        }
    }

    fun serviceWithDetailsToJson(service: ServiceWithDetailsDTO): String = gson.toJson(service)

    fun jsonToServiceWithDetails(json: String): ServiceWithDetailsDTO =
        gson.fromJson(json, ServiceWithDetailsDTO::class.java)

    class PaymentTemplateSourceDeserializer(private val gson: Gson) :
        JsonDeserializer<PaymentTemplateSource> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): PaymentTemplateSource? {
            var deserializedValue: PaymentTemplateSource? = null
            // A missing productType, or one matching none of the three names below, leaves the
            // result null.
            val productType = json?.asJsonObject?.get("productType")?.asString
            if (productType == PaymentProductTypeSource.FORTE_CARD.name) {
                // The object is turned back into text and parsed again as the concrete class.
                deserializedValue =
                    gson.fromJson(json?.asJsonObject.toString(), ForteCardPaymentSource::class.java)
            } else if (productType == PaymentProductTypeSource.FOREIGN_CARD.name) {
                deserializedValue =
                    gson.fromJson(json?.asJsonObject.toString(), ForeignCardPaymentSource::class.java)
            } else if (productType == PaymentProductTypeSource.FORTE_ACCOUNT.name) {
                deserializedValue =
                    gson.fromJson(json?.asJsonObject.toString(), ForteAccountPaymentSource::class.java)
            }

            return deserializedValue
        }
    }
}
