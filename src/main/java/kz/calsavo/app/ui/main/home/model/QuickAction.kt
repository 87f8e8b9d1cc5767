package kz.calsavo.app.ui.main.home.model

/**
 * getActions has an exhaustive when over this enum, so a new constant needs a branch there.
 * Display order comes from the argument order given to getActions.
 */
enum class QuickAction {
    BLOCK, // Заблокировать
    CHANGE_PIN_CODE, // Изменить пин-код
    ACCOUNT_DETAILS,
    EARLY_REPAYMENT,
    PAYMENT_SCHEDULE,
    CREDIT_DETAILS,
    PARTIAL_WITHDRAW,
    RECHARGE,
    DELETE_CARD,
    GET_CERTIFICATE, // Получить справку
    LOAN_DEFERRAL,
    CHANGE_CARD_NAME,
    DOWNLOAD_STATEMENT, // Загрузить выписку
    GRAPH,
    REQUISITES,
    LIMITS,
    REQUEST_PARENTS_MONEY, // Запросить деньги со счета родителя
    TOP_UP, // Пополнить детский счёт
    MAKE_LOAN_PAYMENT, // Оформление оплаты займа
}
