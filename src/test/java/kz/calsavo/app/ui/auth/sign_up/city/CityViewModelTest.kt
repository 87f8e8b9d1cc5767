/*
 * Exercises the city step: the list from CityRepository is shown by its order field, a name search
 * filters it, and choosing a city leaves it the only one selected. The AuthRepository proxy throws
 * on any call, so these paths must not reach sign-up. getCityListNew runs at construction, so
 * citiesLiveData is filled before each test body starts.
 */
package kz.calsavo.app.ui.auth.sign_up.city

import android.app.Application
import java.lang.reflect.Proxy
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.repository.AuthRepository
import kz.calsavo.app.data.repository.CityRepository
import kz.calsavo.app.domain.auth.SignUpUseCase
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.entity.registry.CityResponseDTO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CityViewModelTest {

    /**
     * The id fills the first two fields; order is the sixth argument and decides the shown order.
     */
    private fun city(id: String, name: String, order: Int) = CityItemDTO(id, id, name, "branch", "ru", order, true)

    /**
     * Given out of order: Astana 2, Almaty 1, Aktau 3.
     */
    private val cities = CityResponseDTO(listOf(city("2", "Astana", 2), city("1", "Almaty", 1), city("3", "Aktau", 3)))

    private val cityRepository = Proxy.newProxyInstance(CityRepository::class.java.classLoader, arrayOf(CityRepository::class.java)) { _, method, _ ->
        check(method.name == "getCityList") { "unexpected call ${method.name}" }
        Either.Right(cities)
    } as CityRepository

    private val authRepository = Proxy.newProxyInstance(AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)) { _, method, _ ->
        error("unexpected call ${method.name}")
    } as AuthRepository

    private val viewModel = CityViewModel(
        GetCitiesUseCase(cityRepository),
        SaveCityUseCase(cityRepository),
        SignUpUseCase(authRepository)
    ).apply { getCityListNew() }

    private fun shownNames() = (viewModel.citiesLiveData.value as Resource.Success).data.map { (it as CityItem).name }

    @Test
    fun `cities are shown in the bank's order, a search filters them by name and a cleared search shows them all`() {
        // Sorted by order, not by name, which would put Aktau first.
        assertEquals(listOf("Almaty", "Astana", "Aktau"), shownNames())

        // Upper-case "AST" still finds Astana, so the match ignores case; results go to
        // searchLiveData.
        viewModel.search("AST")
        assertEquals(listOf("Astana"), viewModel.searchLiveData.value!!.map { it.name })

        // A blank query counts as cleared and brings back the full list in citiesLiveData.
        viewModel.search(" ")
        assertEquals(listOf("Almaty", "Astana", "Aktau"), shownNames())
    }

    @Test
    fun `choosing a city selects it alone and hands it on`() {
        viewModel.setSelectedCity(CityItem("Aktau", false))
        viewModel.setSelectedCity(CityItem("Astana", false))

        // The chosen item is matched by name back to its DTO, id "2".
        assertEquals("2", viewModel.selectedProduct.value!!.cityDto!!.id)
        // The earlier Aktau choice must be cleared.
        val selected = (viewModel.citiesLiveData.value as Resource.Success).data.filter { (it as CityItem).isSelected }
        assertEquals(listOf("Astana"), selected.map { (it as CityItem).name })
    }
}
