/*
 * Registers three fixed strings in Koin under named qualifiers so consumers resolve them by
 * qualifier.
 */
package kz.calsavo.app.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Resolve each string by passing its constant to named().
 */
const val APPLICATION_ID_QUALIFIER = "ApplicationId"
const val PAY_KEY_PROCESS_NAME_QUALIFIER = "PayKeyProcessName"
const val APP_VERSION_QUALIFIER = "AppVersion"

val buildConfigModule = module {
    factory(named(APPLICATION_ID_QUALIFIER)) {
        "kz.calsavo.app.store"
    }
    factory(named(PAY_KEY_PROCESS_NAME_QUALIFIER)) {
        "kz.calsavo.app.store:paykey"
    }
    factory(named(APP_VERSION_QUALIFIER)) { "2.17.0" }
}
