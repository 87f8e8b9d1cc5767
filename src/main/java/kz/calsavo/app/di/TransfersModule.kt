/*
 * Registers the transfers feature's dependencies with Koin as a single module value,
 * transfersModule, to be loaded into the app's container. Most view models are bound inside scopes
 * keyed by fragment classes, so each screen resolves its own. A few view models sit at the root,
 * where any component can reach them. Use cases and helpers are factories that give a fresh
 * instance per injection. Repositories, the template data store and TransferDestinationProfileData
 * are singles shared by all consumers. Koin builds each definition lazily when it is requested, so
 * the order of declarations here is not an order of calls.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.storage.TransfersTemplateDataStore
import kz.calsavo.app.domain.repository.TransfersReceiptRepository
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.CardInfoByBinUseCase
import kz.calsavo.app.domain.transfers.CardInfoUseCase
import kz.calsavo.app.domain.transfers.GetTransferDestinationProductUseCase
import kz.calsavo.app.domain.transfers.SaveTransferSourceProductsUseCase
import kz.calsavo.app.domain.transfers.SendTransferDetailsToDeskUseCase
import kz.calsavo.app.domain.transfers.confirm.Confirm3dsTransferUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferForGoldenCrownUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferUseCase
import kz.calsavo.app.domain.transfers.details.GetTransferDetailsUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCountriesUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownFeeAndExchangeRateUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferUseCase
import kz.calsavo.app.domain.transfers.receipt.GetTransferReceiptUseCase
import kz.calsavo.app.domain.transfers.template.ClearTransfersTemplatesUseCase
import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase
import kz.calsavo.app.domain.transfers.template.FindTransferTemplateByIdUseCase
import kz.calsavo.app.domain.transfers.template.GetTransfersTemplatesStateUseCase
import kz.calsavo.app.domain.transfers.template.SaveGoldenCrownTransferUseCase
import kz.calsavo.app.domain.transfers.template.SaveTransferUseCase
import kz.calsavo.app.domain.transfers.template.SaveTransferUseCaseV2
import kz.calsavo.app.domain.transfers.template.SwiftAlertUseCase
import kz.calsavo.app.ui.main.transfers.DeleteTransferTemplateUseCase
import kz.calsavo.app.ui.main.transfers.TransfersMainFragment
import kz.calsavo.app.ui.main.transfers.TransfersMainViewModel
import kz.calsavo.app.ui.main.transfers.TransfersViewModel
import kz.calsavo.app.ui.main.transfers.history.TransfersHistoryFragment
import kz.calsavo.app.ui.main.transfers.history.TransfersHistoryViewModel
import kz.calsavo.app.ui.main.transfers.history.paging.TransfersHistoryDataSourceFactory
import kz.calsavo.app.ui.main.transfers.history.transfer.details.TransferDetailViewModel
import kz.calsavo.app.ui.main.transfers.history.transfer.details.TransferHistoryDetailsFragment
import kz.calsavo.app.ui.main.transfers.history.transfer.search.result.TransfersSearchResultFragment
import kz.calsavo.app.ui.main.transfers.history.transfer.search.result.TransfersSearchResultViewModel
import kz.calsavo.app.ui.main.transfers.history.transfer.search.result.paging.TransfersSearchResultDataSourceFactory
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.account.MakeTransferToAccountFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.account.MakeTransferToAccountViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmCommonTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmSmpTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmTransferViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.SaveTransferTemplatesViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.SaveTransferToTemplatesFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.create.CreateGoldenCrownTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.create.CreateGoldenCrownTransferViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.edit.EditGoldenCrownTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.edit.EditGoldenCrownTransferViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper.DestinationBottomSheetViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper.GoldenCrownBottomDialog
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferDestinationProfileData
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferToNewCardHelper
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyConfirmCommonTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyConfirmGoldenCrownTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyConfirmTransferViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacySaveTransferTemplatesViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacySaveTransferToTemplatesFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.MakeTransferSmpFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.MakeTransferSmpViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.CheckSmpDestinationProductUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.ConfirmSmpTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.GetSmpRecipientsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.TransferTemplatesDetailsFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.TransferTemplatesDetailsViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.edit.EditTemplateFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.edit.EditTemplateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.edit.EditTemplateViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.topup.TopUpCardFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.topup.TopUpCardViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.DestinationTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCardHolderNameNecessityUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetContactInfoUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCountryCodeListUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyConversionUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetRegularTransfersUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetTransferSourceProductUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferFromTemplateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCaseSingle
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.VerifyContactProfileUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.MakeTransferCardFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.MakeTransferCardViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.MakeTransferPhoneFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.MakeTransferPhoneViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.TransferContactListBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.TransferContactListViewModel
import kz.calsavo.app.ui.main.transfers.status.GetTransferStatusUseCase
import kz.calsavo.app.ui.main.transfers.templates.FavoriteTransfersViewModel
import kz.calsavo.app.ui.products.issue.deposit.details.DepositCreationProductsUseCase

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Building the module only describes bindings; nothing is created until the module is loaded and a
 * consumer asks for a type. Each binding is keyed by its type together with the scope it sits in,
 * so the same type can appear in several fragment scopes without them being one binding.
 */
