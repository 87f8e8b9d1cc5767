/*
 * Binds UserRepository to UserRepositoryImpl, built from two scope-resolved dependencies plus the
 * Android context.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.UserRepositoryImpl
import kz.calsavo.app.domain.repository.UserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * androidContext() throws unless Koin was started with an Android context registered.
 */
internal val userRepositoryDefinition: Scope.(DefinitionParameters) -> UserRepository = {
    UserRepositoryImpl(get(), get(), androidContext())
}
