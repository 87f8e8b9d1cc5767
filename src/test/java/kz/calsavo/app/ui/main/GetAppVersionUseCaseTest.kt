/*
 * Drives GetAppVersionUseCase over the real MainRepositoryImpl and a RegistryApi proxy whose
 * answer comes from a lambda, so each case builds its own stack. The use case is invoked with the
 * current build number, which may be null. It answers the update status paired with the latest
 * version, or null for no prompt.
 */
package kz.calsavo.app.ui.main

import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.MainRepositoryImpl
import kz.calsavo.app.entity.registry.AppUpdateStatus
import kz.calsavo.app.entity.registry.AppVersion
import kz.calsavo.app.entity.registry.AppVersionResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The update prompt at start: which version the bank names decides between no prompt, a flexible and a forced update. */
class GetAppVersionUseCaseTest {

    private fun useCase(answer: () -> AppVersionResponse): GetAppVersionUseCase {
        val api = Proxy.newProxyInstance(RegistryApi::class.java.classLoader, arrayOf(RegistryApi::class.java)) { _, method, _ ->
            check(method.name == "getAppVersion") { "unexpected call ${method.name}" }
            answer()
        } as RegistryApi
        return GetAppVersionUseCase(MainRepositoryImpl(api))
    }

    /**
     * Android entry: latest 2.17.0, least compatible 2.0.0; the iOS entry must be ignored.
     */
    private val versions = AppVersionResponse(listOf(
        AppVersion("IOS", "3.0.0", "3.0.0"),
        AppVersion("ANDROID", "2.17.0", "2.0.0"),
    ))

    @Test
    fun `below the least compatible version the update is forced, below the latest it is offered, at the latest none`() = runBlocking {
        val check = useCase { versions }
        // The boundaries, 200 and 2170, match the two version strings with their dots removed: 190
        // is forced, 200 to 2169 offered, 2170 none.
        assertEquals(Either.Right(AppUpdateStatus.IMMEDIATE to "2.17.0"), check(190))
        assertEquals(Either.Right(AppUpdateStatus.FLEXIBLE to "2.17.0"), check(200))
        assertEquals(Either.Right(AppUpdateStatus.FLEXIBLE to "2.17.0"), check(2169))
        assertEquals(Either.Right(null), check(2170))
        // An unknown build number gives no prompt.
        assertEquals(Either.Right(null), check(null))
    }

    @Test
    fun `no Android entry or an unreadable version gives no prompt, a failed request is passed on`() = runBlocking {
        assertEquals(Either.Right(null), useCase { AppVersionResponse(listOf(AppVersion("IOS", "9.0.0", "9.0.0"))) }(100))
        assertEquals(Either.Right(null), useCase { AppVersionResponse(listOf(AppVersion("ANDROID", "2.x", "2.0.0"))) }(100))
        // An exception from the API comes back as Either.Left rather than thrown.
        assertTrue(useCase { throw IOException("offline") }(100) is Either.Left)
    }
}
