package kz.calsavo.app.di

import kz.calsavo.app.core.executor.IOCoroutineExecutor
import kz.calsavo.app.core.storage.InvoiceBadgeNotSeenCountStorage
import kz.calsavo.app.data.preferences.PaymentServiceDateUpdatedPreferences
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.data.repository.ReceiptRepository
import kz.calsavo.app.data.storage.PaymentsTemplateDataStore
import kz.calsavo.app.domain.GetReceiptUseCase
import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import kz.calsavo.app.domain.payments.GetServiceRegionsUseCase
import kz.calsavo.app.domain.payments.PaymentBadgeVisibilityManager
import kz.calsavo.app.domain.payments.SendPaymentDetailsToDeskUseCase
import kz.calsavo.app.domain.payments.invoice.EditInvoiceUseCase
import kz.calsavo.app.domain.payments.templates.ClearPaymentsTemplatesUseCase
import kz.calsavo.app.domain.payments.templates.EditPaymentTemplateNameUseCase
import kz.calsavo.app.domain.payments.templates.FetchPaymentsTemplatesUseCase
import kz.calsavo.app.domain.payments.templates.GetPaymentsTemplatesStateUseCase
import kz.calsavo.app.domain.repository.PreloadServiceRepository
import kz.calsavo.app.domain.repository.ServiceCategoryRepository
import kz.calsavo.app.domain.tokenization.PutTemporaryCresUseCase
import kz.calsavo.app.ui.main.addCard.AddCardFragment
import kz.calsavo.app.ui.main.addCard.AddCardViewModel
import kz.calsavo.app.ui.main.payments.history.PaymentHistoryFragment
import kz.calsavo.app.ui.main.payments.history.PaymentHistoryViewModel
import kz.calsavo.app.ui.main.payments.history.filter.PaymentHistoryDatePeriodViewModel
import kz.calsavo.app.ui.main.payments.history.paging.PaymentsHistoryDataSourceFactory
import kz.calsavo.app.ui.main.payments.history.paging.PaymentsHistorySearchDataSourceFactory
import kz.calsavo.app.ui.main.payments.history.payment.details.GetPaymentUseCase
import kz.calsavo.app.ui.main.payments.history.payment.details.PaymentDetailsViewModel
import kz.calsavo.app.ui.main.payments.history.payment.search.PaymentsSearchFragment
import kz.calsavo.app.ui.main.payments.history.payment.search.PaymentsSearchViewModel
import kz.calsavo.app.ui.main.payments.history.payment.search.result.PaymentsSearchResultsFragment
import kz.calsavo.app.ui.main.payments.history.payment.search.service.PaymentsSearchServicesFragment
import kz.calsavo.app.ui.main.payments.history.payment.search.service.PaymentsSearchServicesViewModel
import kz.calsavo.app.ui.main.payments.history.payment.search.service.ServiceShareViewModel
import kz.calsavo.app.ui.main.payments.invoice.all_invoices.InvoicesFragment
import kz.calsavo.app.ui.main.payments.invoice.all_invoices.InvoicesViewModel
import kz.calsavo.app.ui.main.payments.invoice.details.InvoiceDetailsDeepLinkFragment
import kz.calsavo.app.ui.main.payments.invoice.details.InvoiceDetailsDeepLinkViewModel
import kz.calsavo.app.ui.main.payments.invoice.details.InvoiceDetailsFragment
import kz.calsavo.app.ui.main.payments.invoice.details.InvoiceDetailsViewModel
import kz.calsavo.app.ui.main.payments.invoice.rename.RenameInvoiceFragment
import kz.calsavo.app.ui.main.payments.invoice.rename.RenameInvoiceViewModel
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbCancelUseCase
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbGetInvoiceByDeepLinkUseCase
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbPreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ConfirmPaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ConfirmPaymentViewModel
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.PutParesAndCvvUseCase
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.SavePaymentToTemplatesFragment
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.SavePaymentToTemplatesViewModel
import kz.calsavo.app.ui.main.payments.makePayment.forteMobile.ForteMobilePaymentViewModel
import kz.calsavo.app.ui.main.payments.makePayment.forteMobile.usecase.GetServiceBySidUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.AmountableServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.AmountableServiceViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.ServiceAccountBalanceUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.PaymentCategoriesViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.category.service_category.ServiceCategoryViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.category.subcategories.SubcategoryViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.CheckDailyPaymentCountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.GetSubCategoriesUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.PaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SearchServicesUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.UpdateServiceCategoryListFlowUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.PrepareComplexServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.PrepareComplexServiceViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.ComplexServicesFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.penalty.GetPenaltyProtocolUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.penalty.PenaltyViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay.LegacyPayComplexServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay.LegacyPayComplexServiceViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay.PayComplexServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay.PayComplexServiceViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.serviceViews.ServiceViewsFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.serviceViews.ServiceViewsViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.CheckPaymentAmountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetMinMaxAmountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetMobileProviderServiceUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.services.ServiceViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.services.UpdatePreloadedServiceListFlowUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.BalanceValidation
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.ServiceFieldValidation
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.SimpleFieldValidation
import kz.calsavo.app.ui.main.payments.templates.DeletePaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.DeleteRegularPaymentUseCase
import kz.calsavo.app.ui.main.payments.templates.PaymentTemplatesFragment
import kz.calsavo.app.ui.main.payments.templates.PaymentTemplatesViewModel
import kz.calsavo.app.ui.main.payments.templates.RegularPaymentsProductsUseCase
import kz.calsavo.app.ui.main.payments.templates.edit.EditPaymentTemplateFragment
import kz.calsavo.app.ui.main.payments.templates.edit.EditPaymentTemplateViewModel
import kz.calsavo.app.ui.main.payments.templates.paging.PaymentInvoicesDataSourceFactory
import kz.calsavo.app.ui.main.payments.templates.paging.PaymentTemplatesDataSourceFactory
import kz.calsavo.app.ui.main.payments.templates.regularPayments.AddRegularPaymentFragment
import kz.calsavo.app.ui.main.payments.templates.regularPayments.AddRegularPaymentViewModel
import kz.calsavo.app.ui.main.payments.templates.regularPayments.GetRegularPaymentsUseCase
import kz.calsavo.app.ui.main.payments.templates.regularPayments.RegularPaymentFragment
import kz.calsavo.app.ui.main.payments.templates.regularPayments.RegularPaymentViewModel
import kz.calsavo.app.ui.main.payments.templates.rename.RenamePaymentTemplateFragment
import kz.calsavo.app.ui.main.payments.templates.rename.RenamePaymentTemplateViewModel
import kz.calsavo.app.ui.main.payments.templates.settings.CreatePaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.templates_order.ChangeTemplateOrderFragment
import kz.calsavo.app.ui.main.payments.templates.templates_order.ChangeTemplateOrderViewModel
import kz.calsavo.app.ui.main.payments.templates.usecase.GetPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.usecase.GetReorderTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.usecase.ReorderTemplateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.IinValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidation
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeDefinition
import org.koin.dsl.module

