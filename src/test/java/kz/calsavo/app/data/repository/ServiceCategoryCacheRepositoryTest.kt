/*
 * Checks that ServiceCategoryCacheRepository fetches the categories again when the app's language
 * has changed, even after the first such fetch failed. An in-memory dao and a reflective
 * PaymentsApi proxy replace the database and the network. One PrefsStorage is shared by
 * ThemeStorage, ProfileStorage and the date/language preferences. The test records Russian as
 * fetched just now and then switches the profile to Kazakh. It runs two updates, the first failing
 * and the second succeeding, and reads the dao's list afterwards.
 */
package kz.calsavo.app.data.repository

import android.app.Application
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.storage.PrefsStorage
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.data.db.dao.ServiceCategoryDao
import kz.calsavo.app.data.db.entity.ServiceCategoryEntity
import kz.calsavo.app.data.preferences.PaymentServiceDateUpdatedPreferences
import kz.calsavo.app.entity.ActionType
import kz.calsavo.app.entity.ServiceCategory
import kz.calsavo.app.entity.ServiceCategoryListDTO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The payment categories the app keeps: after a change of language they are all fetched again, in the new language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceCategoryCacheRepositoryTest {

    private val storage = PrefsStorage(RuntimeEnvironment.getApplication())

    /**
     * The cached Russian row the dao starts with; the final assertion reads this list directly.
     */
    private var stored = listOf(ServiceCategoryEntity("1", "Коммунальные услуги", "", "a1", ActionType.OPEN_SERVICES_BY_CATEGORY_ID))

    /**
     * Because insert appends, the single name expected at the end also requires the repository to
     * have cleared the list with deleteAll before it inserted.
     */
    private val dao = object : ServiceCategoryDao() {
        override fun insert(services: List<ServiceCategoryEntity>) { stored = stored + services }
        override fun getAll() = stored
        override fun deleteAll() { stored = emptyList() }
    }

    /** The bank's answer to the next request for the categories. */
    private var answer: () -> ServiceCategoryListDTO = { error("no request expected") }

    /**
     * Every call on the proxy returns what answer gives at that moment, so reassigning answer
     * between updates changes the response; the default throws, failing any request not set up.
     */
    private val api = Proxy.newProxyInstance(PaymentsApi::class.java.classLoader, arrayOf(PaymentsApi::class.java)) { _, _, _ ->
        answer()
    } as PaymentsApi

    @Test
    fun `a change of language whose fetch failed is fetched again on the next update`() {
        // The storages are set before setLanguage so that the language lands in the same prefs the
        // preferences read.
        ThemeStorage.storage = storage
        ProfileStorage.storage = storage
        val preferences = PaymentServiceDateUpdatedPreferences(storage)
        // the categories were fetched a moment ago in Russian; then the person switched the app to Kazakh
        preferences.setServiceCategoryLanguageUpdated("ru")
        // Dated now, so age alone does not make an update due; only the ru/kk mismatch can.
        preferences.setServiceCategoryDateUpdated(System.currentTimeMillis())
        ProfileStorage.setLanguage("kk")
        val repository = ServiceCategoryCacheRepository(api, dao, preferences)

        // The failing first fetch must not escape updateServiceCategories, or runBlocking rethrows
        // and the test stops here.
        answer = { throw NetworkException(-5) }
        runBlocking { repository.updateServiceCategories(false, null) }
        answer = { ServiceCategoryListDTO(listOf(ServiceCategory("1", "Коммуналдық қызметтер", "", "a1", ActionType.OPEN_SERVICES_BY_CATEGORY_ID))) }
        runBlocking { repository.updateServiceCategories(false, null) }

        // Passes only if the failed attempt did not mark kk as fetched and the Russian row was
        // removed.
        assertEquals(listOf("Коммуналдық қызметтер"), stored.map { it.name })
    }
}
