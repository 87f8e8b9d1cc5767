package kz.calsavo.app.di

import org.koin.dsl.module

/**
 * Every binding here uses factory, so each injection builds a new instance; none of these use
 * cases or storages is shared as a singleton.
 */
val exchangeModule = module {
    factory(definition = GetAgreementUseCaseFactory)
    factory(definition = SetAgreementUseCaseFactory)
    factory(definition = UserAccountsExchangeUseCaseFactory)
    factory(definition = SetUserAccountsExchangeUseCaseFactory)
    factory(definition = GetRateUseCaseFactory)
    factory(definition = GetBalanceUseCaseFactory)
    factory(definition = CalculateFeeUseCaseFactory)
    factory(definition = CreateOrderUseCaseFactory)
    factory(definition = ActualAccountUseCaseFactory)
    factory(definition = MyBidsInDayUseCaseFactory)
    factory(definition = ExchangeGraphUseCaseFactory)
    factory(definition = ItemSelectionStorageFactory)
    factory(definition = MyOrdersHistoryUseCaseFactory)
}
