/*
 * Binds a real Matomo tracker in Koin as the single entry of the tracker map. The test then calls
 * two AuthAnalytics events in turn and reads the event names back from the tracker's trackedHits
 * in the order they were tracked.
 */
package kz.calsavo.app.core.matomo

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The events of the sign-in screens, as the app's analytics site receives them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthAnalyticsTest {

    /**
     * Built with the app's analytics site id from MatomoUtils, so hits carry the same site the app
     * reports to.
     */
    private val tracker = TrackerBuilder.createDefault("https://matomo.tracking.example/matomo.php", MatomoUtils.FORTE_APP_SITE_ID)
        .build(Matomo.getInstance(RuntimeEnvironment.getApplication()))

    @Before
    fun setUp() {
        if (KoinContextHandler.getOrNull() == null) startKoin { }
        loadKoinModules(module(override = true) {
            // A one-entry map, with override = true, so this tracker replaces any map bound by an
            // earlier test.
            single<Map<MatomoTracker, Tracker>> { mapOf(MatomoTracker.ForteApp to tracker) }
        })
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the two answers to an expired password are reported as changePassword and notChangePassword`() {
        val analytics = AuthAnalytics()
        analytics.sendEventPushChangePassword()
        analytics.sendEventPushNotChangePassword()
        // e_n is the Matomo event-name parameter. One hit per call is expected, in call order.
        assertEquals(listOf("changePassword", "notChangePassword"), tracker.trackedHits.map { it["e_n"] })
    }
}
