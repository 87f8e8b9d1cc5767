package kz.calsavo.app.di

import android.accounts.AccountManager
import kz.calsavo.app.auth.AuthTokenProvider
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.data.repository.AuthRepositoryImpl
import kz.calsavo.app.data.repository.CityRepository
import kz.calsavo.app.data.repository.CityRepositoryImpl
import kz.calsavo.app.domain.auth.AcceptTermsUseCase
import kz.calsavo.app.domain.auth.AuthByBiometricUseCase
import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.AuthByOtpUseCase
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.domain.auth.AuthBySecretUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.auth.NewPhoneNumberAgreementUseCase
import kz.calsavo.app.domain.auth.RefreshTokenUseCase
import kz.calsavo.app.domain.auth.SignUpUseCase
import kz.calsavo.app.domain.repository.AuthRepository
import kz.calsavo.app.ui.auth.sign_up.city.GetCitiesUseCase
import kz.calsavo.app.ui.auth.sign_up.city.SaveCityUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Every get() is resolved by its parameter type when the definition is first created, so each
 * needed type must be declared in a started module.
 */
val authModule = module {

    // Single, so all repositories and use cases share one token holder. AccountManager.get needs a
    // Context, supplied here by the application.
    single<TokenProvider> {  AuthTokenProvider(androidApplication(), AccountManager.get(androidApplication()), get()) }

    single<AuthRepository> { AuthRepositoryImpl(get(), get(), get()) }

    single<CityRepository> { CityRepositoryImpl(get(), get()) }

    // Factories build a new use case on every injection, so none keeps state between callers.
    factory { GetCitiesUseCase(get()) }

    factory { SaveCityUseCase(get()) }

    factory { AuthByCredentialsUseCase(get(), get(), get()) }

    factory { AuthByPasswordUseCase(get(), get(), get(), get()) }

    factory { AuthBySecretUseCase(get(), get(), get()) }

    factory { AuthByOtpUseCase(get(), get(), get()) }

    factory { AuthByBiometricUseCase(get()) }

    factory { RefreshTokenUseCase(get(), get(), get()) }

    factory { AcceptTermsUseCase(get()) }

    factory { SignUpUseCase(get()) }

    factory { NewPhoneNumberAgreementUseCase(get()) }

    factory { GenerateOtpUseCase(get(), get(), get(), get()) }
}
