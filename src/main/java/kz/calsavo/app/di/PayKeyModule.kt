/*
 * Provides a new OtpBroadcastReceiver instance on each Koin lookup.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.platform.OtpBroadcastReceiver
import org.koin.dsl.module

val payKeyModule = module {
    factory { OtpBroadcastReceiver() }
}
