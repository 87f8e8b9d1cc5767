/*
 * Registers a Koin singleton map that lets callers pick a Matomo tracker by MatomoTracker key,
 * each posting to one endpoint under its own site id.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.matomo.MatomoTracker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.matomo.sdk.Matomo
import org.matomo.sdk.TrackerBuilder

val trackerModule = module {
    // Koin builds the map once, on first request, and injects that same map everywhere.
    single {
        mapOf(
            MatomoTracker.ForteApp to TrackerBuilder.createDefault("https://matomo.tracking.example/matomo.php", 22)
                .build(Matomo.getInstance(androidContext())),
            MatomoTracker.ForteForex to TrackerBuilder.createDefault("https://matomo.tracking.example/matomo.php", 24)
                .build(Matomo.getInstance(androidContext()))
        )
    }
}
