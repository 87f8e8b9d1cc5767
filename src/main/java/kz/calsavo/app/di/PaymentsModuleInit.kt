/*
 * Builds the payments feature's Koin module by hand. A single function object runs once with a
 * fresh Module and creates a BeanDefinition for each payments type. It files each one either in
 * the module's root scope or in a ScopeDefinition named after a fragment class. Root definitions
 * take their options from module.makeOptions, fragment-scoped ones get a fixed Options(false,
 * false), and each fragment scope is appended to module.otherScopes so it loads with the module.
 * View models in both places are also tagged with setIsViewModel, and every registration is a
 * factory except PaymentsTemplateDataStore, InvoiceBadgeNotSeenCountStorage and
 * PaymentBadgeVisibilityManager, which are singles whose one instance all consumers share.
 */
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
   * Runs once, inside the module() call that creates paymentsModule, and only records definitions.
   * None of the factory objects is invoked here, so no payments object exists until a consumer
   * resolves its type. Each registration follows the same order, and the order matters: bind the
   * factory, build the BeanDefinition against the scope it will live in, save it into that same
   * scope, and tag view models. For fragment scopes, the scope is then added to otherScopes,
   * because a scope that is filled but never added does not reach the module.
   */
  override fun invoke(module: Module): Unit {
    // The declared Function2 type lets the compiler check that the factory object yields a
    // PaymentCategoriesViewModel. The KClass given in the next statement is the runtime lookup key
    // and is not checked against it, so the two have to be kept naming the same class by hand.
    val paymentCategoriesViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentCategoriesViewModel> = PaymentCategoriesViewModelDefinition
    // Arguments in order: the scope definition that will own it, the primary class used as the
    // lookup key, a null qualifier, and the factory. Then Kind.Factory, so every resolution calls
    // the factory again, and an empty secondary-type list, so only a request for exactly
    // PaymentCategoriesViewModel finds it, not one for a supertype. Last come options built from
    // the module with override passed as false.
    val paymentCategoriesViewModelBeanDefinition: BeanDefinition<PaymentCategoriesViewModel> = BeanDefinition(module.rootScope,
        PaymentCategoriesViewModel::class, null, paymentCategoriesViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    // The definition goes into the same scope it was constructed with, where it is keyed by class
    // and qualifier. A second unqualified PaymentCategoriesViewModel saved into this root scope
    // would therefore collide with this one instead of sitting beside it.
    module.rootScope.save(paymentCategoriesViewModelBeanDefinition)
    // Marks the already saved instance as a view model through the koin androidx helper. The scope
    // holds this very object, so tagging after save still applies, provided it happens before
    // paymentsModule is loaded; that holds because invoke finishes inside module().
    paymentCategoriesViewModelBeanDefinition.setIsViewModel()
    // ServiceCategoryViewModel is another root-scope view model, so unlike the fragment-scoped
    // ones further down it can be resolved without first creating a scope for any particular
    // fragment class.
    val serviceCategoryViewModelDefinition: Function2<Scope, DefinitionParameters, ServiceCategoryViewModel> =
        ServiceCategoryViewModelDefinition
    val serviceCategoryViewModelBeanDefinition: BeanDefinition<ServiceCategoryViewModel> = BeanDefinition(module.rootScope,
        ServiceCategoryViewModel::class, null, serviceCategoryViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(serviceCategoryViewModelBeanDefinition)
    serviceCategoryViewModelBeanDefinition.setIsViewModel()
    // With Kind.Factory, two direct Koin requests for ServiceViewModel produce two separate
    // objects. Any reuse of one instance can only come from outside this definition, such as a
    // ViewModel store the consumer goes through.
    val serviceViewModelDefinition: Function2<Scope, DefinitionParameters, ServiceViewModel> = ServiceViewModelDefinition
    val serviceViewModelBeanDefinition: BeanDefinition<ServiceViewModel> = BeanDefinition(module.rootScope,
        ServiceViewModel::class, null, serviceViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(serviceViewModelBeanDefinition)
    serviceViewModelBeanDefinition.setIsViewModel()
    // Registered with a null qualifier, so a request for SubcategoryViewModel that names a
    // qualifier does not match this definition; only the plain, unqualified request does.
    val subcategoryViewModelDefinition: Function2<Scope, DefinitionParameters, SubcategoryViewModel> = SubcategoryViewModelDefinition
    val subcategoryViewModelBeanDefinition: BeanDefinition<SubcategoryViewModel> = BeanDefinition(module.rootScope,
        SubcategoryViewModel::class, null, subcategoryViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(subcategoryViewModelBeanDefinition)
    subcategoryViewModelBeanDefinition.setIsViewModel()
    // When resolved, the factory receives the requesting Scope together with whatever
    // DefinitionParameters the caller passed. Nothing here supplies defaults, so any arguments the
    // ServiceInputViewModel factory needs must come with each request.
    val serviceInputViewModelDefinition: Function2<Scope, DefinitionParameters, ServiceInputViewModel> = ServiceInputViewModelDefinition
    val serviceInputViewModelBeanDefinition: BeanDefinition<ServiceInputViewModel> = BeanDefinition(module.rootScope,
        ServiceInputViewModel::class, null, serviceInputViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(serviceInputViewModelBeanDefinition)
    serviceInputViewModelBeanDefinition.setIsViewModel()
    // ForteMobilePaymentViewModel follows the same four steps. Dropping its setIsViewModel call
    // would leave it registered and resolvable as an ordinary factory, only without the view-model
    // tag.
    val forteMobilePaymentViewModelDefinition: Function2<Scope, DefinitionParameters, ForteMobilePaymentViewModel> =
        ForteMobilePaymentViewModelDefinition
    val forteMobilePaymentViewModelBeanDefinition: BeanDefinition<ForteMobilePaymentViewModel> = BeanDefinition(module.rootScope,
        ForteMobilePaymentViewModel::class, null, forteMobilePaymentViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(forteMobilePaymentViewModelBeanDefinition)
    forteMobilePaymentViewModelBeanDefinition.setIsViewModel()
    // Kind.Factory definitions are never built ahead of time: PayServiceViewModel's factory first
    // runs when something requests it, and again on every later request.
    val payServiceViewModelDefinition: Function2<Scope, DefinitionParameters, PayServiceViewModel> = PayServiceViewModelDefinition
    val payServiceViewModelBeanDefinition: BeanDefinition<PayServiceViewModel> = BeanDefinition(module.rootScope,
        PayServiceViewModel::class, null, payServiceViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(payServiceViewModelBeanDefinition)
    payServiceViewModelBeanDefinition.setIsViewModel()
    // ServiceShareViewModel is imported from the search service package yet registered in the root
    // scope, not in the PaymentsSearchServicesFragment scope declared further down. It therefore
    // resolves from anywhere, including lookups made outside that fragment.
    val serviceShareViewModelDefinition: Function2<Scope, DefinitionParameters, ServiceShareViewModel> = ServiceShareViewModelDefinition
    val serviceShareViewModelBeanDefinition: BeanDefinition<ServiceShareViewModel> = BeanDefinition(module.rootScope,
        ServiceShareViewModel::class, null, serviceShareViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(serviceShareViewModelBeanDefinition)
    serviceShareViewModelBeanDefinition.setIsViewModel()
    // ConfirmPaymentViewModel is registered here, while ConfirmPaymentUseCase and
    // PutParesAndCvvUseCase from the same confirmation package come later. Order inside invoke
    // does not matter for resolution, because every definition is in place before the module is
    // loaded.
    val confirmPaymentViewModelDefinition: Function2<Scope, DefinitionParameters, ConfirmPaymentViewModel> = ConfirmPaymentViewModelDefinition
    val confirmPaymentViewModelBeanDefinition: BeanDefinition<ConfirmPaymentViewModel> = BeanDefinition(module.rootScope,
        ConfirmPaymentViewModel::class, null, confirmPaymentViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(confirmPaymentViewModelBeanDefinition)
    confirmPaymentViewModelBeanDefinition.setIsViewModel()
    // PaymentsHistoryDataSourceFactory gets no view-model tag. It is an ordinary root factory,
    // resolved like any other dependency, and each request builds a fresh data source factory.
    val paymentsHistoryDataSourceFactoryDefinition: Function2<Scope, DefinitionParameters, PaymentsHistoryDataSourceFactory> =
        PaymentsHistoryDataSourceFactoryDefinition
    val paymentsHistoryDataSourceFactoryBeanDefinition: BeanDefinition<PaymentsHistoryDataSourceFactory> = BeanDefinition(module.rootScope,
        PaymentsHistoryDataSourceFactory::class, null, paymentsHistoryDataSourceFactoryDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(paymentsHistoryDataSourceFactoryBeanDefinition)
    // A factory rather than a single: each consumer that asks for IOCoroutineExecutor receives its
    // own instance, so nothing held inside one executor object is visible through another
    // consumer's executor.
    val ioCoroutineExecutorDefinition: Function2<Scope, DefinitionParameters, IOCoroutineExecutor> = IOCoroutineExecutorDefinition
    val ioCoroutineExecutorBeanDefinition: BeanDefinition<IOCoroutineExecutor> = BeanDefinition(module.rootScope,
        IOCoroutineExecutor::class, null, ioCoroutineExecutorDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(ioCoroutineExecutorBeanDefinition)
    // PaymentTemplatesDataSourceFactory, PaymentsHistoryDataSourceFactory above, and
    // PaymentInvoicesDataSourceFactory and PaymentsHistorySearchDataSourceFactory below are all
    // untagged root factories. Each class is its own key, so the four never replace one another.
    val paymentTemplatesDataSourceFactoryDefinition: Function2<Scope, DefinitionParameters, PaymentTemplatesDataSourceFactory> =
        PaymentTemplatesDataSourceFactoryDefinition
    val paymentTemplatesDataSourceFactoryBeanDefinition: BeanDefinition<PaymentTemplatesDataSourceFactory> = BeanDefinition(module.rootScope,
        PaymentTemplatesDataSourceFactory::class, null, paymentTemplatesDataSourceFactoryDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(paymentTemplatesDataSourceFactoryBeanDefinition)
    // The scope definition is named by a TypeQualifier of the PaymentHistoryFragment class itself.
    // Only a Koin scope created under that qualifier sees the definitions saved into it below; a
    // root-scope request for them finds nothing.
    val paymentHistoryFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(PaymentHistoryFragment::class))
    val paymentHistoryViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentHistoryViewModel> =
        PaymentHistoryViewModelDefinition
    // Built against the fragment's scope definition instead of module.rootScope. It is given fixed
    // Options(false, false), meaning not created at start and not allowed to override, rather than
    // options derived from the module through makeOptions.
    val paymentHistoryViewModelBeanDefinition: BeanDefinition<PaymentHistoryViewModel> = BeanDefinition(paymentHistoryFragmentScopeDefinition,
        PaymentHistoryViewModel::class, null, paymentHistoryViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    // Saving keys PaymentHistoryViewModel inside this fragment scope only. That is why the same
    // class can be registered again for PaymentsSearchResultsFragment a few lines below without
    // the two clashing.
    paymentHistoryFragmentScopeDefinition.save(paymentHistoryViewModelBeanDefinition)
    paymentHistoryViewModelBeanDefinition.setIsViewModel()
    // Adding to otherScopes is the step that makes this scope part of the module. Without it, the
    // scope definition and its view model would be built here and then dropped when invoke
    // returns.
    module.otherScopes.add(paymentHistoryFragmentScopeDefinition)
    // A second fragment scope that also provides PaymentHistoryViewModel. Inside a
    // PaymentHistoryFragment scope the object comes from PaymentHistoryViewModelDefinition, and
    // inside a PaymentsSearchResultsFragment scope it comes from
    // PaymentsSearchResultsPaymentHistoryViewModelDefinition. From the root scope, neither is
    // found.
    val paymentsSearchResultsFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(PaymentsSearchResultsFragment::class))
    val paymentsSearchResultsPaymentHistoryViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentHistoryViewModel> =
        PaymentsSearchResultsPaymentHistoryViewModelDefinition
    // The primary class is PaymentHistoryViewModel, not a subtype, so the requesting code asks for
    // the same type in both fragments. The scope it asks from is the only thing that picks which
    // factory runs.
    val paymentsSearchResultsPaymentHistoryViewModelBeanDefinition: BeanDefinition<PaymentHistoryViewModel> = BeanDefinition(paymentsSearchResultsFragmentScopeDefinition,
        PaymentHistoryViewModel::class, null, paymentsSearchResultsPaymentHistoryViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    paymentsSearchResultsFragmentScopeDefinition.save(paymentsSearchResultsPaymentHistoryViewModelBeanDefinition)
    paymentsSearchResultsPaymentHistoryViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(paymentsSearchResultsFragmentScopeDefinition)
    // Despite sitting between fragment-scoped blocks, PaymentHistoryDatePeriodViewModel goes to
    // the root scope with module options. Its position in invoke has no effect on where it
    // resolves; only the scope it is saved into does.
    val paymentHistoryDatePeriodViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentHistoryDatePeriodViewModel> =
        PaymentHistoryDatePeriodViewModelDefinition
    val paymentHistoryDatePeriodViewModelBeanDefinition: BeanDefinition<PaymentHistoryDatePeriodViewModel> = BeanDefinition(module.rootScope,
        PaymentHistoryDatePeriodViewModel::class, null, paymentHistoryDatePeriodViewModelDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(paymentHistoryDatePeriodViewModelBeanDefinition)
    paymentHistoryDatePeriodViewModelBeanDefinition.setIsViewModel()
    // SavePaymentToTemplatesViewModel exists only in a scope for SavePaymentToTemplatesFragment.
    // Requesting it from the root scope finds no definition, so the fragment must resolve it
    // through its own scope.
    val savePaymentToTemplatesFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(SavePaymentToTemplatesFragment::class))
    val savePaymentToTemplatesViewModelDefinition: Function2<Scope, DefinitionParameters, SavePaymentToTemplatesViewModel> =
        SavePaymentToTemplatesViewModelDefinition
    val savePaymentToTemplatesViewModelBeanDefinition: BeanDefinition<SavePaymentToTemplatesViewModel> = BeanDefinition(savePaymentToTemplatesFragmentScopeDefinition,
        SavePaymentToTemplatesViewModel::class, null, savePaymentToTemplatesViewModelDefinition, Kind.Factory, emptyList(),
        Options(false, false))
    savePaymentToTemplatesFragmentScopeDefinition.save(savePaymentToTemplatesViewModelBeanDefinition)
    savePaymentToTemplatesViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(savePaymentToTemplatesFragmentScopeDefinition)
    // PaymentTemplatesViewModel is resolvable only from a PaymentTemplatesFragment scope. A scope
    // for another fragment class, for example SavePaymentToTemplatesFragment above, does not see
    // it.
    val paymentTemplatesFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(PaymentTemplatesFragment::class))
    val paymentTemplatesViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentTemplatesViewModel> =
        PaymentTemplatesViewModelDefinition
    val paymentTemplatesViewModelBeanDefinition: BeanDefinition<PaymentTemplatesViewModel> = BeanDefinition(paymentTemplatesFragmentScopeDefinition,
        PaymentTemplatesViewModel::class, null, paymentTemplatesViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    paymentTemplatesFragmentScopeDefinition.save(paymentTemplatesViewModelBeanDefinition)
    paymentTemplatesViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(paymentTemplatesFragmentScopeDefinition)
    // PaymentDetailsViewModel lives in the root scope, while GetPaymentUseCase from the same
    // details package is registered near the end. Both are factories, so neither is kept between
    // requests.
    val paymentDetailsViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentDetailsViewModel> =
        PaymentDetailsViewModelDefinition
    val paymentDetailsViewModelBeanDefinition: BeanDefinition<PaymentDetailsViewModel> = BeanDefinition(module.rootScope,
        PaymentDetailsViewModel::class, null, paymentDetailsViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(paymentDetailsViewModelBeanDefinition)
    paymentDetailsViewModelBeanDefinition.setIsViewModel()
    // From here the list mixes use cases, repositories and validators, all plain root factories
    // with no view-model tag and no fragment scope. A definition in any fragment scope, which
    // falls back to the root scope, can therefore depend on them.
    val updateServiceCategoryListFlowUseCaseDefinition: Function2<Scope, DefinitionParameters, UpdateServiceCategoryListFlowUseCase> =
        UpdateServiceCategoryListFlowUseCaseDefinition
    val updateServiceCategoryListFlowUseCaseBeanDefinition: BeanDefinition<UpdateServiceCategoryListFlowUseCase> = BeanDefinition(module.rootScope,
        UpdateServiceCategoryListFlowUseCase::class, null, updateServiceCategoryListFlowUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(updateServiceCategoryListFlowUseCaseBeanDefinition)
    // Because SyncPaymentProductsUseCase is a factory, two consumers hold two separate objects.
    // Any state both must see has to live in something they share, such as a single, not in the
    // use case itself.
    val syncPaymentProductsUseCaseDefinition: Function2<Scope, DefinitionParameters, SyncPaymentProductsUseCase> =
        SyncPaymentProductsUseCaseDefinition
    val syncPaymentProductsUseCaseBeanDefinition: BeanDefinition<SyncPaymentProductsUseCase> = BeanDefinition(module.rootScope,
        SyncPaymentProductsUseCase::class, null, syncPaymentProductsUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(syncPaymentProductsUseCaseBeanDefinition)
    // AmountableServiceViewModel is visible only through a scope created for
    // AmountableServiceFragment. ServiceAccountBalanceUseCase, from the same package, is a root
    // factory registered further down and reachable from that scope.
    val amountableServiceFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(AmountableServiceFragment::class))
    val amountableServiceViewModelDefinition: Function2<Scope, DefinitionParameters, AmountableServiceViewModel> =
        AmountableServiceViewModelDefinition
    val amountableServiceViewModelBeanDefinition: BeanDefinition<AmountableServiceViewModel> = BeanDefinition(amountableServiceFragmentScopeDefinition,
        AmountableServiceViewModel::class, null, amountableServiceViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    amountableServiceFragmentScopeDefinition.save(amountableServiceViewModelBeanDefinition)
    amountableServiceViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(amountableServiceFragmentScopeDefinition)
    // The ServiceViewsFragment scope holds exactly one definition, its view model. It is added to
    // otherScopes straight after being filled, the pattern every fragment scope in this module
    // keeps.
    val serviceViewsFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(ServiceViewsFragment::class))
    val serviceViewsViewModelDefinition: Function2<Scope, DefinitionParameters, ServiceViewsViewModel> =
        ServiceViewsViewModelDefinition
    val serviceViewsViewModelBeanDefinition: BeanDefinition<ServiceViewsViewModel> = BeanDefinition(serviceViewsFragmentScopeDefinition,
        ServiceViewsViewModel::class, null, serviceViewsViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    serviceViewsFragmentScopeDefinition.save(serviceViewsViewModelBeanDefinition)
    serviceViewsViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(serviceViewsFragmentScopeDefinition)
    // UpdatePreloadedServiceListFlowUseCase and UpdateServiceCategoryListFlowUseCase above are
    // separate classes and therefore separate keys. Both are unqualified root factories, so
    // neither request can be answered by the other's factory.
    val updatePreloadedServiceListFlowUseCaseDefinition: Function2<Scope, DefinitionParameters, UpdatePreloadedServiceListFlowUseCase> =
        UpdatePreloadedServiceListFlowUseCaseDefinition
    val updatePreloadedServiceListFlowUseCaseBeanDefinition: BeanDefinition<UpdatePreloadedServiceListFlowUseCase> = BeanDefinition(module.rootScope,
        UpdatePreloadedServiceListFlowUseCase::class, null, updatePreloadedServiceListFlowUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(updatePreloadedServiceListFlowUseCaseBeanDefinition)
    // PayComplexServiceFragment and LegacyPayComplexServiceFragment below get separate scopes and
    // separate view model classes. Both flows are registered side by side, and neither definition
    // can shadow the other.
    val payComplexServiceFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(PayComplexServiceFragment::class))
    val payComplexServiceViewModelDefinition: Function2<Scope, DefinitionParameters, PayComplexServiceViewModel> =
        PayComplexServiceViewModelDefinition
    val payComplexServiceViewModelBeanDefinition: BeanDefinition<PayComplexServiceViewModel> = BeanDefinition(payComplexServiceFragmentScopeDefinition,
        PayComplexServiceViewModel::class, null, payComplexServiceViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    payComplexServiceFragmentScopeDefinition.save(payComplexServiceViewModelBeanDefinition)
    payComplexServiceViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(payComplexServiceFragmentScopeDefinition)
    // The legacy scope follows the same steps. Removing its otherScopes add would leave
    // LegacyPayComplexServiceViewModel unresolvable while PayComplexServiceViewModel kept working.
    val legacyPayComplexServiceFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(LegacyPayComplexServiceFragment::class))
    val legacyPayComplexServiceViewModelDefinition: Function2<Scope, DefinitionParameters, LegacyPayComplexServiceViewModel> =
        LegacyPayComplexServiceViewModelDefinition
    val legacyPayComplexServiceViewModelBeanDefinition: BeanDefinition<LegacyPayComplexServiceViewModel> = BeanDefinition(legacyPayComplexServiceFragmentScopeDefinition,
        LegacyPayComplexServiceViewModel::class, null, legacyPayComplexServiceViewModelDefinition, Kind.Factory, emptyList(),
        Options(false, false))
    legacyPayComplexServiceFragmentScopeDefinition.save(legacyPayComplexServiceViewModelBeanDefinition)
    legacyPayComplexServiceViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(legacyPayComplexServiceFragmentScopeDefinition)
    // GetServiceUseCase, GetServiceBySidUseCase and GetMobileProviderServiceUseCase are three
    // distinct classes registered separately. A request for one never returns another, even though
    // all are unqualified.
    val getServiceUseCaseDefinition: Function2<Scope, DefinitionParameters, GetServiceUseCase> = GetServiceUseCaseDefinition
    val getServiceUseCaseBeanDefinition: BeanDefinition<GetServiceUseCase> = BeanDefinition(module.rootScope,
        GetServiceUseCase::class, null, getServiceUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getServiceUseCaseBeanDefinition)
    // CheckDailyPaymentCountLimitUseCase is built anew per request, so anything it computes is not
    // kept in this object from one resolution to the next.
    val checkDailyPaymentCountLimitUseCaseDefinition: Function2<Scope, DefinitionParameters, CheckDailyPaymentCountLimitUseCase> =
        CheckDailyPaymentCountLimitUseCaseDefinition
    val checkDailyPaymentCountLimitUseCaseBeanDefinition: BeanDefinition<CheckDailyPaymentCountLimitUseCase> = BeanDefinition(module.rootScope,
        CheckDailyPaymentCountLimitUseCase::class, null, checkDailyPaymentCountLimitUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(checkDailyPaymentCountLimitUseCaseBeanDefinition)
    // PaymentProductsUseCase and RegularPaymentsProductsUseCase, registered later, are distinct
    // keys. A consumer asking for PaymentProductsUseCase never receives
    // RegularPaymentsProductsUseCase.
    val paymentProductsUseCaseDefinition: Function2<Scope, DefinitionParameters, PaymentProductsUseCase> =
        PaymentProductsUseCaseDefinition
    val paymentProductsUseCaseBeanDefinition: BeanDefinition<PaymentProductsUseCase> = BeanDefinition(module.rootScope,
        PaymentProductsUseCase::class, null, paymentProductsUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(paymentProductsUseCaseBeanDefinition)
    // ServiceAccountBalanceUseCase is registered in the root scope rather than in the
    // AmountableServiceFragment scope, so consumers outside that fragment can resolve it too.
    val serviceAccountBalanceUseCaseDefinition: Function2<Scope, DefinitionParameters, ServiceAccountBalanceUseCase> =
        ServiceAccountBalanceUseCaseDefinition
    val serviceAccountBalanceUseCaseBeanDefinition: BeanDefinition<ServiceAccountBalanceUseCase> = BeanDefinition(module.rootScope,
        ServiceAccountBalanceUseCase::class, null, serviceAccountBalanceUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(serviceAccountBalanceUseCaseBeanDefinition)
    // CheckPaymentAmountLimitUseCase and GetMinMaxAmountLimitUseCase next come from the same pay
    // use-case package and are both plain root factories. Neither depends on registration order,
    // since resolution happens after the whole module is loaded.
    val checkPaymentAmountLimitUseCaseDefinition: Function2<Scope, DefinitionParameters, CheckPaymentAmountLimitUseCase> =
        CheckPaymentAmountLimitUseCaseDefinition
    val checkPaymentAmountLimitUseCaseBeanDefinition: BeanDefinition<CheckPaymentAmountLimitUseCase> = BeanDefinition(module.rootScope,
        CheckPaymentAmountLimitUseCase::class, null, checkPaymentAmountLimitUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(checkPaymentAmountLimitUseCaseBeanDefinition)
    val getMinMaxAmountLimitUseCaseDefinition: Function2<Scope, DefinitionParameters, GetMinMaxAmountLimitUseCase> =
        GetMinMaxAmountLimitUseCaseDefinition
    val getMinMaxAmountLimitUseCaseBeanDefinition: BeanDefinition<GetMinMaxAmountLimitUseCase> = BeanDefinition(module.rootScope,
        GetMinMaxAmountLimitUseCase::class, null, getMinMaxAmountLimitUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getMinMaxAmountLimitUseCaseBeanDefinition)
    // PreparePaymentUseCase and MsbPreparePaymentUseCase next are separate classes, so each has
    // its own key and both coexist unqualified in the root scope.
    val preparePaymentUseCaseDefinition: Function2<Scope, DefinitionParameters, PreparePaymentUseCase> =
        PreparePaymentUseCaseDefinition
    val preparePaymentUseCaseBeanDefinition: BeanDefinition<PreparePaymentUseCase> = BeanDefinition(module.rootScope,
        PreparePaymentUseCase::class, null, preparePaymentUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(preparePaymentUseCaseBeanDefinition)
    // The Msb use cases here and further down, MsbCancelUseCase and
    // MsbGetInvoiceByDeepLinkUseCase, are root factories like the rest. None of them is tied to
    // the invoice fragment scopes.
    val msbPreparePaymentUseCaseDefinition: Function2<Scope, DefinitionParameters, MsbPreparePaymentUseCase> =
        MsbPreparePaymentUseCaseDefinition
    val msbPreparePaymentUseCaseBeanDefinition: BeanDefinition<MsbPreparePaymentUseCase> = BeanDefinition(module.rootScope,
        MsbPreparePaymentUseCase::class, null, msbPreparePaymentUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(msbPreparePaymentUseCaseBeanDefinition)
    // EditPaymentTemplateUseCase and EditPaymentTemplateNameUseCase below are separate keys, so a
    // consumer that needs both must request each class.
    val editPaymentTemplateUseCaseDefinition: Function2<Scope, DefinitionParameters, EditPaymentTemplateUseCase> =
        EditPaymentTemplateUseCaseDefinition
    val editPaymentTemplateUseCaseBeanDefinition: BeanDefinition<EditPaymentTemplateUseCase> = BeanDefinition(module.rootScope,
        EditPaymentTemplateUseCase::class, null, editPaymentTemplateUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(editPaymentTemplateUseCaseBeanDefinition)
    val editPaymentTemplateNameUseCaseDefinition: Function2<Scope, DefinitionParameters, EditPaymentTemplateNameUseCase> =
        EditPaymentTemplateNameUseCaseDefinition
    val editPaymentTemplateNameUseCaseBeanDefinition: BeanDefinition<EditPaymentTemplateNameUseCase> = BeanDefinition(module.rootScope,
        EditPaymentTemplateNameUseCase::class, null, editPaymentTemplateNameUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(editPaymentTemplateNameUseCaseBeanDefinition)
    // EditInvoiceUseCase is a root factory, so the RenameInvoiceFragment and
    // InvoiceDetailsFragment scopes reach it through root fallback without declaring it
    // themselves.
    val editInvoiceUseCaseDefinition: Function2<Scope, DefinitionParameters, EditInvoiceUseCase> =
        EditInvoiceUseCaseDefinition
    val editInvoiceUseCaseBeanDefinition: BeanDefinition<EditInvoiceUseCase> = BeanDefinition(module.rootScope,
        EditInvoiceUseCase::class, null, editInvoiceUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(editInvoiceUseCaseBeanDefinition)
    // ConfirmPaymentUseCase sits in the root scope, as ConfirmPaymentViewModel does, so no
    // fragment scope is needed to build either one.
    val confirmPaymentUseCaseDefinition: Function2<Scope, DefinitionParameters, ConfirmPaymentUseCase> =
        ConfirmPaymentUseCaseDefinition
    val confirmPaymentUseCaseBeanDefinition: BeanDefinition<ConfirmPaymentUseCase> = BeanDefinition(module.rootScope,
        ConfirmPaymentUseCase::class, null, confirmPaymentUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(confirmPaymentUseCaseBeanDefinition)
    val getMobileProviderServiceUseCaseDefinition: Function2<Scope, DefinitionParameters, GetMobileProviderServiceUseCase> =
        GetMobileProviderServiceUseCaseDefinition
    val getMobileProviderServiceUseCaseBeanDefinition: BeanDefinition<GetMobileProviderServiceUseCase> = BeanDefinition(module.rootScope,
        GetMobileProviderServiceUseCase::class, null, getMobileProviderServiceUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(getMobileProviderServiceUseCaseBeanDefinition)
    val getServiceBySidUseCaseDefinition: Function2<Scope, DefinitionParameters, GetServiceBySidUseCase> =
        GetServiceBySidUseCaseDefinition
    val getServiceBySidUseCaseBeanDefinition: BeanDefinition<GetServiceBySidUseCase> = BeanDefinition(module.rootScope,
        GetServiceBySidUseCase::class, null, getServiceBySidUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getServiceBySidUseCaseBeanDefinition)
    // RegularPaymentViewModel and AddRegularPaymentViewModel below get scopes keyed by their own
    // fragment classes. GetRegularPaymentsUseCase and DeleteRegularPaymentUseCase are root
    // factories registered later, reachable from both scopes.
    val regularPaymentFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(RegularPaymentFragment::class))
    val regularPaymentViewModelDefinition: Function2<Scope, DefinitionParameters, RegularPaymentViewModel> =
        RegularPaymentViewModelDefinition
    val regularPaymentViewModelBeanDefinition: BeanDefinition<RegularPaymentViewModel> = BeanDefinition(regularPaymentFragmentScopeDefinition,
        RegularPaymentViewModel::class, null, regularPaymentViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    regularPaymentFragmentScopeDefinition.save(regularPaymentViewModelBeanDefinition)
    regularPaymentViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(regularPaymentFragmentScopeDefinition)
    val addRegularPaymentFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(AddRegularPaymentFragment::class))
    val addRegularPaymentViewModelDefinition: Function2<Scope, DefinitionParameters, AddRegularPaymentViewModel> =
        AddRegularPaymentViewModelDefinition
    val addRegularPaymentViewModelBeanDefinition: BeanDefinition<AddRegularPaymentViewModel> = BeanDefinition(addRegularPaymentFragmentScopeDefinition,
        AddRegularPaymentViewModel::class, null, addRegularPaymentViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    addRegularPaymentFragmentScopeDefinition.save(addRegularPaymentViewModelBeanDefinition)
    addRegularPaymentViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(addRegularPaymentFragmentScopeDefinition)
    // EditPaymentTemplateViewModel lives in the EditPaymentTemplateFragment scope. That scope is
    // keyed apart from the PaymentTemplatesFragment scope, even though both fragments come from
    // the templates package.
    val editPaymentTemplateFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(EditPaymentTemplateFragment::class))
    val editPaymentTemplateViewModelDefinition: Function2<Scope, DefinitionParameters, EditPaymentTemplateViewModel> =
        EditPaymentTemplateViewModelDefinition
    val editPaymentTemplateViewModelBeanDefinition: BeanDefinition<EditPaymentTemplateViewModel> = BeanDefinition(editPaymentTemplateFragmentScopeDefinition,
        EditPaymentTemplateViewModel::class, null, editPaymentTemplateViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    editPaymentTemplateFragmentScopeDefinition.save(editPaymentTemplateViewModelBeanDefinition)
    editPaymentTemplateViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(editPaymentTemplateFragmentScopeDefinition)
    // PaymentInvoicesDataSourceFactory is imported from the templates paging package and
    // registered as an untagged root factory, so each request gets a fresh instance.
    val paymentInvoicesDataSourceFactoryDefinition: Function2<Scope, DefinitionParameters, PaymentInvoicesDataSourceFactory> =
        PaymentInvoicesDataSourceFactoryDefinition
    val paymentInvoicesDataSourceFactoryBeanDefinition: BeanDefinition<PaymentInvoicesDataSourceFactory> = BeanDefinition(module.rootScope,
        PaymentInvoicesDataSourceFactory::class, null, paymentInvoicesDataSourceFactoryDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(paymentInvoicesDataSourceFactoryBeanDefinition)
    // ChangeTemplateOrderViewModel is fragment-scoped, while ReorderTemplateUseCase and
    // GetReorderTemplateUseCase are root factories registered further down and reachable from this
    // scope.
    val changeTemplateOrderFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(ChangeTemplateOrderFragment::class))
    val changeTemplateOrderViewModelDefinition: Function2<Scope, DefinitionParameters, ChangeTemplateOrderViewModel> =
        ChangeTemplateOrderViewModelDefinition
    val changeTemplateOrderViewModelBeanDefinition: BeanDefinition<ChangeTemplateOrderViewModel> = BeanDefinition(changeTemplateOrderFragmentScopeDefinition,
        ChangeTemplateOrderViewModel::class, null, changeTemplateOrderViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    changeTemplateOrderFragmentScopeDefinition.save(changeTemplateOrderViewModelBeanDefinition)
    changeTemplateOrderViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(changeTemplateOrderFragmentScopeDefinition)
    // InvoicesViewModel, like each view model bound to an invoice fragment here, is reachable only
    // through that fragment's own scope.
    val invoicesFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(InvoicesFragment::class))
    val invoicesViewModelDefinition: Function2<Scope, DefinitionParameters, InvoicesViewModel> = InvoicesViewModelDefinition
    val invoicesViewModelBeanDefinition: BeanDefinition<InvoicesViewModel> = BeanDefinition(invoicesFragmentScopeDefinition,
        InvoicesViewModel::class, null, invoicesViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    invoicesFragmentScopeDefinition.save(invoicesViewModelBeanDefinition)
    invoicesViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(invoicesFragmentScopeDefinition)
    // RenamePaymentTemplateFragment and RenameInvoiceFragment below get separate scopes with
    // separate view model classes, so a RenamePaymentTemplateViewModel request never returns
    // RenameInvoiceViewModel.
    val renamePaymentTemplateFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(RenamePaymentTemplateFragment::class))
    val renamePaymentTemplateViewModelDefinition: Function2<Scope, DefinitionParameters, RenamePaymentTemplateViewModel> =
        RenamePaymentTemplateViewModelDefinition
    val renamePaymentTemplateViewModelBeanDefinition: BeanDefinition<RenamePaymentTemplateViewModel> = BeanDefinition(renamePaymentTemplateFragmentScopeDefinition,
        RenamePaymentTemplateViewModel::class, null, renamePaymentTemplateViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    renamePaymentTemplateFragmentScopeDefinition.save(renamePaymentTemplateViewModelBeanDefinition)
    renamePaymentTemplateViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(renamePaymentTemplateFragmentScopeDefinition)
    val renameInvoiceFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(RenameInvoiceFragment::class))
    val renameInvoiceViewModelDefinition: Function2<Scope, DefinitionParameters, RenameInvoiceViewModel> =
        RenameInvoiceViewModelDefinition
    val renameInvoiceViewModelBeanDefinition: BeanDefinition<RenameInvoiceViewModel> = BeanDefinition(renameInvoiceFragmentScopeDefinition,
        RenameInvoiceViewModel::class, null, renameInvoiceViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    renameInvoiceFragmentScopeDefinition.save(renameInvoiceViewModelBeanDefinition)
    renameInvoiceViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(renameInvoiceFragmentScopeDefinition)
    // InvoiceDetailsFragment and InvoiceDetailsDeepLinkFragment below are distinct scope keys.
    // Each fragment resolves its own view model class, even though both live in the invoice
    // details package.
    val invoiceDetailsFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(InvoiceDetailsFragment::class))
    val invoiceDetailsViewModelDefinition: Function2<Scope, DefinitionParameters, InvoiceDetailsViewModel> =
        InvoiceDetailsViewModelDefinition
    val invoiceDetailsViewModelBeanDefinition: BeanDefinition<InvoiceDetailsViewModel> = BeanDefinition(invoiceDetailsFragmentScopeDefinition,
        InvoiceDetailsViewModel::class, null, invoiceDetailsViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    invoiceDetailsFragmentScopeDefinition.save(invoiceDetailsViewModelBeanDefinition)
    invoiceDetailsViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(invoiceDetailsFragmentScopeDefinition)
    // MsbGetInvoiceByDeepLinkUseCase, registered later in the root scope, is reachable from this
    // deep link scope through the root fallback. Nothing in this scope needs changing if that use
    // case moves within invoke.
    val invoiceDetailsDeepLinkFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(InvoiceDetailsDeepLinkFragment::class))
    val invoiceDetailsDeepLinkViewModelDefinition: Function2<Scope, DefinitionParameters, InvoiceDetailsDeepLinkViewModel> =
        InvoiceDetailsDeepLinkViewModelDefinition
    val invoiceDetailsDeepLinkViewModelBeanDefinition: BeanDefinition<InvoiceDetailsDeepLinkViewModel> = BeanDefinition(invoiceDetailsDeepLinkFragmentScopeDefinition,
        InvoiceDetailsDeepLinkViewModel::class, null, invoiceDetailsDeepLinkViewModelDefinition, Kind.Factory, emptyList(),
        Options(false, false))
    invoiceDetailsDeepLinkFragmentScopeDefinition.save(invoiceDetailsDeepLinkViewModelBeanDefinition)
    invoiceDetailsDeepLinkViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(invoiceDetailsDeepLinkFragmentScopeDefinition)
    // Repositories are registered as factories too, so each consumer gets its own
    // PaymentsRepository object. Two consumers share data only through whatever the repository
    // itself depends on.
    val paymentsRepositoryDefinition: Function2<Scope, DefinitionParameters, PaymentsRepository> =
        PaymentsRepositoryDefinition
    val paymentsRepositoryBeanDefinition: BeanDefinition<PaymentsRepository> = BeanDefinition(module.rootScope,
        PaymentsRepository::class, null, paymentsRepositoryDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(paymentsRepositoryBeanDefinition)
    // ServiceCategoryRepository and PreloadServiceRepository next are registered by their own
    // class with no secondary types, so a request by any supertype of them does not match.
    val serviceCategoryRepositoryDefinition: Function2<Scope, DefinitionParameters, ServiceCategoryRepository> =
        ServiceCategoryRepositoryDefinition
    val serviceCategoryRepositoryBeanDefinition: BeanDefinition<ServiceCategoryRepository> = BeanDefinition(module.rootScope,
        ServiceCategoryRepository::class, null, serviceCategoryRepositoryDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(serviceCategoryRepositoryBeanDefinition)
    val preloadServiceRepositoryDefinition: Function2<Scope, DefinitionParameters, PreloadServiceRepository> =
        PreloadServiceRepositoryDefinition
    val preloadServiceRepositoryBeanDefinition: BeanDefinition<PreloadServiceRepository> = BeanDefinition(module.rootScope,
        PreloadServiceRepository::class, null, preloadServiceRepositoryDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(preloadServiceRepositoryBeanDefinition)
    // PaymentServiceDateUpdatedPreferences is a factory as well, giving a new object per request.
    // Two consumers agree on a stored value only if it is kept somewhere outside this object.
    val paymentServiceDateUpdatedPreferencesDefinition: Function2<Scope, DefinitionParameters, PaymentServiceDateUpdatedPreferences> =
        PaymentServiceDateUpdatedPreferencesDefinition
    val paymentServiceDateUpdatedPreferencesBeanDefinition: BeanDefinition<PaymentServiceDateUpdatedPreferences> = BeanDefinition(module.rootScope,
        PaymentServiceDateUpdatedPreferences::class, null, paymentServiceDateUpdatedPreferencesDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(paymentServiceDateUpdatedPreferencesBeanDefinition)
    // DeleteRegularPaymentUseCase and DeletePaymentTemplateUseCase next are separate keys in the
    // root scope. Neither is scoped to the template fragments from the same package.
    val deleteRegularPaymentUseCaseDefinition: Function2<Scope, DefinitionParameters, DeleteRegularPaymentUseCase> =
        DeleteRegularPaymentUseCaseDefinition
    val deleteRegularPaymentUseCaseBeanDefinition: BeanDefinition<DeleteRegularPaymentUseCase> = BeanDefinition(module.rootScope,
        DeleteRegularPaymentUseCase::class, null, deleteRegularPaymentUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(deleteRegularPaymentUseCaseBeanDefinition)
    val deletePaymentTemplateUseCaseDefinition: Function2<Scope, DefinitionParameters, DeletePaymentTemplateUseCase> =
        DeletePaymentTemplateUseCaseDefinition
    val deletePaymentTemplateUseCaseBeanDefinition: BeanDefinition<DeletePaymentTemplateUseCase> = BeanDefinition(module.rootScope,
        DeletePaymentTemplateUseCase::class, null, deletePaymentTemplateUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(deletePaymentTemplateUseCaseBeanDefinition)
    // CreatePaymentTemplateUseCase and GetPaymentTemplateUseCase come from different template
    // sub-packages, settings and usecase. Both are registered identically, as unqualified root
    // factories.
    val createPaymentTemplateUseCaseDefinition: Function2<Scope, DefinitionParameters, CreatePaymentTemplateUseCase> =
        CreatePaymentTemplateUseCaseDefinition
    val createPaymentTemplateUseCaseBeanDefinition: BeanDefinition<CreatePaymentTemplateUseCase> = BeanDefinition(module.rootScope,
        CreatePaymentTemplateUseCase::class, null, createPaymentTemplateUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(createPaymentTemplateUseCaseBeanDefinition)
    val getPaymentTemplateUseCaseDefinition: Function2<Scope, DefinitionParameters, GetPaymentTemplateUseCase> =
        GetPaymentTemplateUseCaseDefinition
    val getPaymentTemplateUseCaseBeanDefinition: BeanDefinition<GetPaymentTemplateUseCase> = BeanDefinition(module.rootScope,
        GetPaymentTemplateUseCase::class, null, getPaymentTemplateUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getPaymentTemplateUseCaseBeanDefinition)
    // GetRegularPaymentsUseCase is a root factory, so the RegularPaymentFragment scope above
    // reaches it through root fallback without declaring it itself.
    val getRegularPaymentsUseCaseDefinition: Function2<Scope, DefinitionParameters, GetRegularPaymentsUseCase> =
        GetRegularPaymentsUseCaseDefinition
    val getRegularPaymentsUseCaseBeanDefinition: BeanDefinition<GetRegularPaymentsUseCase> = BeanDefinition(module.rootScope,
        GetRegularPaymentsUseCase::class, null, getRegularPaymentsUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getRegularPaymentsUseCaseBeanDefinition)
    // GetAdditionalInfoUseCase and GetPenaltyProtocolUseCase next are root factories. They are
    // reachable from the PrepareComplexServiceFragment and ComplexServicesFragment scopes
    // registered just below them.
    val getAdditionalInfoUseCaseDefinition: Function2<Scope, DefinitionParameters, GetAdditionalInfoUseCase> =
        GetAdditionalInfoUseCaseDefinition
    val getAdditionalInfoUseCaseBeanDefinition: BeanDefinition<GetAdditionalInfoUseCase> = BeanDefinition(module.rootScope,
        GetAdditionalInfoUseCase::class, null, getAdditionalInfoUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getAdditionalInfoUseCaseBeanDefinition)
    val getPenaltyProtocolUseCaseDefinition: Function2<Scope, DefinitionParameters, GetPenaltyProtocolUseCase> =
        GetPenaltyProtocolUseCaseDefinition
    val getPenaltyProtocolUseCaseBeanDefinition: BeanDefinition<GetPenaltyProtocolUseCase> = BeanDefinition(module.rootScope,
        GetPenaltyProtocolUseCase::class, null, getPenaltyProtocolUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getPenaltyProtocolUseCaseBeanDefinition)
    // AddCardViewModel, imported from the addCard package rather than payments, is bound to a
    // scope keyed by AddCardFragment. Requesting it outside that scope finds no definition.
    val addCardFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(AddCardFragment::class))
    val addCardViewModelDefinition: Function2<Scope, DefinitionParameters, AddCardViewModel> = AddCardViewModelDefinition
    val addCardViewModelBeanDefinition: BeanDefinition<AddCardViewModel> = BeanDefinition(addCardFragmentScopeDefinition,
        AddCardViewModel::class, null, addCardViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    addCardFragmentScopeDefinition.save(addCardViewModelBeanDefinition)
    addCardViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(addCardFragmentScopeDefinition)
    // PrepareComplexServiceViewModel belongs to the PrepareComplexServiceFragment scope, which is
    // separate from the ComplexServicesFragment scope next. Neither fragment's scope can resolve
    // the other's view model.
    val prepareComplexServiceFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(PrepareComplexServiceFragment::class))
    val prepareComplexServiceViewModelDefinition: Function2<Scope, DefinitionParameters, PrepareComplexServiceViewModel> =
        PrepareComplexServiceViewModelDefinition
    val prepareComplexServiceViewModelBeanDefinition: BeanDefinition<PrepareComplexServiceViewModel> = BeanDefinition(prepareComplexServiceFragmentScopeDefinition,
        PrepareComplexServiceViewModel::class, null, prepareComplexServiceViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    prepareComplexServiceFragmentScopeDefinition.save(prepareComplexServiceViewModelBeanDefinition)
    prepareComplexServiceViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(prepareComplexServiceFragmentScopeDefinition)
    // The scope is keyed by ComplexServicesFragment while its only definition is PenaltyViewModel.
    // The owner class, not the view model's name, decides where it resolves, so PenaltyViewModel
    // must be requested from a ComplexServicesFragment scope.
    val complexServicesFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(ComplexServicesFragment::class))
    val penaltyViewModelDefinition: Function2<Scope, DefinitionParameters, PenaltyViewModel> =
        PenaltyViewModelDefinition
    val penaltyViewModelBeanDefinition: BeanDefinition<PenaltyViewModel> = BeanDefinition(complexServicesFragmentScopeDefinition,
        PenaltyViewModel::class, null, penaltyViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    complexServicesFragmentScopeDefinition.save(penaltyViewModelBeanDefinition)
    penaltyViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(complexServicesFragmentScopeDefinition)
    // GetPaymentUseCase is unqualified, unlike GetReceiptUseCase next, so a plain request for the
    // class finds it.
    val getPaymentUseCaseDefinition: Function2<Scope, DefinitionParameters, GetPaymentUseCase> = GetPaymentUseCaseDefinition
    val getPaymentUseCaseBeanDefinition: BeanDefinition<GetPaymentUseCase> = BeanDefinition(module.rootScope,
        GetPaymentUseCase::class, null, getPaymentUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getPaymentUseCaseBeanDefinition)
    // The named qualifier becomes part of the lookup key. A consumer must ask for
    // GetReceiptUseCase with named("payments_receipt"), and a request without that qualifier will
    // not match this definition.
    val getReceiptUseCaseQualifier: Qualifier = named("payments_receipt")
    val getReceiptUseCaseDefinition: Function2<Scope, DefinitionParameters, GetReceiptUseCase> = GetReceiptUseCaseDefinition
    // The qualifier goes in the third argument, where every other registration passes null.
    // Changing the string here without changing the consumers' qualifier would leave them unable
    // to find GetReceiptUseCase.
    val getReceiptUseCaseBeanDefinition: BeanDefinition<GetReceiptUseCase> = BeanDefinition(module.rootScope,
        GetReceiptUseCase::class, getReceiptUseCaseQualifier, getReceiptUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getReceiptUseCaseBeanDefinition)
    // PutParesAndCvvUseCase and PutTemporaryCresUseCase, registered later, are separate
    // unqualified classes, and each request builds a new object.
    val putParesAndCvvUseCaseDefinition: Function2<Scope, DefinitionParameters, PutParesAndCvvUseCase> =
        PutParesAndCvvUseCaseDefinition
    val putParesAndCvvUseCaseBeanDefinition: BeanDefinition<PutParesAndCvvUseCase> = BeanDefinition(module.rootScope,
        PutParesAndCvvUseCase::class, null, putParesAndCvvUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(putParesAndCvvUseCaseBeanDefinition)
    // SearchServicesUseCase and GetSubCategoriesUseCase next come from the category use-case
    // package and are plain root factories, not bound to any fragment scope.
    val searchServicesUseCaseDefinition: Function2<Scope, DefinitionParameters, SearchServicesUseCase> =
        SearchServicesUseCaseDefinition
    val searchServicesUseCaseBeanDefinition: BeanDefinition<SearchServicesUseCase> = BeanDefinition(module.rootScope,
        SearchServicesUseCase::class, null, searchServicesUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(searchServicesUseCaseBeanDefinition)
    val getSubCategoriesUseCaseDefinition: Function2<Scope, DefinitionParameters, GetSubCategoriesUseCase> =
        GetSubCategoriesUseCaseDefinition
    val getSubCategoriesUseCaseBeanDefinition: BeanDefinition<GetSubCategoriesUseCase> = BeanDefinition(module.rootScope,
        GetSubCategoriesUseCase::class, null, getSubCategoriesUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getSubCategoriesUseCaseBeanDefinition)
    val regularPaymentsProductsUseCaseDefinition: Function2<Scope, DefinitionParameters, RegularPaymentsProductsUseCase> =
        RegularPaymentsProductsUseCaseDefinition
    val regularPaymentsProductsUseCaseBeanDefinition: BeanDefinition<RegularPaymentsProductsUseCase> = BeanDefinition(module.rootScope,
        RegularPaymentsProductsUseCase::class, null, regularPaymentsProductsUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(regularPaymentsProductsUseCaseBeanDefinition)
    // ReorderTemplateUseCase and GetReorderTemplateUseCase next are two keys, so requesting one
    // never yields the other.
    val reorderTemplateUseCaseDefinition: Function2<Scope, DefinitionParameters, ReorderTemplateUseCase> =
        ReorderTemplateUseCaseDefinition
    val reorderTemplateUseCaseBeanDefinition: BeanDefinition<ReorderTemplateUseCase> = BeanDefinition(module.rootScope,
        ReorderTemplateUseCase::class, null, reorderTemplateUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(reorderTemplateUseCaseBeanDefinition)
    val getReorderTemplateUseCaseDefinition: Function2<Scope, DefinitionParameters, GetReorderTemplateUseCase> =
        GetReorderTemplateUseCaseDefinition
    val getReorderTemplateUseCaseBeanDefinition: BeanDefinition<GetReorderTemplateUseCase> = BeanDefinition(module.rootScope,
        GetReorderTemplateUseCase::class, null, getReorderTemplateUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getReorderTemplateUseCaseBeanDefinition)
    val msbCancelUseCaseDefinition: Function2<Scope, DefinitionParameters, MsbCancelUseCase> =
        MsbCancelUseCaseDefinition
    val msbCancelUseCaseBeanDefinition: BeanDefinition<MsbCancelUseCase> = BeanDefinition(module.rootScope,
        MsbCancelUseCase::class, null, msbCancelUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(msbCancelUseCaseBeanDefinition)
    val msbGetInvoiceByDeepLinkUseCaseDefinition: Function2<Scope, DefinitionParameters, MsbGetInvoiceByDeepLinkUseCase> =
        MsbGetInvoiceByDeepLinkUseCaseDefinition
    val msbGetInvoiceByDeepLinkUseCaseBeanDefinition: BeanDefinition<MsbGetInvoiceByDeepLinkUseCase> = BeanDefinition(module.rootScope,
        MsbGetInvoiceByDeepLinkUseCase::class, null, msbGetInvoiceByDeepLinkUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(msbGetInvoiceByDeepLinkUseCaseBeanDefinition)
    // Uses the same qualifier text as GetReceiptUseCase, with no clash because the key pairs it
    // with a different class, ReceiptRepository. A request for ReceiptRepository with
    // named("payments_receipt") finds this definition, while an unqualified ReceiptRepository
    // request finds nothing here.
    val receiptRepositoryQualifier: Qualifier = named("payments_receipt")
    val receiptRepositoryDefinition: Function2<Scope, DefinitionParameters, ReceiptRepository> =
        ReceiptRepositoryDefinition
    val receiptRepositoryBeanDefinition: BeanDefinition<ReceiptRepository> = BeanDefinition(module.rootScope,
        ReceiptRepository::class, receiptRepositoryQualifier, receiptRepositoryDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(receiptRepositoryBeanDefinition)
    // PaymentsHistorySearchDataSourceFactory is placed just before the PaymentsSearchFragment
    // scope. As a root factory, it is reachable from that scope and from any other.
    val paymentsHistorySearchDataSourceFactoryDefinition: Function2<Scope, DefinitionParameters, PaymentsHistorySearchDataSourceFactory> =
        PaymentsHistorySearchDataSourceFactoryDefinition
    val paymentsHistorySearchDataSourceFactoryBeanDefinition: BeanDefinition<PaymentsHistorySearchDataSourceFactory> = BeanDefinition(module.rootScope,
        PaymentsHistorySearchDataSourceFactory::class, null, paymentsHistorySearchDataSourceFactoryDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(paymentsHistorySearchDataSourceFactoryBeanDefinition)
    // PaymentsSearchViewModel is confined to a PaymentsSearchFragment scope, separate from the
    // PaymentsSearchResultsFragment and PaymentsSearchServicesFragment scopes, so each search
    // screen resolves only its own view model class there.
    val paymentsSearchFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(PaymentsSearchFragment::class))
    val paymentsSearchViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentsSearchViewModel> =
        PaymentsSearchViewModelDefinition
    val paymentsSearchViewModelBeanDefinition: BeanDefinition<PaymentsSearchViewModel> = BeanDefinition(paymentsSearchFragmentScopeDefinition,
        PaymentsSearchViewModel::class, null, paymentsSearchViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
    paymentsSearchFragmentScopeDefinition.save(paymentsSearchViewModelBeanDefinition)
    paymentsSearchViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(paymentsSearchFragmentScopeDefinition)
    // ServiceFieldValidation, BalanceValidation and SimpleFieldValidation are root factories. Each
    // request gets a fresh validator, so no validator object carries anything over from a previous
    // use.
    val serviceFieldValidationDefinition: Function2<Scope, DefinitionParameters, ServiceFieldValidation> =
        ServiceFieldValidationDefinition
    val serviceFieldValidationBeanDefinition: BeanDefinition<ServiceFieldValidation> = BeanDefinition(module.rootScope,
        ServiceFieldValidation::class, null, serviceFieldValidationDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(serviceFieldValidationBeanDefinition)
    val balanceValidationDefinition: Function2<Scope, DefinitionParameters, BalanceValidation> = BalanceValidationDefinition
    val balanceValidationBeanDefinition: BeanDefinition<BalanceValidation> = BeanDefinition(module.rootScope,
        BalanceValidation::class, null, balanceValidationDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(balanceValidationBeanDefinition)
    // PaymentsSearchServicesViewModel is fragment-scoped, while ServiceShareViewModel from the
    // same package was registered in the root scope at the top. The two differ in where they can
    // be resolved from.
    val paymentsSearchServicesFragmentScopeDefinition: ScopeDefinition = ScopeDefinition(TypeQualifier(PaymentsSearchServicesFragment::class))
    val paymentsSearchServicesViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentsSearchServicesViewModel> =
        PaymentsSearchServicesViewModelDefinition
    val paymentsSearchServicesViewModelBeanDefinition: BeanDefinition<PaymentsSearchServicesViewModel> = BeanDefinition(paymentsSearchServicesFragmentScopeDefinition,
        PaymentsSearchServicesViewModel::class, null, paymentsSearchServicesViewModelDefinition, Kind.Factory, emptyList(),
        Options(false, false))
    paymentsSearchServicesFragmentScopeDefinition.save(paymentsSearchServicesViewModelBeanDefinition)
    paymentsSearchServicesViewModelBeanDefinition.setIsViewModel()
    module.otherScopes.add(paymentsSearchServicesFragmentScopeDefinition)
    // PhoneValidation and IinValidation are imported from the transfers package but registered
    // here as unqualified root factories. If another loaded module declared either class
    // unqualified in the root scope, the two definitions would share one key.
    val phoneValidationDefinition: Function2<Scope, DefinitionParameters, PhoneValidation> = PhoneValidationDefinition
    val phoneValidationBeanDefinition: BeanDefinition<PhoneValidation> = BeanDefinition(module.rootScope,
        PhoneValidation::class, null, phoneValidationDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(phoneValidationBeanDefinition)
    val iinValidationDefinition: Function2<Scope, DefinitionParameters, IinValidation> = IinValidationDefinition
    val iinValidationBeanDefinition: BeanDefinition<IinValidation> = BeanDefinition(module.rootScope,
        IinValidation::class, null, iinValidationDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(iinValidationBeanDefinition)
    val simpleFieldValidationDefinition: Function2<Scope, DefinitionParameters, SimpleFieldValidation> =
        SimpleFieldValidationDefinition
    val simpleFieldValidationBeanDefinition: BeanDefinition<SimpleFieldValidation> = BeanDefinition(module.rootScope,
        SimpleFieldValidation::class, null, simpleFieldValidationDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(simpleFieldValidationBeanDefinition)
    // GetPaymentsTemplatesStateUseCase, FetchPaymentsTemplatesUseCase and
    // ClearPaymentsTemplatesUseCase are factories, giving one instance of each per request. State
    // common to them has to sit in a shared dependency, and the only singles in this module are
    // the three registered at the end.
    val getPaymentsTemplatesStateUseCaseDefinition: Function2<Scope, DefinitionParameters, GetPaymentsTemplatesStateUseCase> =
        GetPaymentsTemplatesStateUseCaseDefinition
    val getPaymentsTemplatesStateUseCaseBeanDefinition: BeanDefinition<GetPaymentsTemplatesStateUseCase> = BeanDefinition(module.rootScope,
        GetPaymentsTemplatesStateUseCase::class, null, getPaymentsTemplatesStateUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(getPaymentsTemplatesStateUseCaseBeanDefinition)
    val fetchPaymentsTemplatesUseCaseDefinition: Function2<Scope, DefinitionParameters, FetchPaymentsTemplatesUseCase> =
        FetchPaymentsTemplatesUseCaseDefinition
    val fetchPaymentsTemplatesUseCaseBeanDefinition: BeanDefinition<FetchPaymentsTemplatesUseCase> = BeanDefinition(module.rootScope,
        FetchPaymentsTemplatesUseCase::class, null, fetchPaymentsTemplatesUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(fetchPaymentsTemplatesUseCaseBeanDefinition)
    val clearPaymentsTemplatesUseCaseDefinition: Function2<Scope, DefinitionParameters, ClearPaymentsTemplatesUseCase> =
        ClearPaymentsTemplatesUseCaseDefinition
    val clearPaymentsTemplatesUseCaseBeanDefinition: BeanDefinition<ClearPaymentsTemplatesUseCase> = BeanDefinition(module.rootScope,
        ClearPaymentsTemplatesUseCase::class, null, clearPaymentsTemplatesUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(clearPaymentsTemplatesUseCaseBeanDefinition)
    // GetServiceNotificationUseCase and GetServiceRegionsUseCase are unqualified root factories,
    // built again on each request.
    val getServiceNotificationUseCaseDefinition: Function2<Scope, DefinitionParameters, GetServiceNotificationUseCase> =
        GetServiceNotificationUseCaseDefinition
    val getServiceNotificationUseCaseBeanDefinition: BeanDefinition<GetServiceNotificationUseCase> = BeanDefinition(module.rootScope,
        GetServiceNotificationUseCase::class, null, getServiceNotificationUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(getServiceNotificationUseCaseBeanDefinition)
    val getServiceRegionsUseCaseDefinition: Function2<Scope, DefinitionParameters, GetServiceRegionsUseCase> =
        GetServiceRegionsUseCaseDefinition
    val getServiceRegionsUseCaseBeanDefinition: BeanDefinition<GetServiceRegionsUseCase> = BeanDefinition(module.rootScope,
        GetServiceRegionsUseCase::class, null, getServiceRegionsUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(getServiceRegionsUseCaseBeanDefinition)
    // Kind.Single gives one PaymentsTemplateDataStore for the root scope, built on first request
    // and returned to every later consumer. The extra false passed to makeOptions is the
    // created-at-start argument that the factory registrations leave out. It only matters for
    // singles, since factories are never built ahead of time.
    val paymentsTemplateDataStoreDefinition: Function2<Scope, DefinitionParameters, PaymentsTemplateDataStore> =
        PaymentsTemplateDataStoreDefinition
    val paymentsTemplateDataStoreBeanDefinition: BeanDefinition<PaymentsTemplateDataStore> = BeanDefinition(module.rootScope,
        PaymentsTemplateDataStore::class, null, paymentsTemplateDataStoreDefinition, Kind.Single, emptyList(),
        module.makeOptions(false, false))
    module.rootScope.save(paymentsTemplateDataStoreBeanDefinition)
    // SendPaymentDetailsToDeskUseCase and PutTemporaryCresUseCase next go back to being factories,
    // so each request again yields a new object.
    val sendPaymentDetailsToDeskUseCaseDefinition: Function2<Scope, DefinitionParameters, SendPaymentDetailsToDeskUseCase> =
        SendPaymentDetailsToDeskUseCaseDefinition
    val sendPaymentDetailsToDeskUseCaseBeanDefinition: BeanDefinition<SendPaymentDetailsToDeskUseCase> = BeanDefinition(module.rootScope,
        SendPaymentDetailsToDeskUseCase::class, null, sendPaymentDetailsToDeskUseCaseDefinition, Kind.Factory, emptyList(),
        module.makeOptions(false))
    module.rootScope.save(sendPaymentDetailsToDeskUseCaseBeanDefinition)
    val putTemporaryCresUseCaseDefinition: Function2<Scope, DefinitionParameters, PutTemporaryCresUseCase> =
        PutTemporaryCresUseCaseDefinition
    val putTemporaryCresUseCaseBeanDefinition: BeanDefinition<PutTemporaryCresUseCase> = BeanDefinition(module.rootScope,
        PutTemporaryCresUseCase::class, null, putTemporaryCresUseCaseDefinition, Kind.Factory, emptyList(), module.makeOptions(false))
    module.rootScope.save(putTemporaryCresUseCaseBeanDefinition)
    // InvoiceBadgeNotSeenCountStorage is a single, so every consumer reading or changing the count
    // works on the same object. Registered as a factory, each consumer would hold its own object,
    // and a change through one would not show through another.
    val invoiceBadgeNotSeenCountStorageDefinition: Function2<Scope, DefinitionParameters, InvoiceBadgeNotSeenCountStorage> =
        InvoiceBadgeNotSeenCountStorageDefinition
    val invoiceBadgeNotSeenCountStorageBeanDefinition: BeanDefinition<InvoiceBadgeNotSeenCountStorage> = BeanDefinition(module.rootScope,
        InvoiceBadgeNotSeenCountStorage::class, null, invoiceBadgeNotSeenCountStorageDefinition, Kind.Single, emptyList(),
        module.makeOptions(false, false))
    module.rootScope.save(invoiceBadgeNotSeenCountStorageBeanDefinition)
    val paymentBadgeVisibilityManagerDefinition: Function2<Scope, DefinitionParameters, PaymentBadgeVisibilityManager> =
        PaymentBadgeVisibilityManagerDefinition
    // PaymentBadgeVisibilityManager is the last single. Being declared after
    // InvoiceBadgeNotSeenCountStorage does not order their creation: singles here are built on
    // first request, and any dependency between them is resolved at that moment from what the
    // loaded modules provide.
    val paymentBadgeVisibilityManagerBeanDefinition: BeanDefinition<PaymentBadgeVisibilityManager> = BeanDefinition(module.rootScope,
        PaymentBadgeVisibilityManager::class, null, paymentBadgeVisibilityManagerDefinition, Kind.Single, emptyList(),
        module.makeOptions(false, false))
    module.rootScope.save(paymentBadgeVisibilityManagerBeanDefinition)
  }
}

/**
 * The payments feature module; PaymentsModuleInit registers its definitions.
 */
val paymentsModule: Module = module(moduleDeclaration = PaymentsModuleInit)
