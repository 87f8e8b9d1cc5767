package kz.calsavo.app.core.matomo

/**
 * Forex tracking goes through trackForexEvent and trackForexScreen rather than the general
 * trackEvent and trackScreen, and every path starts with "forex". Methods that take a currency or
 * pair code hand it to the ForexConstants builders, so the final strings depend on those builders.
 * openMyBidsFilter passes an Int position and applyMyBidsFilter a String state to builders of the
 * same name. Codes in chooseCurrence, selectChartInstrument, setupStep and the new-bid methods
 * pass through unchanged, so their letter case reaches the report as given.
 */
class ForexAnalytics {

	/**
	 * с главного
	 */
	fun openForexFromMain() = MatomoUtils.trackForexEvent(
			"forex", "fromMain", "forex"
	)

	/**
	 * с раздела Переводы
	 */
	fun openForexFromTransfers() = MatomoUtils.trackForexEvent(
			"forex", "fromTransfers", "forex"
	)

	/**
	 * с раздела Обмен валют
	 */
	fun openForexFromCurrencies() = MatomoUtils.trackForexEvent(
			"forex", "fromCurrencies", "forex"
	)

	/**
	 * из каталога услуг
	 */
	fun openForexFromServices() = MatomoUtils.trackForexEvent(
			"forex", "fromServices", "forex"
	)

	/**
	 * кнопка Просмотр торгов
	 */
	fun clickOpenBid() = MatomoUtils.trackForexEvent(
			"forex", "viewBidding", "forex"
	)

	/**
	 * * Экран с торгами
	 * @param nameFinancialInstrument - код валютной пары
	 */
	fun openScreenBid(nameFinancialInstrument: String) = MatomoUtils.trackForexScreen(
			ForexConstants.Screen.FOREX_BID(nameFinancialInstrument)
	)

	/**
	 * * Экран с торгами
	 * @param nameFinancialInstrument - код валютной пары
	 *  Покупка
	 */
	fun openScreenBidBuy(nameFinancialInstrument: String) = MatomoUtils.trackForexScreen(
			ForexConstants.Screen.FOREX_BID_BUY(nameFinancialInstrument)
	)

	/**
	 * * Экран с торгами
	 * @param nameFinancialInstrument - код валютной пары
	 *  продажа
	 */
	fun openScreenBidSell(nameFinancialInstrument: String) = MatomoUtils.trackForexScreen(
			ForexConstants.Screen.FOREX_BID_SELL(nameFinancialInstrument)
	)

	/** Просмотр графика на экране Торгов (Покупка/продажа)
	 */

	fun openGraphEvent() = MatomoUtils.trackForexEvent("forex/bidding", "charts", "forex/bidding")

	/**
	 * Главная страница форекс
	 */
	fun openForex() = MatomoUtils.trackForexScreen("forex")

	/**
	 * Иконка настроек воронки настроек
	 */
	fun openSettingsEvent(currency: String) {
		// Upper-cased so that "usd" and "USD" report as the same event name. The path and action
		// stay fixed for every settings event.
		MatomoUtils.trackForexEvent(
				"forex/settings",
				currency.toUpperCase(),
				"forexSettings"
		)
	}

	/**
	 * Выбор счета для валюты в настройках
	 */
	fun setupSettingsAccount(currency: String) {
		// The code is upper-cased before it reaches the builder, matching openSettingsEvent, so
		// the account choice for one currency is not split by letter case.
		MatomoUtils.trackForexEvent(
				"forex/settings",
				ForexConstants.Event.CURRENCY_ACCOUNT(currency.toUpperCase()),
				"forexSettings"
		)
	}

	/**
	 * Страница настроекв воронке
	 */

	fun openSettings() = MatomoUtils.trackForexScreen("forex/settings")

	/**
	 * ознакомиться с условиями АРМ
	 */
	fun openReferenceAgreement() = MatomoUtils.trackForexScreen("forex/info/agreement")


	/**
	 * ознакомиться с FAQ
	 */
	fun openReferenceFaq() = MatomoUtils.trackForexScreen("forex/info/FAQ")


