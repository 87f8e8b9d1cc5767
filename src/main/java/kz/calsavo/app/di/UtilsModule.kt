/*
 * Registers shared utilities with Koin: one key-value storage for the app, a fresh lookup of the
 * current process on each request, and a new cryptographer per injection.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.crypto.Cryptographer
import kz.calsavo.app.core.crypto.DESedeCryptographer
import kz.calsavo.app.core.platform.ActiveProcess
import kz.calsavo.app.core.storage.KeyValueStorage
import kz.calsavo.app.core.storage.PrefsStorage
import kz.calsavo.app.core.utils.PlatformUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val utilsModule = module {
    // single keeps one PrefsStorage for the whole Koin container, so every consumer shares the
    // same instance built from the Android context.
    single<KeyValueStorage> { PrefsStorage(androidContext()) }

    // Resolved anew on every injection. Both process names come from named String definitions, and
    // any process not in the map falls back to MAIN. If the two names were equal, mapOf keeps the
    // later PAYKEY entry.
    factory<ActiveProcess>{
        val payKeyProcessName = get<String>(named("PayKeyProcessName"))
        val applicationId = get<String>(named("ApplicationId"))
        PlatformUtils.getCurrentActiveProcess(
            mapOf(
                applicationId to ActiveProcess.MAIN,
                payKeyProcessName to ActiveProcess.PAYKEY,
            ),
            ActiveProcess.MAIN,
        )
    }

    // factory creates a new DESedeCryptographer per request, each built with the same key
    // argument.
    factory<Cryptographer> { DESedeCryptographer("DESEDE_KEY_PLACEHOLDER_X") }
}
