/*
 * Registers Retrofit service interfaces as Koin singletons so the rest of the app can inject them
 * instead of building them by hand. Each definition looks up a Retrofit instance by its ApiScope
 * qualifier and creates the interface from it, so the scope chosen decides which Retrofit setup
 * (base URL, HTTP client) that interface's calls use. Most interfaces are registered once without
 * a qualifier. NotificationApi, ProductsApi and MainServiceApi are registered several times, once
 * per scope, and must be requested by name.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.AccountApi
import kz.calsavo.app.api.AdminApi
import kz.calsavo.app.api.AshyqApi
import kz.calsavo.app.api.AssignmentApi
import kz.calsavo.app.api.AuthApi
import kz.calsavo.app.api.BonusApi
import kz.calsavo.app.api.ChatToDeskApi
import kz.calsavo.app.api.ChildCardApi
import kz.calsavo.app.api.DepositApi
import kz.calsavo.app.api.EGOVApi
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.api.FaceTecApi
import kz.calsavo.app.api.LoansAndInstallmentsApi
import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.api.LoungeApi
import kz.calsavo.app.api.MainServiceApi
import kz.calsavo.app.api.NotificationApi
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.api.PciApi
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.PublicApi
import kz.calsavo.app.api.ReferralsApi
import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.api.RequestMoneyApi
import kz.calsavo.app.api.SmartPushApi
import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.api.UserApi
import kz.calsavo.app.api.VisaAliasApi
import kz.calsavo.app.api.resource.ApiScope

import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Koin runs each single block lazily, on the first request for that definition, and then reuses
 * the instance. A Retrofit named by the referenced scope must be present in the same Koin graph,
 * or that first request fails.
 */
val apiModule = module {
    single<AuthApi> { get<Retrofit>(named(ApiScope.AUTH)).create(AuthApi::class.java) }
    single<FaceTecApi> { get<Retrofit>(named(ApiScope.FACE_TEC)).create(FaceTecApi::class.java) }
    single<AdminApi> { get<Retrofit>(named(ApiScope.ADMIN)).create(AdminApi::class.java) }
    single<ExchangeApi> { get<Retrofit>(named(ApiScope.EXCHANGE)).create(ExchangeApi::class.java) }
    // These two NotificationApi definitions differ only by qualifier. Callers must ask for
    // named(ApiScope.PUBLIC) or named(ApiScope.DEFAULT), because this module gives NotificationApi
    // no unqualified definition.
    single<NotificationApi>(named(ApiScope.PUBLIC)) { get<Retrofit>(named(ApiScope.PUBLIC)).create(NotificationApi::class.java) }
    single<NotificationApi>(named(ApiScope.DEFAULT)) { get<Retrofit>(named(ApiScope.DEFAULT)).create(NotificationApi::class.java) }
    single<PaymentsApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(PaymentsApi::class.java) }
    single<PciApi> { get<Retrofit>(named(ApiScope.PCI)).create(PciApi::class.java) }
    // ProductsApi exists in three variants: DEFAULT, DEFAULT_90S and PCI. Injection points must
    // pass one of these qualifiers, and each variant sends its calls through its own Retrofit.
    single<ProductsApi>(named(ApiScope.DEFAULT)) { get<Retrofit>(named(ApiScope.DEFAULT)).create(ProductsApi::class.java) }
    single<ProductsApi>(named(ApiScope.DEFAULT_90S)) { get<Retrofit>(named(ApiScope.DEFAULT_90S)).create(ProductsApi::class.java) }
    single<ProductsApi>(named(ApiScope.PCI)) { get<Retrofit>(named(ApiScope.PCI)).create(ProductsApi::class.java) }
    single<PublicApi> { get<Retrofit>(named(ApiScope.PUBLIC)).create(PublicApi::class.java) }
    single<RegistryApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(RegistryApi::class.java) }
    // TransfersApi is bound to the DEFAULT_90S Retrofit rather than DEFAULT, so its requests
    // follow that instance's configuration.
    single<TransfersApi> { get<Retrofit>(named(ApiScope.DEFAULT_90S)).create(TransfersApi::class.java) }
    single<UserApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(UserApi::class.java) }
    single<SmartPushApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(SmartPushApi::class.java) }
    // MainServiceApi follows the same two-qualifier pattern as NotificationApi, with PUBLIC and
    // DEFAULT variants.
    single<MainServiceApi>(named(ApiScope.PUBLIC)) { get<Retrofit>(named(ApiScope.PUBLIC)).create(MainServiceApi::class.java) }
    single<MainServiceApi>(named(ApiScope.DEFAULT)) { get<Retrofit>(named(ApiScope.DEFAULT)).create(MainServiceApi::class.java) }
    single<BonusApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(BonusApi::class.java) }
    single<LoansAndInstallmentsApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(LoansAndInstallmentsApi::class.java) }
    single<ReferralsApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(ReferralsApi::class.java) }
    single<LoansApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(LoansApi::class.java) }
    single<AshyqApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(AshyqApi::class.java) }
    single<VisaAliasApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(VisaAliasApi::class.java) }
    single<LoungeApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(LoungeApi::class.java) }
    single<EGOVApi> { get<Retrofit>(named(ApiScope.EGOV)).create(EGOVApi::class.java) }
    single<DepositApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(DepositApi::class.java) }
    single<AccountApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(AccountApi::class.java) }
    // ChildCardApi shares the PCI Retrofit with PciApi and the PCI-qualified ProductsApi.
    single<ChildCardApi> { get<Retrofit>(named(ApiScope.PCI)).create(ChildCardApi::class.java) }
    single<RequestMoneyApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(RequestMoneyApi::class.java) }
    single<ChatToDeskApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(ChatToDeskApi::class.java) }
    // When adding an interface, pick its scope here. It needs a qualifier on single only if the
    // same interface type is already registered.
    single<AssignmentApi> { get<Retrofit>(named(ApiScope.DEFAULT)).create(AssignmentApi::class.java) }
}