internal val transfersModule = module {
    // Declared at root level, so it can be obtained from any component.
    viewModel(definition = TransfersViewModelFactory)

    // A scope block keyed by a fragment class makes its definitions resolvable only from a Koin
    // scope opened for that fragment type; a request from the root or from another fragment's
    // scope will not find them.
    scope<TransfersHistoryFragment> {
        viewModel(definition = TransfersHistoryViewModelDefinition)
    }
    // As a root-level factory, every request builds a new history data source factory, so two
    // injections never receive the same object.
    factory(definition = TransfersHistoryDataSourceFactoryDefinition)
    scope<TransfersMainFragment> {
        viewModel(definition = TransfersMainViewModelDefinition)
    }
    // FavoriteTransfersFragment asks the root for its view model (by viewModel()).
    viewModel(definition = FavoriteTransfersViewModelFactory)

    // This factory sits outside any scope, yet the search-result fragment's scope can still obtain
    // it, because Koin scopes fall back to the root when a type is not defined in them.
    factory(definition = TransfersSearchResultDataSourceFactoryDefinition)
    scope<MakeTransferFragment> {
        // The lambda receives Koin's parameters holder as it and hands it to the definition, so
        // values passed with parametersOf at the injection site reach
        // MakeTransferViewModelDefinition; if the caller passes none, the holder is empty.
        viewModel { MakeTransferViewModelDefinition(it) }
    }

    // Parameters are forwarded the same way as for the make-transfer scope above.
    scope<MakeTransferToAccountFragment> {
        viewModel { MakeTransferToAccountViewModelDefinition(it) }
    }

    // The same view model type is registered under two fragment scopes. Each fragment gets its own
    // instance.
    scope<LegacyConfirmGoldenCrownTransferFragment> {
        viewModel(definition = LegacyConfirmTransferViewModelFactory)
    }

    scope<LegacyConfirmCommonTransferFragment> {
        viewModel(definition = LegacyConfirmTransferViewModelFactory)
    }

    // ConfirmTransferViewModel is also bound under the SMP confirmation scope further down, with
    // the same definition.
    scope<ConfirmCommonTransferFragment> {
        viewModel(definition = ConfirmTransferViewModelDefinition)
    }

    scope<SaveTransferToTemplatesFragment> {
        viewModel(definition = SaveTransferTemplatesViewModelFactory)
    }

    scope<LegacySaveTransferToTemplatesFragment> {
        viewModel(definition = LegacySaveTransferTemplatesViewModelFactory)
    }

    // A view model under a fragment scope is still created through that fragment's ViewModel
    // store, so after a configuration change the fragment gets back the existing instance instead
    // of a new one.
    scope<TransferHistoryDetailsFragment> {
        viewModel(definition = TransferDetailViewModelFactory)
    }

    scope<MakeTransferPhoneFragment> {
        viewModel(definition = MakeTransferPhoneViewModelFactory)
    }

    scope<MakeTransferSmpFragment> {
        viewModel(definition = MakeTransferSmpViewModelFactory)
    }

    // Shares its definition with the common confirmation scope; an instance here is separate from
    // the one created there.
    scope<ConfirmSmpTransferFragment> {
        viewModel(definition = ConfirmTransferViewModelDefinition)
    }

    // This same view model is also declared under the template details scope with the same
    // definition.
    scope<MakeTransferCardFragment> {
        viewModel(definition = MakeTransferCardViewModelDefinition)
    }

    // A bottom sheet gets its own scope in the same way as a full-screen fragment, so the contact
    // list view model is reachable only from a scope opened for that sheet.
    scope<TransferContactListBottomSheetFragment> {
        viewModel(definition = TransferContactListViewModelDefinition)
    }

    // From here on, use cases and helpers are plain root factories. Each injection gets a fresh
    // object, so no instance is shared between callers, and any fragment scope can request them
    // through the root fallback.
    factory(definition = VerifyContactProfileUseCaseDefinition)
    factory(definition = GetContactInfoUseCaseDefinition)
    factory(definition = CardInfoUseCaseDefinition)
    factory(definition = GetCurrencyRateUseCaseDefinition)
    factory(definition = GetCurrencyConversionUseCaseDefinition)
    factory(definition = SourceTransferProductsUseCaseDefinition)
    factory(definition = SourceTransferProductsUseCaseSingleDefinition)
    factory(definition = SaveTransferSourceProductsUseCaseDefinition)
    factory(definition = GetTransferSourceProductUseCaseDefinition)
    factory(definition = GetTransferDestinationProductUseCaseDefinition)
    factory(definition = PrepareTransferUseCaseDefinition)
    factory(definition = PrepareTransferFromTemplateUseCaseDefinition)
    factory(definition = ConfirmTransferUseCaseDefinition)
    factory(definition = Confirm3dsTransferUseCaseDefinition)
    factory(definition = ConfirmTransferForGoldenCrownUseCaseDefinition)
    factory(definition = DestinationTransferProductsUseCaseDefinition)
    factory(definition = SwiftAlertUseCaseDefinition)
    factory(definition = GetTransferDetailsUseCaseDefinition)
    factory(definition = DeleteTransferTemplateUseCaseDefinition)
    factory(definition = GetCardHolderNameNecessityUseCaseDefinition)
    factory(definition = TransferToNewCardHelperDefinition)
    factory(definition = EditTemplateUseCaseDefinition)
    factory(definition = GetRegularTransfersUseCaseDefinition)
    factory(definition = DepositCreationProductsUseCaseFactory)
    factory(definition = GetTransferStatusUseCaseFactory)
    // SaveTransferUseCaseV2 and SaveTransferUseCase are distinct types, so both bindings exist
    // side by side, and a consumer gets one or the other by the type it asks for.
    factory(definition = SaveTransferUseCaseV2Factory)
    factory(definition = SaveTransferUseCaseFactory)
    factory(definition = SaveGoldenCrownTransferUseCaseFactory)
    // The create and edit screens of the Golden Crown flow each have their own scope with a
    // different view model type, so the two view models are independent instances.
    scope<CreateGoldenCrownTransferFragment> {
        viewModel(definition = CreateGoldenCrownTransferViewModelFactory)
    }
    scope<EditGoldenCrownTransferFragment> {
        viewModel(definition = EditGoldenCrownTransferViewModelFactory)
    }
    // The Golden Crown bottom dialog resolves its destination view model from its own scope, not
    // from the scope of the screen that opened it.
    scope<GoldenCrownBottomDialog> {
        viewModel(definition = DestinationBottomSheetViewModelFactory)
    }
    scope<EditTemplateFragment> {
        viewModel(definition = EditTemplateViewModelFactory)
    }
    // This block and the next both name TransferTemplatesDetailsFragment. They share one scope
    // qualifier, so a scope opened for that fragment can resolve both MakeTransferCardViewModel
    // and TransferTemplatesDetailsViewModel.
    scope<TransferTemplatesDetailsFragment> {
        viewModel(definition = MakeTransferCardViewModelDefinition)
    }
    scope<TransferTemplatesDetailsFragment> {
        viewModel(definition = TransferTemplatesDetailsViewModelDefinition)
    }
    // A root single means one instance for the whole Koin container. Every consumer, whatever
    // fragment scope it asks from, receives the same object, so whatever it holds is shared
    // between screens until the container is stopped.
    single(definition = TransferDestinationProfileDataDefinition)
    scope<TransfersSearchResultFragment> {
        viewModel(definition = TransfersSearchResultViewModelDefinition)
    }
    scope<TopUpCardFragment> {
        viewModel(definition = TopUpCardViewModelDefinition)
    }
    // Declaration order does not limit dependencies: any of these factories can depend on the
    // singles declared below, because Koin resolves a dependency when an instance is requested,
    // not when the module is built.
    factory(definition = GetTransfersTemplatesStateUseCaseDefinition)
    factory(definition = FetchTransfersTemplatesUseCaseDefinition)
    factory(definition = FindTransferTemplateByIdUseCaseDefinition)
    factory(definition = ClearTransfersTemplatesUseCaseDefinition)
    factory(definition = GetTransferReceiptUseCaseDefinition)
    factory(definition = GetGoldenCrownCitiesUseCaseDefinition)
    factory(definition = GetGoldenCrownCountriesUseCaseDefinition)
    factory(definition = GetGoldenCrownFeeAndExchangeRateUseCaseDefinition)
    factory(definition = PrepareGoldenCrownTransferUseCaseDefinition)
    // For a single, the parameters holder matters only on the first request; later requests return
    // the cached repository and ignore new parameters. For example, a first get with
    // parametersOf(a) builds the instance from a, and a later get with parametersOf(b) still
    // returns that same instance.
    single { TransfersRepositoryDefinition(it) }
    single { TransfersReceiptRepositoryDefinition(it) }
    single { TransfersTemplateDataStoreDefinition(it) }
    // These factories forward the parameters holder on every request, so unlike the singles above,
    // each instance is built from the parameters given at that particular call.
    factory { GetCountryCodeListUseCaseDefinition(it) }
    factory { CardInfoByBinUseCaseDefinition(it) }
    factory { GetSmpRecipientsUseCaseDefinition(it) }
    factory { CheckSmpDestinationProductUseCaseDefinition(it) }
    factory { PrepareSmpTransferUseCaseDefinition(it) }
    factory { ConfirmSmpTransferUseCaseDefinition(it) }
    factory { SendTransferDetailsToDeskUseCaseDefinition(it) }
}
