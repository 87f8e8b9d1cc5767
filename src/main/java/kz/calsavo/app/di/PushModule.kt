/*
 * Koin module for push notifications: one shared subscriber, and a fresh PushNotification per
 * resolution built with the Android context.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.push.ForteNotificationSubscriber
import kz.calsavo.app.core.push.PushNotification
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val pushModule: Module = module {
    single { ForteNotificationSubscriber() }
    factory { PushNotification(context = androidContext()) }
}
