/*
 * Resolves Gson instances from a Koin application holding only gsonModule: the default binding and
 * the one named RUNTIME_TYPE_ADAPTER_GSON. The default instance reads transfer products by
 * productType and accounts by accountType, and writes the label back out. An unknown label makes
 * it throw JsonParseException. The named instance flattens a nested action object into
 * ServiceCategory's action id and type.
 */
package kz.calsavo.app.data.remote

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kz.calsavo.app.api.resource.GsonQualifier
import kz.calsavo.app.di.gsonModule
import kz.calsavo.app.entity.ActionType
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.ServiceCategory
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.TransferContact
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProductType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication

/**
 * The Gson instances the app's Koin module builds read each polymorphic hierarchy by its label.
 */
class GsonPolymorphicTypesTest {

    /**
     * The unqualified Gson binding, used by every test except the service-category one.
     */
    private val gson = koin.get<Gson>()

    @Test
    fun `transfer products and accounts are read as the subtype their label names`() {
        // Two transfers with different productType labels. Each label selects the product class,
        // and the productDetails shape differs per subtype.
        val destinations = gson.fromJson<List<TransferDTO>>(
            """[{"product":{"productId":"+77010000000","productType":"CONTACT_WITH_DEFAULT_CARD","logo":"",
                 "productDetails":{"shortClientName":"Aida K.","bankName":"Bank"}},"alias":null},
               {"product":{"productId":"acc1","productType":"MY_FORTE_ACCOUNT","logo":"l.png",
                 "productDetails":{"productTitle":"Current"}},"alias":"Main"}]""",
            object : TypeToken<List<TransferDTO>>() {}.type
        )
        val contact = destinations[0].product as TransferContact
        assertEquals(TransferProductType.CONTACT_WITH_DEFAULT_CARD, contact.productType)
        assertEquals("Aida K.", contact.productDetails.shortClientName)
        // The second label selects the account subtype of transfer product.
        assertTrue(destinations[1].product is ForteAccount)

        val accounts = gson.fromJson<List<Account>>(
            """[{"accountType":"CARD","iban":"KZ01"},{"accountType":"DEPO","iban":"KZ02"}]""",
            object : TypeToken<List<Account>>() {}.type
        )
        // "CARD" is read as CardAccount and "DEPO" as DepositAccount.
        assertTrue(accounts[0] is CardAccount)
        assertTrue(accounts[1] is DepositAccount)
        // The label stays in the object, so writing keeps it.
        assertTrue(gson.toJson(accounts[1], Account::class.java).contains("\"accountType\":\"DEPO\""))
    }

    @Test(expected = JsonParseException::class)
    fun `an unknown label is rejected`() {
        // SAVINGS matches no registered label. The test passes only if parsing throws
        // JsonParseException.
        gson.fromJson("""{"accountType":"SAVINGS","iban":"KZ03"}""", Account::class.java)
    }

    @Test
    fun `a service category takes its action from the nested object`() {
        // This test needs the named instance, not the default one.
        val runtime = koin.get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON))
        val category = runtime.fromJson(
            """{"id":"12","name":"Mobile","logo":"m.png","action":{"id":"34","type":"OPEN_SERVICES_BY_CATEGORY_ID"}}""",
            ServiceCategory::class.java
        )
        // The nested action's id "34" and type fill ServiceCategory's fourth and fifth fields, and
        // the outer id stays "12".
        assertEquals(ServiceCategory("12", "Mobile", "m.png", "34", ActionType.OPEN_SERVICES_BY_CATEGORY_ID), category)
    }

    companion object {
        // One Koin for the class: Koin 2 marks a module as loaded by the first application that loads it
        private val koin = koinApplication { modules(gsonModule) }.koin
    }
}