/**
 * Registers the payments feature definitions: root-scope factories and singles,
 * plus fragment-bound scopes holding their view models.
 */
internal object PaymentsModuleInit : Function1<Module, Unit> {
  /**
   * Runs every registration in this object against the given module. Calling it twice on the same
   * module would save each type and qualifier key a second time. Because the object is a
   * Function1<Module, Unit>, it can be passed wherever a Module.() -> Unit block is expected.
   */
  override fun invoke(module: Module): Unit {
    // Registration order does not decide resolution order. Each definition function runs only when
    // an instance is requested, so a definition may appear before the types it depends on.
    val definition: Function2<Scope, DefinitionParameters, PaymentCategoriesViewModel> = PaymentCategoriesViewModelDefinition
    // Root-scope factory: Koin builds a new instance on every request. makeOptions merges the
    // module's own createdAtStart and override flags into this definition. The empty
    // secondary-type list binds it under this exact class only, so a request for a supertype or
    // interface will not find it.
    val beanDefinition: BeanDefinition<PaymentCategoriesViewModel> = BeanDefinition(module.rootScope,
        PaymentCategoriesViewModel::class, null, definition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition)
    // Marks the definition that was just saved as a view model; the flag is set on the same
    // BeanDefinition instance. Kind.Factory only means Koin creates a new object when asked. How
    // long a view model survives is decided by the ViewModelStore of the caller that requests it.
    beanDefinition.setIsViewModel()
    val definition_1: Function2<Scope, DefinitionParameters, ServiceCategoryViewModel> =
        ServiceCategoryViewModelDefinition
    // This view model, like the others saved into module.rootScope in this block, can be resolved
    // from any caller. It is not tied to a fragment-class scope.
    val beanDefinition_1: BeanDefinition<ServiceCategoryViewModel> = BeanDefinition(module.rootScope,
        ServiceCategoryViewModel::class, null, definition_1, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_1)
    beanDefinition_1.setIsViewModel()
    val definition_2: Function2<Scope, DefinitionParameters, ServiceViewModel> = ServiceViewModelDefinition
    val beanDefinition_2: BeanDefinition<ServiceViewModel> = BeanDefinition(module.rootScope,
        ServiceViewModel::class, null, definition_2, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_2)
    beanDefinition_2.setIsViewModel()
    val definition_3: Function2<Scope, DefinitionParameters, SubcategoryViewModel> = SubcategoryViewModelDefinition
    val beanDefinition_3: BeanDefinition<SubcategoryViewModel> = BeanDefinition(module.rootScope,
        SubcategoryViewModel::class, null, definition_3, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_3)
    beanDefinition_3.setIsViewModel()
    val definition_4: Function2<Scope, DefinitionParameters, ServiceInputViewModel> = ServiceInputViewModelDefinition
    val beanDefinition_4: BeanDefinition<ServiceInputViewModel> = BeanDefinition(module.rootScope,
        ServiceInputViewModel::class, null, definition_4, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_4)
    beanDefinition_4.setIsViewModel()
    val definition_5: Function2<Scope, DefinitionParameters, ForteMobilePaymentViewModel> =
        ForteMobilePaymentViewModelDefinition
    val beanDefinition_5: BeanDefinition<ForteMobilePaymentViewModel> = BeanDefinition(module.rootScope,
        ForteMobilePaymentViewModel::class, null, definition_5, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_5)
    beanDefinition_5.setIsViewModel()
    val definition_6: Function2<Scope, DefinitionParameters, PayServiceViewModel> = PayServiceViewModelDefinition
    val beanDefinition_6: BeanDefinition<PayServiceViewModel> = BeanDefinition(module.rootScope,
        PayServiceViewModel::class, null, definition_6, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_6)
    beanDefinition_6.setIsViewModel()
    val definition_7: Function2<Scope, DefinitionParameters, ServiceShareViewModel> = ServiceShareViewModelDefinition
    val beanDefinition_7: BeanDefinition<ServiceShareViewModel> = BeanDefinition(module.rootScope,
        ServiceShareViewModel::class, null, definition_7, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_7)
    beanDefinition_7.setIsViewModel()
    val definition_8: Function2<Scope, DefinitionParameters, ConfirmPaymentViewModel> = ConfirmPaymentViewModelDefinition
    val beanDefinition_8: BeanDefinition<ConfirmPaymentViewModel> = BeanDefinition(module.rootScope,
        ConfirmPaymentViewModel::class, null, definition_8, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_8)
    beanDefinition_8.setIsViewModel()
    val definition_9: Function2<Scope, DefinitionParameters, PaymentsHistoryDataSourceFactory> =
        PaymentsHistoryDataSourceFactoryDefinition
    // Paging data-source factories are plain factories without setIsViewModel. Each injection gets
    // a fresh instance, resolved through the ordinary get path rather than the view-model path.
    val beanDefinition_9: BeanDefinition<PaymentsHistoryDataSourceFactory> = BeanDefinition(module.rootScope,
        PaymentsHistoryDataSourceFactory::class, null, definition_9, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_9)
    val definition_10: Function2<Scope, DefinitionParameters, IOCoroutineExecutor> = IOCoroutineExecutorDefinition
    // IOCoroutineExecutor is a factory, so each consumer receives its own executor instance rather
    // than a shared one.
    val beanDefinition_10: BeanDefinition<IOCoroutineExecutor> = BeanDefinition(module.rootScope,
        IOCoroutineExecutor::class, null, definition_10, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_10)
    val definition_11: Function2<Scope, DefinitionParameters, PaymentTemplatesDataSourceFactory> =
        PaymentTemplatesDataSourceFactoryDefinition
    val beanDefinition_11: BeanDefinition<PaymentTemplatesDataSourceFactory> = BeanDefinition(module.rootScope,
        PaymentTemplatesDataSourceFactory::class, null, definition_11, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_11)
    // The scope is keyed by the fragment class through TypeQualifier. Definitions saved into it
    // resolve only through a scope opened for PaymentHistoryFragment, not from the root scope.
    val scopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(PaymentHistoryFragment::class))
    val definition_12: Function2<Scope, DefinitionParameters, PaymentHistoryViewModel> =
        PaymentHistoryViewModelDefinition
    // This binding is reachable only through a scope opened for PaymentHistoryFragment. The same
    // class is bound again under PaymentsSearchResultsFragment, so both definitions must stay in
    // separate fragment scopes to stay distinct.
    val beanDefinition_12: BeanDefinition<PaymentHistoryViewModel> = BeanDefinition(scopeDefinition,
        PaymentHistoryViewModel::class, null, definition_12, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition.save(beanDefinition_12)
    beanDefinition_12.setIsViewModel()
    // The scope definition must be added to otherScopes. Until then, the bean saved into it is not
    // part of the module, and lookups from the fragment scope fail.
    module.otherScopes.add(scopeDefinition)
    val scopeDefinition_1: ScopeDefinition = ScopeDefinition(TypeQualifier(PaymentsSearchResultsFragment::class))
    val definition_13: Function2<Scope, DefinitionParameters, PaymentHistoryViewModel> =
        PaymentsSearchResultsPaymentHistoryViewModelDefinition
    // PaymentHistoryViewModel is bound a second time here, in the PaymentsSearchResultsFragment
    // scope and with a different definition function. The two bindings do not collide because each
    // lives in its own scope definition. Which one a caller gets depends only on the fragment
    // scope it resolves from. Moving either into the root scope would put two definitions with the
    // same type and null qualifier in one place.
    val beanDefinition_13: BeanDefinition<PaymentHistoryViewModel> = BeanDefinition(scopeDefinition_1,
        PaymentHistoryViewModel::class, null, definition_13, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_1.save(beanDefinition_13)
    beanDefinition_13.setIsViewModel()
    module.otherScopes.add(scopeDefinition_1)
    val definition_14: Function2<Scope, DefinitionParameters, PaymentHistoryDatePeriodViewModel> =
        PaymentHistoryDatePeriodViewModelDefinition
    // PaymentHistoryDatePeriodViewModel is registered in the root scope, not in the
    // PaymentHistoryFragment scope above. It can be requested from any screen, not only from that
    // fragment's scope.
    val beanDefinition_14: BeanDefinition<PaymentHistoryDatePeriodViewModel> = BeanDefinition(module.rootScope,
        PaymentHistoryDatePeriodViewModel::class, null, definition_14, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_14)
    beanDefinition_14.setIsViewModel()
    val scopeDefinition_2: ScopeDefinition = ScopeDefinition(TypeQualifier(SavePaymentToTemplatesFragment::class))
    val definition_15: Function2<Scope, DefinitionParameters, SavePaymentToTemplatesViewModel> =
        SavePaymentToTemplatesViewModelDefinition
    // Scoped definitions take a fixed Options(false, false) instead of module.makeOptions.
    // Module-level createdAtStart or override flags therefore never reach them.
    val beanDefinition_15: BeanDefinition<SavePaymentToTemplatesViewModel> = BeanDefinition(scopeDefinition_2,
        SavePaymentToTemplatesViewModel::class, null, definition_15, Kind.Factory, emptyList(),
        Options(false, false))
    scopeDefinition_2.save(beanDefinition_15)
    beanDefinition_15.setIsViewModel()
    module.otherScopes.add(scopeDefinition_2)
    val scopeDefinition_3: ScopeDefinition = ScopeDefinition(TypeQualifier(PaymentTemplatesFragment::class))
    val definition_16: Function2<Scope, DefinitionParameters, PaymentTemplatesViewModel> =
        PaymentTemplatesViewModelDefinition
    val beanDefinition_16: BeanDefinition<PaymentTemplatesViewModel> = BeanDefinition(scopeDefinition_3,
        PaymentTemplatesViewModel::class, null, definition_16, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_3.save(beanDefinition_16)
    beanDefinition_16.setIsViewModel()
    module.otherScopes.add(scopeDefinition_3)
    val definition_17: Function2<Scope, DefinitionParameters, PaymentDetailsViewModel> =
        PaymentDetailsViewModelDefinition
    // PaymentDetailsViewModel is also in the root scope, so resolving it does not require a
    // fragment scope to be open.
    val beanDefinition_17: BeanDefinition<PaymentDetailsViewModel> = BeanDefinition(module.rootScope,
        PaymentDetailsViewModel::class, null, definition_17, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_17)
    beanDefinition_17.setIsViewModel()
    val definition_18: Function2<Scope, DefinitionParameters, UpdateServiceCategoryListFlowUseCase> =
        UpdateServiceCategoryListFlowUseCaseDefinition
    val beanDefinition_18: BeanDefinition<UpdateServiceCategoryListFlowUseCase> = BeanDefinition(module.rootScope,
        UpdateServiceCategoryListFlowUseCase::class, null, definition_18, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_18)
    val definition_19: Function2<Scope, DefinitionParameters, SyncPaymentProductsUseCase> =
        SyncPaymentProductsUseCaseDefinition
    val beanDefinition_19: BeanDefinition<SyncPaymentProductsUseCase> = BeanDefinition(module.rootScope,
        SyncPaymentProductsUseCase::class, null, definition_19, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_19)
    // AmountableServiceViewModel is reachable only from a scope opened for
    // AmountableServiceFragment. Its use cases and validations are root-scope factories, so they
    // can still be resolved while it is created.
    val scopeDefinition_4: ScopeDefinition = ScopeDefinition(TypeQualifier(AmountableServiceFragment::class))
    val definition_20: Function2<Scope, DefinitionParameters, AmountableServiceViewModel> =
        AmountableServiceViewModelDefinition
    val beanDefinition_20: BeanDefinition<AmountableServiceViewModel> = BeanDefinition(scopeDefinition_4,
        AmountableServiceViewModel::class, null, definition_20, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_4.save(beanDefinition_20)
    beanDefinition_20.setIsViewModel()
    module.otherScopes.add(scopeDefinition_4)
    val scopeDefinition_5: ScopeDefinition = ScopeDefinition(TypeQualifier(ServiceViewsFragment::class))
    val definition_21: Function2<Scope, DefinitionParameters, ServiceViewsViewModel> =
        ServiceViewsViewModelDefinition
    val beanDefinition_21: BeanDefinition<ServiceViewsViewModel> = BeanDefinition(scopeDefinition_5,
        ServiceViewsViewModel::class, null, definition_21, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_5.save(beanDefinition_21)
    beanDefinition_21.setIsViewModel()
    module.otherScopes.add(scopeDefinition_5)
    val definition_22: Function2<Scope, DefinitionParameters, UpdatePreloadedServiceListFlowUseCase> =
        UpdatePreloadedServiceListFlowUseCaseDefinition
    val beanDefinition_22: BeanDefinition<UpdatePreloadedServiceListFlowUseCase> = BeanDefinition(module.rootScope,
        UpdatePreloadedServiceListFlowUseCase::class, null, definition_22, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_22)
    // PayComplexServiceViewModel and LegacyPayComplexServiceViewModel are separate types in
    // separate fragment scopes. The two screens never resolve each other's view model.
    val scopeDefinition_6: ScopeDefinition = ScopeDefinition(TypeQualifier(PayComplexServiceFragment::class))
    val definition_23: Function2<Scope, DefinitionParameters, PayComplexServiceViewModel> =
        PayComplexServiceViewModelDefinition
    val beanDefinition_23: BeanDefinition<PayComplexServiceViewModel> = BeanDefinition(scopeDefinition_6,
        PayComplexServiceViewModel::class, null, definition_23, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_6.save(beanDefinition_23)
    beanDefinition_23.setIsViewModel()
    module.otherScopes.add(scopeDefinition_6)
    val scopeDefinition_7: ScopeDefinition = ScopeDefinition(TypeQualifier(LegacyPayComplexServiceFragment::class))
    val definition_24: Function2<Scope, DefinitionParameters, LegacyPayComplexServiceViewModel> =
        LegacyPayComplexServiceViewModelDefinition
    val beanDefinition_24: BeanDefinition<LegacyPayComplexServiceViewModel> = BeanDefinition(scopeDefinition_7,
        LegacyPayComplexServiceViewModel::class, null, definition_24, Kind.Factory, emptyList(),
        Options(false, false))
    scopeDefinition_7.save(beanDefinition_24)
    beanDefinition_24.setIsViewModel()
    module.otherScopes.add(scopeDefinition_7)
    // Use cases from here on are root-scope factories. Every injection point gets its own
    // instance, so nothing held in a use case's fields is shared between screens.
    val definition_25: Function2<Scope, DefinitionParameters, GetServiceUseCase> = GetServiceUseCaseDefinition
    val beanDefinition_25: BeanDefinition<GetServiceUseCase> = BeanDefinition(module.rootScope,
        GetServiceUseCase::class, null, definition_25, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_25)
    val definition_26: Function2<Scope, DefinitionParameters, CheckDailyPaymentCountLimitUseCase> =
        CheckDailyPaymentCountLimitUseCaseDefinition
    val beanDefinition_26: BeanDefinition<CheckDailyPaymentCountLimitUseCase> = BeanDefinition(module.rootScope,
        CheckDailyPaymentCountLimitUseCase::class, null, definition_26, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_26)
    val definition_27: Function2<Scope, DefinitionParameters, PaymentProductsUseCase> =
        PaymentProductsUseCaseDefinition
    val beanDefinition_27: BeanDefinition<PaymentProductsUseCase> = BeanDefinition(module.rootScope,
        PaymentProductsUseCase::class, null, definition_27, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_27)
    val definition_28: Function2<Scope, DefinitionParameters, ServiceAccountBalanceUseCase> =
        ServiceAccountBalanceUseCaseDefinition
    val beanDefinition_28: BeanDefinition<ServiceAccountBalanceUseCase> = BeanDefinition(module.rootScope,
        ServiceAccountBalanceUseCase::class, null, definition_28, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_28)
    val definition_29: Function2<Scope, DefinitionParameters, CheckPaymentAmountLimitUseCase> =
        CheckPaymentAmountLimitUseCaseDefinition
    val beanDefinition_29: BeanDefinition<CheckPaymentAmountLimitUseCase> = BeanDefinition(module.rootScope,
        CheckPaymentAmountLimitUseCase::class, null, definition_29, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_29)
    val definition_30: Function2<Scope, DefinitionParameters, GetMinMaxAmountLimitUseCase> =
        GetMinMaxAmountLimitUseCaseDefinition
    val beanDefinition_30: BeanDefinition<GetMinMaxAmountLimitUseCase> = BeanDefinition(module.rootScope,
        GetMinMaxAmountLimitUseCase::class, null, definition_30, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_30)
    val definition_31: Function2<Scope, DefinitionParameters, PreparePaymentUseCase> =
        PreparePaymentUseCaseDefinition
    val beanDefinition_31: BeanDefinition<PreparePaymentUseCase> = BeanDefinition(module.rootScope,
        PreparePaymentUseCase::class, null, definition_31, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_31)
    val definition_32: Function2<Scope, DefinitionParameters, MsbPreparePaymentUseCase> =
        MsbPreparePaymentUseCaseDefinition
    val beanDefinition_32: BeanDefinition<MsbPreparePaymentUseCase> = BeanDefinition(module.rootScope,
        MsbPreparePaymentUseCase::class, null, definition_32, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_32)
    val definition_33: Function2<Scope, DefinitionParameters, EditPaymentTemplateUseCase> =
        EditPaymentTemplateUseCaseDefinition
    val beanDefinition_33: BeanDefinition<EditPaymentTemplateUseCase> = BeanDefinition(module.rootScope,
        EditPaymentTemplateUseCase::class, null, definition_33, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_33)
    val definition_34: Function2<Scope, DefinitionParameters, EditPaymentTemplateNameUseCase> =
        EditPaymentTemplateNameUseCaseDefinition
    val beanDefinition_34: BeanDefinition<EditPaymentTemplateNameUseCase> = BeanDefinition(module.rootScope,
        EditPaymentTemplateNameUseCase::class, null, definition_34, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_34)
    val definition_35: Function2<Scope, DefinitionParameters, EditInvoiceUseCase> =
        EditInvoiceUseCaseDefinition
    val beanDefinition_35: BeanDefinition<EditInvoiceUseCase> = BeanDefinition(module.rootScope,
        EditInvoiceUseCase::class, null, definition_35, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_35)
    val definition_36: Function2<Scope, DefinitionParameters, ConfirmPaymentUseCase> =
        ConfirmPaymentUseCaseDefinition
    val beanDefinition_36: BeanDefinition<ConfirmPaymentUseCase> = BeanDefinition(module.rootScope,
        ConfirmPaymentUseCase::class, null, definition_36, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_36)
    val definition_37: Function2<Scope, DefinitionParameters, GetMobileProviderServiceUseCase> =
        GetMobileProviderServiceUseCaseDefinition
    val beanDefinition_37: BeanDefinition<GetMobileProviderServiceUseCase> = BeanDefinition(module.rootScope,
        GetMobileProviderServiceUseCase::class, null, definition_37, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_37)
    val definition_38: Function2<Scope, DefinitionParameters, GetServiceBySidUseCase> =
        GetServiceBySidUseCaseDefinition
    val beanDefinition_38: BeanDefinition<GetServiceBySidUseCase> = BeanDefinition(module.rootScope,
        GetServiceBySidUseCase::class, null, definition_38, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_38)
    // Regular-payment and add-regular-payment screens each get a view model that resolves only
    // through their own fragment scope.
    val scopeDefinition_8: ScopeDefinition = ScopeDefinition(TypeQualifier(RegularPaymentFragment::class))
    val definition_39: Function2<Scope, DefinitionParameters, RegularPaymentViewModel> =
        RegularPaymentViewModelDefinition
    val beanDefinition_39: BeanDefinition<RegularPaymentViewModel> = BeanDefinition(scopeDefinition_8,
        RegularPaymentViewModel::class, null, definition_39, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_8.save(beanDefinition_39)
    beanDefinition_39.setIsViewModel()
    module.otherScopes.add(scopeDefinition_8)
    val scopeDefinition_9: ScopeDefinition = ScopeDefinition(TypeQualifier(AddRegularPaymentFragment::class))
    val definition_40: Function2<Scope, DefinitionParameters, AddRegularPaymentViewModel> =
        AddRegularPaymentViewModelDefinition
    val beanDefinition_40: BeanDefinition<AddRegularPaymentViewModel> = BeanDefinition(scopeDefinition_9,
        AddRegularPaymentViewModel::class, null, definition_40, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_9.save(beanDefinition_40)
    beanDefinition_40.setIsViewModel()
    module.otherScopes.add(scopeDefinition_9)
    // EditPaymentTemplateViewModel lives in the EditPaymentTemplateFragment scope. The
    // EditPaymentTemplateUseCase and EditPaymentTemplateNameUseCase it may use are separate
    // root-scope factories.
    val scopeDefinition_10: ScopeDefinition = ScopeDefinition(TypeQualifier(EditPaymentTemplateFragment::class))
    val definition_41: Function2<Scope, DefinitionParameters, EditPaymentTemplateViewModel> =
        EditPaymentTemplateViewModelDefinition
    val beanDefinition_41: BeanDefinition<EditPaymentTemplateViewModel> = BeanDefinition(scopeDefinition_10,
        EditPaymentTemplateViewModel::class, null, definition_41, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_10.save(beanDefinition_41)
    beanDefinition_41.setIsViewModel()
    module.otherScopes.add(scopeDefinition_10)
    val definition_42: Function2<Scope, DefinitionParameters, PaymentInvoicesDataSourceFactory> =
        PaymentInvoicesDataSourceFactoryDefinition
    val beanDefinition_42: BeanDefinition<PaymentInvoicesDataSourceFactory> = BeanDefinition(module.rootScope,
        PaymentInvoicesDataSourceFactory::class, null, definition_42, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_42)
    val scopeDefinition_11: ScopeDefinition = ScopeDefinition(TypeQualifier(ChangeTemplateOrderFragment::class))
    val definition_43: Function2<Scope, DefinitionParameters, ChangeTemplateOrderViewModel> =
        ChangeTemplateOrderViewModelDefinition
    val beanDefinition_43: BeanDefinition<ChangeTemplateOrderViewModel> = BeanDefinition(scopeDefinition_11,
        ChangeTemplateOrderViewModel::class, null, definition_43, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_11.save(beanDefinition_43)
    beanDefinition_43.setIsViewModel()
    module.otherScopes.add(scopeDefinition_11)
    val scopeDefinition_12: ScopeDefinition = ScopeDefinition(TypeQualifier(InvoicesFragment::class))
    val definition_44: Function2<Scope, DefinitionParameters, InvoicesViewModel> = InvoicesViewModelDefinition
    val beanDefinition_44: BeanDefinition<InvoicesViewModel> = BeanDefinition(scopeDefinition_12,
        InvoicesViewModel::class, null, definition_44, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_12.save(beanDefinition_44)
    beanDefinition_44.setIsViewModel()
    module.otherScopes.add(scopeDefinition_12)
    val scopeDefinition_13: ScopeDefinition = ScopeDefinition(TypeQualifier(RenamePaymentTemplateFragment::class))
    val definition_45: Function2<Scope, DefinitionParameters, RenamePaymentTemplateViewModel> =
        RenamePaymentTemplateViewModelDefinition
    val beanDefinition_45: BeanDefinition<RenamePaymentTemplateViewModel> = BeanDefinition(scopeDefinition_13,
        RenamePaymentTemplateViewModel::class, null, definition_45, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_13.save(beanDefinition_45)
    beanDefinition_45.setIsViewModel()
    module.otherScopes.add(scopeDefinition_13)
    val scopeDefinition_14: ScopeDefinition = ScopeDefinition(TypeQualifier(RenameInvoiceFragment::class))
    val definition_46: Function2<Scope, DefinitionParameters, RenameInvoiceViewModel> =
        RenameInvoiceViewModelDefinition
    val beanDefinition_46: BeanDefinition<RenameInvoiceViewModel> = BeanDefinition(scopeDefinition_14,
        RenameInvoiceViewModel::class, null, definition_46, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_14.save(beanDefinition_46)
    beanDefinition_46.setIsViewModel()
    module.otherScopes.add(scopeDefinition_14)
    val scopeDefinition_15: ScopeDefinition = ScopeDefinition(TypeQualifier(InvoiceDetailsFragment::class))
    val definition_47: Function2<Scope, DefinitionParameters, InvoiceDetailsViewModel> =
        InvoiceDetailsViewModelDefinition
    val beanDefinition_47: BeanDefinition<InvoiceDetailsViewModel> = BeanDefinition(scopeDefinition_15,
        InvoiceDetailsViewModel::class, null, definition_47, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_15.save(beanDefinition_47)
    beanDefinition_47.setIsViewModel()
    module.otherScopes.add(scopeDefinition_15)
    // The deep-link invoice screen has its own scope and view-model type, separate from
    // InvoiceDetailsFragment. Opening one does not make the other's view model resolvable.
    val scopeDefinition_16: ScopeDefinition = ScopeDefinition(TypeQualifier(InvoiceDetailsDeepLinkFragment::class))
    val definition_48: Function2<Scope, DefinitionParameters, InvoiceDetailsDeepLinkViewModel> =
        InvoiceDetailsDeepLinkViewModelDefinition
    val beanDefinition_48: BeanDefinition<InvoiceDetailsDeepLinkViewModel> = BeanDefinition(scopeDefinition_16,
        InvoiceDetailsDeepLinkViewModel::class, null, definition_48, Kind.Factory, emptyList(),
        Options(false, false))
    scopeDefinition_16.save(beanDefinition_48)
    beanDefinition_48.setIsViewModel()
    module.otherScopes.add(scopeDefinition_16)
    val definition_49: Function2<Scope, DefinitionParameters, PaymentsRepository> =
        PaymentsRepositoryDefinition
    // Repositories are factories. Every consumer gets its own instance, so state held in a
    // repository's fields is not shared between consumers.
    val beanDefinition_49: BeanDefinition<PaymentsRepository> = BeanDefinition(module.rootScope,
        PaymentsRepository::class, null, definition_49, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_49)
    val definition_50: Function2<Scope, DefinitionParameters, ServiceCategoryRepository> =
        ServiceCategoryRepositoryDefinition
    val beanDefinition_50: BeanDefinition<ServiceCategoryRepository> = BeanDefinition(module.rootScope,
        ServiceCategoryRepository::class, null, definition_50, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_50)
    val definition_51: Function2<Scope, DefinitionParameters, PreloadServiceRepository> =
        PreloadServiceRepositoryDefinition
    val beanDefinition_51: BeanDefinition<PreloadServiceRepository> = BeanDefinition(module.rootScope,
        PreloadServiceRepository::class, null, definition_51, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_51)
    val definition_52: Function2<Scope, DefinitionParameters, PaymentServiceDateUpdatedPreferences> =
        PaymentServiceDateUpdatedPreferencesDefinition
    // PaymentServiceDateUpdatedPreferences is a factory, so a new instance is built per injection.
    // Field state in it is not shared between consumers.
    val beanDefinition_52: BeanDefinition<PaymentServiceDateUpdatedPreferences> = BeanDefinition(module.rootScope,
        PaymentServiceDateUpdatedPreferences::class, null, definition_52, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_52)
    val definition_53: Function2<Scope, DefinitionParameters, DeleteRegularPaymentUseCase> =
        DeleteRegularPaymentUseCaseDefinition
    val beanDefinition_53: BeanDefinition<DeleteRegularPaymentUseCase> = BeanDefinition(module.rootScope,
        DeleteRegularPaymentUseCase::class, null, definition_53, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_53)
    val definition_54: Function2<Scope, DefinitionParameters, DeletePaymentTemplateUseCase> =
        DeletePaymentTemplateUseCaseDefinition
    val beanDefinition_54: BeanDefinition<DeletePaymentTemplateUseCase> = BeanDefinition(module.rootScope,
        DeletePaymentTemplateUseCase::class, null, definition_54, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_54)
    val definition_55: Function2<Scope, DefinitionParameters, CreatePaymentTemplateUseCase> =
        CreatePaymentTemplateUseCaseDefinition
    val beanDefinition_55: BeanDefinition<CreatePaymentTemplateUseCase> = BeanDefinition(module.rootScope,
        CreatePaymentTemplateUseCase::class, null, definition_55, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_55)
    val definition_56: Function2<Scope, DefinitionParameters, GetPaymentTemplateUseCase> =
        GetPaymentTemplateUseCaseDefinition
    val beanDefinition_56: BeanDefinition<GetPaymentTemplateUseCase> = BeanDefinition(module.rootScope,
        GetPaymentTemplateUseCase::class, null, definition_56, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_56)
    val definition_57: Function2<Scope, DefinitionParameters, GetRegularPaymentsUseCase> =
        GetRegularPaymentsUseCaseDefinition
    val beanDefinition_57: BeanDefinition<GetRegularPaymentsUseCase> = BeanDefinition(module.rootScope,
        GetRegularPaymentsUseCase::class, null, definition_57, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_57)
    val definition_58: Function2<Scope, DefinitionParameters, GetAdditionalInfoUseCase> =
        GetAdditionalInfoUseCaseDefinition
    val beanDefinition_58: BeanDefinition<GetAdditionalInfoUseCase> = BeanDefinition(module.rootScope,
        GetAdditionalInfoUseCase::class, null, definition_58, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_58)
    val definition_59: Function2<Scope, DefinitionParameters, GetPenaltyProtocolUseCase> =
        GetPenaltyProtocolUseCaseDefinition
    val beanDefinition_59: BeanDefinition<GetPenaltyProtocolUseCase> = BeanDefinition(module.rootScope,
        GetPenaltyProtocolUseCase::class, null, definition_59, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_59)
    // AddCardViewModel resolves only through a scope opened for AddCardFragment, even though its
    // package lies outside the payments screens.
    val scopeDefinition_17: ScopeDefinition = ScopeDefinition(TypeQualifier(AddCardFragment::class))
    val definition_60: Function2<Scope, DefinitionParameters, AddCardViewModel> = AddCardViewModelDefinition
    val beanDefinition_60: BeanDefinition<AddCardViewModel> = BeanDefinition(scopeDefinition_17,
        AddCardViewModel::class, null, definition_60, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_17.save(beanDefinition_60)
    beanDefinition_60.setIsViewModel()
    module.otherScopes.add(scopeDefinition_17)
    // PrepareComplexServiceViewModel resolves only through a scope opened for
    // PrepareComplexServiceFragment.
    val scopeDefinition_18: ScopeDefinition = ScopeDefinition(TypeQualifier(PrepareComplexServiceFragment::class))
    val definition_61: Function2<Scope, DefinitionParameters, PrepareComplexServiceViewModel> =
        PrepareComplexServiceViewModelDefinition
    val beanDefinition_61: BeanDefinition<PrepareComplexServiceViewModel> = BeanDefinition(scopeDefinition_18,
        PrepareComplexServiceViewModel::class, null, definition_61, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_18.save(beanDefinition_61)
    beanDefinition_61.setIsViewModel()
    module.otherScopes.add(scopeDefinition_18)
    // This scope is keyed by ComplexServicesFragment, yet it holds PenaltyViewModel. The view
    // model can therefore only be resolved from a scope created for ComplexServicesFragment, not
    // from one keyed by any other fragment class.
    val scopeDefinition_19: ScopeDefinition = ScopeDefinition(TypeQualifier(ComplexServicesFragment::class))
    val definition_62: Function2<Scope, DefinitionParameters, PenaltyViewModel> =
        PenaltyViewModelDefinition
    val beanDefinition_62: BeanDefinition<PenaltyViewModel> = BeanDefinition(scopeDefinition_19,
        PenaltyViewModel::class, null, definition_62, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_19.save(beanDefinition_62)
    beanDefinition_62.setIsViewModel()
    module.otherScopes.add(scopeDefinition_19)
    val definition_63: Function2<Scope, DefinitionParameters, GetPaymentUseCase> = GetPaymentUseCaseDefinition
    val beanDefinition_63: BeanDefinition<GetPaymentUseCase> = BeanDefinition(module.rootScope,
        GetPaymentUseCase::class, null, definition_63, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_63)
    // The qualifier is part of the lookup key together with the type. A consumer must ask for
    // GetReceiptUseCase with named("payments_receipt"); an unqualified request for this type does
    // not match this definition.
    val qualifier: Qualifier = named("payments_receipt")
    val definition_64: Function2<Scope, DefinitionParameters, GetReceiptUseCase> = GetReceiptUseCaseDefinition
    val beanDefinition_64: BeanDefinition<GetReceiptUseCase> = BeanDefinition(module.rootScope,
        GetReceiptUseCase::class, qualifier, definition_64, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_64)
    val definition_65: Function2<Scope, DefinitionParameters, PutParesAndCvvUseCase> =
        PutParesAndCvvUseCaseDefinition
    val beanDefinition_65: BeanDefinition<PutParesAndCvvUseCase> = BeanDefinition(module.rootScope,
        PutParesAndCvvUseCase::class, null, definition_65, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_65)
    val definition_66: Function2<Scope, DefinitionParameters, SearchServicesUseCase> =
        SearchServicesUseCaseDefinition
    val beanDefinition_66: BeanDefinition<SearchServicesUseCase> = BeanDefinition(module.rootScope,
        SearchServicesUseCase::class, null, definition_66, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_66)
    val definition_67: Function2<Scope, DefinitionParameters, GetSubCategoriesUseCase> =
        GetSubCategoriesUseCaseDefinition
    val beanDefinition_67: BeanDefinition<GetSubCategoriesUseCase> = BeanDefinition(module.rootScope,
        GetSubCategoriesUseCase::class, null, definition_67, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_67)
    val definition_68: Function2<Scope, DefinitionParameters, RegularPaymentsProductsUseCase> =
        RegularPaymentsProductsUseCaseDefinition
    val beanDefinition_68: BeanDefinition<RegularPaymentsProductsUseCase> = BeanDefinition(module.rootScope,
        RegularPaymentsProductsUseCase::class, null, definition_68, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_68)
    val definition_69: Function2<Scope, DefinitionParameters, ReorderTemplateUseCase> =
        ReorderTemplateUseCaseDefinition
    val beanDefinition_69: BeanDefinition<ReorderTemplateUseCase> = BeanDefinition(module.rootScope,
        ReorderTemplateUseCase::class, null, definition_69, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_69)
    val definition_70: Function2<Scope, DefinitionParameters, GetReorderTemplateUseCase> =
        GetReorderTemplateUseCaseDefinition
    val beanDefinition_70: BeanDefinition<GetReorderTemplateUseCase> = BeanDefinition(module.rootScope,
        GetReorderTemplateUseCase::class, null, definition_70, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_70)
    val definition_71: Function2<Scope, DefinitionParameters, MsbCancelUseCase> =
        MsbCancelUseCaseDefinition
    val beanDefinition_71: BeanDefinition<MsbCancelUseCase> = BeanDefinition(module.rootScope,
        MsbCancelUseCase::class, null, definition_71, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_71)
    val definition_72: Function2<Scope, DefinitionParameters, MsbGetInvoiceByDeepLinkUseCase> =
        MsbGetInvoiceByDeepLinkUseCaseDefinition
    val beanDefinition_72: BeanDefinition<MsbGetInvoiceByDeepLinkUseCase> = BeanDefinition(module.rootScope,
        MsbGetInvoiceByDeepLinkUseCase::class, null, definition_72, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_72)
    // This is the same name as the receipt use-case qualifier. The type is part of the key too, so
    // reusing the string for ReceiptRepository does not clash, but this repository must also be
    // requested with named("payments_receipt").
    val qualifier_1: Qualifier = named("payments_receipt")
    val definition_73: Function2<Scope, DefinitionParameters, ReceiptRepository> =
        ReceiptRepositoryDefinition
    val beanDefinition_73: BeanDefinition<ReceiptRepository> = BeanDefinition(module.rootScope,
        ReceiptRepository::class, qualifier_1, definition_73, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_73)
    val definition_74: Function2<Scope, DefinitionParameters, PaymentsHistorySearchDataSourceFactory> =
        PaymentsHistorySearchDataSourceFactoryDefinition
    val beanDefinition_74: BeanDefinition<PaymentsHistorySearchDataSourceFactory> = BeanDefinition(module.rootScope,
        PaymentsHistorySearchDataSourceFactory::class, null, definition_74, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_74)
    // PaymentsSearchViewModel resolves only through a PaymentsSearchFragment scope. The search
    // data-source factory above is root-level and is created fresh on each request.
    val scopeDefinition_20: ScopeDefinition = ScopeDefinition(TypeQualifier(PaymentsSearchFragment::class))
    val definition_75: Function2<Scope, DefinitionParameters, PaymentsSearchViewModel> =
        PaymentsSearchViewModelDefinition
    val beanDefinition_75: BeanDefinition<PaymentsSearchViewModel> = BeanDefinition(scopeDefinition_20,
        PaymentsSearchViewModel::class, null, definition_75, Kind.Factory, emptyList(), Options(false, false))
    scopeDefinition_20.save(beanDefinition_75)
    beanDefinition_75.setIsViewModel()
    module.otherScopes.add(scopeDefinition_20)
    val definition_76: Function2<Scope, DefinitionParameters, ServiceFieldValidation> =
        ServiceFieldValidationDefinition
    // Field, balance and simple validations are factories. Each consumer gets its own validator,
    // and none is a single shared across screens.
    val beanDefinition_76: BeanDefinition<ServiceFieldValidation> = BeanDefinition(module.rootScope,
        ServiceFieldValidation::class, null, definition_76, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_76)
    val definition_77: Function2<Scope, DefinitionParameters, BalanceValidation> = BalanceValidationDefinition
    val beanDefinition_77: BeanDefinition<BalanceValidation> = BeanDefinition(module.rootScope,
        BalanceValidation::class, null, definition_77, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_77)
    // PaymentsSearchServicesViewModel is fragment-scoped. ServiceShareViewModel, registered
    // earlier, sits in the root scope and can be requested outside this fragment.
    val scopeDefinition_21: ScopeDefinition = ScopeDefinition(TypeQualifier(PaymentsSearchServicesFragment::class))
    val definition_78: Function2<Scope, DefinitionParameters, PaymentsSearchServicesViewModel> =
        PaymentsSearchServicesViewModelDefinition
    val beanDefinition_78: BeanDefinition<PaymentsSearchServicesViewModel> = BeanDefinition(scopeDefinition_21,
        PaymentsSearchServicesViewModel::class, null, definition_78, Kind.Factory, emptyList(),
        Options(false, false))
    scopeDefinition_21.save(beanDefinition_78)
    beanDefinition_78.setIsViewModel()
    module.otherScopes.add(scopeDefinition_21)
    // Any other root-scope definition of PhoneValidation or IinValidation with a null qualifier
    // would share this key. Saving it again fails unless overriding is enabled.
    val definition_79: Function2<Scope, DefinitionParameters, PhoneValidation> = PhoneValidationDefinition
    val beanDefinition_79: BeanDefinition<PhoneValidation> = BeanDefinition(module.rootScope,
        PhoneValidation::class, null, definition_79, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_79)
    val definition_80: Function2<Scope, DefinitionParameters, IinValidation> = IinValidationDefinition
    val beanDefinition_80: BeanDefinition<IinValidation> = BeanDefinition(module.rootScope,
        IinValidation::class, null, definition_80, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_80)
    val definition_81: Function2<Scope, DefinitionParameters, SimpleFieldValidation> =
        SimpleFieldValidationDefinition
    val beanDefinition_81: BeanDefinition<SimpleFieldValidation> = BeanDefinition(module.rootScope,
        SimpleFieldValidation::class, null, definition_81, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_81)
    val definition_82: Function2<Scope, DefinitionParameters, GetPaymentsTemplatesStateUseCase> =
        GetPaymentsTemplatesStateUseCaseDefinition
    val beanDefinition_82: BeanDefinition<GetPaymentsTemplatesStateUseCase> = BeanDefinition(module.rootScope,
        GetPaymentsTemplatesStateUseCase::class, null, definition_82, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_82)
    val definition_83: Function2<Scope, DefinitionParameters, FetchPaymentsTemplatesUseCase> =
        FetchPaymentsTemplatesUseCaseDefinition
    val beanDefinition_83: BeanDefinition<FetchPaymentsTemplatesUseCase> = BeanDefinition(module.rootScope,
        FetchPaymentsTemplatesUseCase::class, null, definition_83, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_83)
    val definition_84: Function2<Scope, DefinitionParameters, ClearPaymentsTemplatesUseCase> =
        ClearPaymentsTemplatesUseCaseDefinition
    val beanDefinition_84: BeanDefinition<ClearPaymentsTemplatesUseCase> = BeanDefinition(module.rootScope,
        ClearPaymentsTemplatesUseCase::class, null, definition_84, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_84)
    val definition_85: Function2<Scope, DefinitionParameters, GetServiceNotificationUseCase> =
        GetServiceNotificationUseCaseDefinition
    val beanDefinition_85: BeanDefinition<GetServiceNotificationUseCase> = BeanDefinition(module.rootScope,
        GetServiceNotificationUseCase::class, null, definition_85, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_85)
    val definition_86: Function2<Scope, DefinitionParameters, GetServiceRegionsUseCase> =
        GetServiceRegionsUseCaseDefinition
    val beanDefinition_86: BeanDefinition<GetServiceRegionsUseCase> = BeanDefinition(module.rootScope,
        GetServiceRegionsUseCase::class, null, definition_86, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_86)
    val definition_87: Function2<Scope, DefinitionParameters, PaymentsTemplateDataStore> =
        PaymentsTemplateDataStoreDefinition
    val beanDefinition_87: BeanDefinition<PaymentsTemplateDataStore> = BeanDefinition(module.rootScope,
        PaymentsTemplateDataStore::class, null, definition_87, Kind.Single, emptyList(),
        module.makeOptions(false, false))
    module.rootScope.save(beanDefinition_87)
    val definition_88: Function2<Scope, DefinitionParameters, SendPaymentDetailsToDeskUseCase> =
        SendPaymentDetailsToDeskUseCaseDefinition
    val beanDefinition_88: BeanDefinition<SendPaymentDetailsToDeskUseCase> = BeanDefinition(module.rootScope,
        SendPaymentDetailsToDeskUseCase::class, null, definition_88, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(beanDefinition_88)
    val definition_89: Function2<Scope, DefinitionParameters, PutTemporaryCresUseCase> =
        PutTemporaryCresUseCaseDefinition
    val beanDefinition_89: BeanDefinition<PutTemporaryCresUseCase> = BeanDefinition(module.rootScope,
        PutTemporaryCresUseCase::class, null, definition_89, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(beanDefinition_89)
    val definition_90: Function2<Scope, DefinitionParameters, InvoiceBadgeNotSeenCountStorage> =
        InvoiceBadgeNotSeenCountStorageDefinition
    // InvoiceBadgeNotSeenCountStorage is a single, so every screen reads and writes through one
    // shared instance for as long as the Koin context lives. Switching it to a factory would give
    // each consumer its own copy of whatever it holds in fields.
    val beanDefinition_90: BeanDefinition<InvoiceBadgeNotSeenCountStorage> = BeanDefinition(module.rootScope,
        InvoiceBadgeNotSeenCountStorage::class, null, definition_90, Kind.Single, emptyList(),
        module.makeOptions(false, false))
    module.rootScope.save(beanDefinition_90)
    val definition_91: Function2<Scope, DefinitionParameters, PaymentBadgeVisibilityManager> =
        PaymentBadgeVisibilityManagerDefinition
    // PaymentBadgeVisibilityManager is also a single in the root scope, so the same instance is
    // handed to every consumer. Any state it keeps is therefore app-wide rather than per screen.
    val beanDefinition_91: BeanDefinition<PaymentBadgeVisibilityManager> = BeanDefinition(module.rootScope,
        PaymentBadgeVisibilityManager::class, null, definition_91, Kind.Single, emptyList(),
        module.makeOptions(false, false))
    module.rootScope.save(beanDefinition_91)
  }
}

/**
 * The payments feature module; PaymentsModuleInit registers its definitions.
 */
val paymentsModule: Module = module(moduleDeclaration = PaymentsModuleInit)
