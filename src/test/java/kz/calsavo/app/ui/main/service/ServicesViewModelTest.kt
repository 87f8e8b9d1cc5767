/*
 * Tests ServicesViewModel by toggling edit mode against a repository built from a dynamic proxy.
 * The proxy answers getServices with three parsed services, two visible and one hidden, and
 * records each DTO passed to updateServices. The view model is built with its list observed and
 * the main looper idled, so the first list is in place before any step. Each edit session is a
 * pair of toggle calls. After the closing toggle the looper is idled again so the save reaches the
 * repository, and the recorded DTO is read back through helpers that sort by the order field.
 */
package kz.calsavo.app.ui.main.service

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kz.calsavo.app.core.analytics.AnalyticsTracker
import kz.calsavo.app.core.analytics.ServicesAnalytics
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.data.remote.model.service.ServicesDTO
import kz.calsavo.app.data.repository.ServiceRepository
import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.ui.main.home.usecase.GetForteMobileUseCase
import kz.calsavo.app.ui.main.home.usecase.SubscribeForteMobileUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Choosing favourite services: leaving edit mode saves the shown services in their order, the others hidden after them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicesViewModelTest {

    /**
     * Every ServicesDTO passed to updateServices, in call order; assertions read the last entry as
     * the latest save.
     */
    private val sent = mutableListOf<ServicesDTO>()

    /**
     * Services a and b are visible at orders 0 and 1, and c is hidden at order 2, so the first
     * shown list is Доктор онлайн, Technodom and the hidden one is Lounge Key.
     */
    private val services = Gson().fromJson("""{"services": [
        {"id": "a", "name": "Доктор онлайн", "serviceLink": "https://a", "imgLink": "", "bottomImgLink": "", "serviceLinkType": "WEB_VIEW", "navigation": true, "isVisible": true, "order": 0, "isChildAllowed": true},
        {"id": "b", "name": "Technodom", "serviceLink": "https://b", "imgLink": "", "bottomImgLink": "", "serviceLinkType": "WEB_VIEW", "navigation": true, "isVisible": true, "order": 1, "isChildAllowed": true},
        {"id": "c", "name": "Lounge Key", "serviceLink": "https://c", "imgLink": "", "bottomImgLink": "", "serviceLinkType": "WEB_VIEW", "navigation": true, "isVisible": false, "order": 2, "isChildAllowed": true}
    ]}""", ServicesDTO::class.java)

    /**
     * java.lang.reflect.Proxy routes every interface call to answer with the method name and
     * arguments; args is null for a method without parameters, hence the nullable array.
     */
    private inline fun <reified T> stub(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    private fun viewModel(): ServicesViewModel {
        // Any method other than getServices and updateServices fails the test through error(name),
        // so an unexpected repository call shows up at once.
        val repository = stub<ServiceRepository> { name, args ->
            when (name) {
                "getServices" -> Either.Right(services)
                "updateServices" -> { sent += args!![0] as ServicesDTO; Either.Right(Unit) }
                else -> error(name)
            }
        }
        // The Forte mobile use cases get proxies that throw on any call, so editing services must
        // never reach them; the analytics tracker answers null to every call; observeForever keeps
        // itemsLiveData active.
        return ServicesViewModel(
            GetServicesUseCase(repository), UpdateServicesUseCase(repository),
            GetForteMobileUseCase(stub<UserRepository> { n, _ -> error(n) }, stub<TokenProvider> { n, _ -> error(n) }),
            SubscribeForteMobileUseCase(stub<UserRepository> { n, _ -> error(n) }),
            ServicesAnalytics(stub<AnalyticsTracker> { _, _ -> null }),
        ).also { it.itemsLiveData.observeForever { }; idle() }
    }

    /**
     * Runs every task queued on Robolectric's paused main looper, so work posted there completes
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Names of the visible services sorted by order; hidden does the same for the rest, so each
     * list's order comes from the saved order values.
     */
    private fun ServicesDTO.shown() = services.filter { it.isVisible }.sortedBy { it.order }.map { it.name }
    private fun ServicesDTO.hidden() = services.filter { !it.isVisible }.sortedBy { it.order }.map { it.name }

    @Test
    fun `a removed service is saved hidden after the shown ones, an added one shown at the end, an unchanged list is not sent`() {
        val vm = viewModel()
        vm.onToggleEditStateClicked()
        vm.onToggleEditStateClicked()
        idle()
        // Entering and leaving edit mode without a change must not call updateServices at all.
        assertEquals("nothing changed, nothing sent", 0, sent.size)

        vm.onToggleEditStateClicked()
        // The cast throws unless the list is a Success; filterIsInstance keeps only ServiceItem
        // rows.
        val shown = (vm.itemsLiveData.value as Resource.Success).data.filterIsInstance<ServiceItem>()
        vm.onServiceRemoved(shown.first { it.title == "Доктор онлайн" })
        vm.onToggleEditStateClicked()
        idle()
        // With Доктор онлайн removed, Technodom is the only shown service.
        assertEquals(listOf("Technodom"), sent.last().shown())
        // Among the hidden services, Доктор онлайн must carry a lower order than Lounge Key, the
        // one hidden before.
        assertEquals(listOf("Доктор онлайн", "Lounge Key"), sent.last().hidden())

        vm.onToggleEditStateClicked()
        // Adds back the ServiceItem taken from the first list during a new edit session.
        vm.onServicesAdded(listOf(shown.first { it.title == "Доктор онлайн" }))
        vm.onToggleEditStateClicked()
        idle()
        // The added service is shown after Technodom, the one already shown.
        assertEquals(listOf("Technodom", "Доктор онлайн"), sent.last().shown())
        assertEquals(listOf("Lounge Key"), sent.last().hidden())
    }
}