	/**
	 * Событие на клик "пройти обучение" на
	 * экране обучения на виртуальный рынок
	 */
	fun doTraining() = MatomoUtils.trackForexEvent("forex/info", "doTraining", "forexTraining")

	/**
	 * Событие на клик "пропустить"
	 * на экране обучения на виртуальный рынок
	 */
	fun skipTraining() = MatomoUtils.trackForexEvent("forex/info", "skipTraining", "forexTraining")

	/**
	 * открытие экрана с активными ставками
	 */
	fun openMyBidsActive() = MatomoUtils.trackForexScreen("forex/myBids/active")


	/**
	 * открытие экрана с  Удовлетворенные ставки ставками
	 */
	fun openMyBidsSatisfied() = MatomoUtils.trackForexScreen("forex/myBids/executed")


	/**
	 * открытие экрана с отмененными ставками
	 */
	fun openMyBidsCancelled() = MatomoUtils.trackForexScreen("forex/myBids/canceled")


	/**
	 * Нажатие на кнопку "фильтр" или "сортировка"
	 */

	fun openMyBidsFilter(pos: Int) = MatomoUtils.trackForexEvent(
			ForexConstants.Screen.FOREX_MY_BIDS_SCREEN(pos),
			"filter",
			ForexConstants.Action.BID_ACTION(pos)
	)

	/**
	 * Нажатие на кнопку "применить" на фильтре или сортировке
	 */
	fun applyMyBidsFilter(state: String) = MatomoUtils.trackForexEvent(
			ForexConstants.Screen.FOREX_MY_BIDS_SCREEN(state),
			"filterApplyed",
			ForexConstants.Action.BID_ACTION(state)
	)

	/**
	 *
	 * удаление всех ставок из экрана ставок
	 */

	fun cancelAllBid() = MatomoUtils.trackForexEvent(
			"forex/myBids/active",
			"cancellAllBids",
			"myBidsActiveCancellation"
	)

	/**
	 * удаление одной ставки из экрана ставок
	 */

	fun cancelBid() = MatomoUtils.trackForexEvent(
			"forex/myBids/active",
			"cancelBid",
			"myBidsActiveCancellation"
	)

	/**
	 * нажатие на кнопу НЕТ в диалоге удаления ставки
	 */

	fun cancelBidNo() = MatomoUtils.trackForexEvent(
			"forex/myBids/active",
			"no",
			"myBidsActiveCancellation"
	)

	/**
	 * удаление всех ставок
	 */

	fun allBidCancelled() = MatomoUtils.trackForexEvent(
			"forex/myBids/active",
			"allBidsCancelled",
			"myBidsActiveCancellation"
	)

	/**
	 * удаление  ставки
	 */

	fun bidCancelled() = MatomoUtils.trackForexEvent(
			"forex/myBids/active",
			"BidCancelled",
			"myBidsActiveCancellation"
	)


	/**
	 * Событие на клик кнопки "график" на главной
	 */
	fun openGraph() = MatomoUtils.trackForexEvent("forex", "charts", "forex")

	/**
	 * Событие клик на тумблер с периодом
	 * @param period - период графика
	 */
	fun selectChartPeriod(period: Int) = MatomoUtils.trackForexEvent(
			"forex/chart",
			ForexConstants.Event.getEventPeriod(period),
			"charts"
	)

	/**
	 * Событие смена валютной пары на графике
	 * @param code - код валютной пары
	 */
	fun selectChartInstrument(code: String) = MatomoUtils.trackForexEvent(
			"forex/chart",
			ForexConstants.Event.CURRENCY_EXCHANGE_CODE(code),
			"charts"
	)

	/**
	 * Событие на клик кнопки "справочная информация" на главной
	 */
	fun openReference() = MatomoUtils.trackForexScreen("forex/info")

	/**
	 * Событие открытие алерта заполнения счетов
	 */
	fun openAccountAlert() = MatomoUtils.trackForexEvent(
			"forex",
			"accountNotSet",
			"forex"
	)

	/**
	 * Событие клик на "настроить" счета - переходит на экран настроек
	 */
	fun clickAccountSetup() = MatomoUtils.trackForexEvent("forex", "settings", "forex")

	/**
	 * Событие клик на "отмена" счета - закрывает алерт
	 */
	fun clickCancelAccount() = MatomoUtils.trackForexEvent("forex", "cancel", "forex")

