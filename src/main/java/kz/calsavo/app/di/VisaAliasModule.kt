/*
 * Registers Koin wiring for Visa alias features: one shared repository built on VisaAliasApi feeds
 * four alias use cases, which the view model receives with GetProductsUseCase. VisaAliasApi,
 * CardBinInfoRepository and GetProductsUseCase are not defined here, so resolving them fails at
 * runtime unless another loaded module supplies them.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.VisaAliasApi
import kz.calsavo.app.data.repository.VisaAliasRepositoryImpl
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.repository.CardBinInfoRepository
import kz.calsavo.app.domain.repository.VisaAliasRepository
import kz.calsavo.app.domain.visaalias.CreateAliasUseCase
import kz.calsavo.app.domain.visaalias.DeleteAliasUseCase
import kz.calsavo.app.domain.visaalias.GetAliasUseCase
import kz.calsavo.app.domain.visaalias.UpdateAliasUseCase
import kz.calsavo.app.ui.main.profile.ProfileFragment
import kz.calsavo.app.ui.main.profile.visaAlias.VisaAliasViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val visaAliasModule = module {

    // Declared inside the ProfileFragment scope, so this view model can only be obtained through a
    // ProfileFragment's Koin scope.
    scope<ProfileFragment> {
        viewModel {
            VisaAliasViewModel(
                get<GetAliasUseCase>(),
                get<CreateAliasUseCase>(),
                get<UpdateAliasUseCase>(),
                get<DeleteAliasUseCase>(),
                get<GetProductsUseCase>()
            )
        }
    }

    // single keeps one repository instance that all four use cases share.
    single<VisaAliasRepository> {
        VisaAliasRepositoryImpl(
            get<VisaAliasApi>()
        )
    }

    // Each factory builds a new use case on every get.
    factory {
        GetAliasUseCase(
            get<VisaAliasRepository>(),
            get<CardBinInfoRepository>()
        )
    }

    factory {
        CreateAliasUseCase(
            get<VisaAliasRepository>()
        )
    }

    factory {
        UpdateAliasUseCase(
            get<VisaAliasRepository>()
        )
    }

    factory {
        DeleteAliasUseCase(
            get<VisaAliasRepository>()
        )
    }
}
