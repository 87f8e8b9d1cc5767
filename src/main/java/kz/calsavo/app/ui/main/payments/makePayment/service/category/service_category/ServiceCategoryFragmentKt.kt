package kz.calsavo.app.ui.main.payments.makePayment.service.category.service_category

/**
 * Начальная величина загрузки списка
 */
private const val INITIAL_PAGE_SIZE = 30