	/**
	 * Событие выбор валюты с которой хочет торговать
	 */
	fun chooseCurrence(code: String) = MatomoUtils.trackForexEvent(
			"forex",
			ForexConstants.Event.CURRENCY_EXCHANGE_CODE(code),
			"forex"
	)

	/**
	 * Событие на клик шага в воронке
	 * @param code - код валюты
	 */
	fun setupStep(code: String) = MatomoUtils.trackForexEvent(
			"forex/settings",
			ForexConstants.Event.CURRENCY_STEP(code),
			"forexSettings"
	)

	/**
	 * Событие на клик сохранить в настройках
	 */

	fun clickSaveSettings() = MatomoUtils.trackForexEvent(
			"forex/settings",
			"saveSettings",
			"forexSettings"
	)
	//NEW BID
	/**
	 * * Экран Новая ставка
	 * @param code - код валютной пары
	 */
	fun openScreenCreateBid(code: String) = MatomoUtils.trackForexScreen(
			ForexConstants.Screen.FOREX_NEWBID(code)
	)


	/**
	 * *Событие ввода суммы
	 * @param code - код валютной пары
	 *  @param operation - продажа-покупка
	 */
	fun amountInput(code: String, operation: String) = MatomoUtils.trackForexEvent(
			ForexConstants.Screen.FOREX_NEWBID(code),
			"enterSum",
			ForexConstants.Action.FOREX_NEW_BID(code, operation)
	)


	/**
	 * *Событие ввода курса
	 * @param code - код валютной пары
	 *  @param operation - продажа-покупка
	 */
	fun rateInput(code: String, operation: String) = MatomoUtils.trackForexEvent(
			ForexConstants.Screen.FOREX_NEWBID(code),
			"enterCurrency",
			ForexConstants.Action.FOREX_NEW_BID(code, operation)
	)


	/**
	 * *Событие клика кнопки Продать на экране создание ставки
	 * @param code - код валютной пары
	 */
	fun sellButtonChecked(code: String) = MatomoUtils.trackForexEvent(
			ForexConstants.Screen.FOREX_NEWBID(code),
			"sell",
			ForexConstants.Action.FOREX_NEW_BID_SELL(code)
	)

	/**
	 * *Событие клика кнопки Купить на экране создания ставки
	 * @param code - код валютной пары
	 */
	fun buyButtonChecked(code: String) = MatomoUtils.trackForexEvent(
			ForexConstants.Screen.FOREX_NEWBID(code),
			"buy",
			ForexConstants.Action.FOREX_NEW_BID_BUY(code)
	)


	/**
	 * *Событие клика подать ставку (Нажатие на кнопку)
	 * @param code - код валютной пары
	 * @param operation - продажа-покупка
	 */
	fun applyBid(code: String, operation: String) = MatomoUtils.trackForexEvent(
			ForexConstants.Screen.FOREX_NEWBID(code),
			"applyBid",
			ForexConstants.Action.FOREX_NEW_BID(code, operation)
	)

	/**
	 * *Событие клика "подать ставку" в попапе про комиссию
	 * @param code - код валютной пары
	 * @param operation - продажа-покупка
	 */
	fun applyBid2(code: String, operation: String) = MatomoUtils.trackForexEvent(
			ForexConstants.Screen.FOREX_NEWBID(code),
			"applyBid2",
			ForexConstants.Action.FOREX_NEW_BID(code, operation)
	)

	/**
	 * *Событие подтверждение подачи ставки
	 * @param code - код валютной пары
	 * @param operation - продажа-покупка
	 */
	fun clickBidConfirm(code: String, operation: String) = MatomoUtils.trackForexEvent(
			ForexConstants.Screen.FOREX_NEWBID(code),
			"confirm",
			ForexConstants.Action.FOREX_NEW_BID(code, operation)
	)

	/**
	 * *Событие Экран ставка подана
	 * @param code - код валютной пары
	 * @param operation - продажа-покупка
	 */
	fun openBidReady(code: String, operation: String) = MatomoUtils.trackForexScreen(
			ForexConstants.Screen.FOREX_BID_READY(code, operation)
	)

}
