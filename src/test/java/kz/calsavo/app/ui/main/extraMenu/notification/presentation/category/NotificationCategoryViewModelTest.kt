/*
 * Drives NotificationCategoryViewModel over the in-memory fake repository and checks two things: a
 * tapped category opens its messages only once the global AuthState is logged in, and a failed
 * category fetch reports its error until a retry succeeds. Every coroutine context is Unconfined,
 * so launched work runs on the calling thread, and each state can be read right after the call
 * that caused it. AuthState is process-wide, so each test ends by logging out.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.category

import android.app.Application
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.notification.FetchNotificationCategoryUseCase
import kz.calsavo.app.domain.notification.GetNotificationCategoryUseCase
import kz.calsavo.app.ui.main.extraMenu.notification.FakeNotificationRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCategoryViewModelTest {

    private val repository = FakeNotificationRepository()
    /**
     * Unconfined starts coroutines on the caller's thread without dispatching, so no looper idling
     * or waiting is needed in these tests.
     */
    private val contexts = object : CoroutineContextProvider {
        override val ui = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    private fun viewModel() = NotificationCategoryViewModel(
        GetNotificationCategoryUseCase(repository),
        FetchNotificationCategoryUseCase(repository),
        contexts
    )

    /**
     * Logging out here means a later test cannot start signed in because an earlier one called
     * login.
     */
    @After
    fun tearDown() = AuthState.logout()

    @Test
    fun `a category opens its messages only for a signed-in user`() {
        val item = NotificationCategoryItem("", "Cards", "cardNotification", 2)
        val viewModel = viewModel()

        // Before any login the click produces the Auth event, which is compared by identity with
        // assertSame.
        viewModel.onItemClicked(item)
        assertSame(CategoryItemClickEvent.Auth, viewModel.itemClickEvent.value)

        AuthState.login()
        // The same item clicked after login produces a Message event that carries that item.
        viewModel.onItemClicked(item)
        val event = viewModel.itemClickEvent.value
        assertTrue(event is CategoryItemClickEvent.Message)
        assertEquals(item, (event as CategoryItemClickEvent.Message).item)
    }

    @Test
    fun `a failed refresh shows its error and a retry fetches again`() {
        val failure = IOException("offline")
        // Set before the view model is built, because the first assertion expects the error
        // without any call, so the fetch must already have run during construction.
        repository.fetchCategoriesResult = Either.Left(failure)
        val viewModel = viewModel()
        // Both sides hold the same IOException instance.
        assertEquals(Resource.Error(failure), viewModel.categoriesFetchState.value)

        repository.fetchCategoriesResult = Either.Right(Unit)
        // The fake now returns success, so the retry's fetch moves the state to Success(Unit).
        viewModel.onRetryButtonClicked()
        assertEquals(Resource.Success(Unit), viewModel.categoriesFetchState.value)
    }
}
