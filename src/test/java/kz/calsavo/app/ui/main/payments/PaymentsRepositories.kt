/*
 * Builds a PaymentsRepository over whatever PaymentsApi a test passes in, so that the only
 * behaviour a test sees comes from that API. The template DAO drops every insert and delete, and
 * its reads always return an empty list. The date preferences sit on a reflective KeyValueStorage
 * proxy: any method whose return type is primitive long answers 0L, and every other method answers
 * null.
 */
package kz.calsavo.app.ui.main.payments

import java.lang.reflect.Proxy
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.storage.KeyValueStorage
import kz.calsavo.app.data.db.dao.PaymentTemplateDao
import kz.calsavo.app.data.db.entity.PaymentTemplateEntity
import kz.calsavo.app.data.preferences.PaymentServiceDateUpdatedPreferences
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.data.storage.PaymentsTemplateDataStore

/** The payments repository the payment rule tests build over their bank API: no saved templates, nothing stored. */
fun paymentsRepository(api: PaymentsApi) = PaymentsRepository(
    PaymentsTemplateDataStore(), api,
    object : PaymentTemplateDao() {
        // Both insert overloads return Unit without keeping anything, so a later getAll still
        // returns an empty list.
        override fun insert(paymentTemplate: PaymentTemplateEntity) = Unit
        override fun insert(paymentTemplates: List<PaymentTemplateEntity>) = Unit
        override fun getAll(): List<PaymentTemplateEntity> = emptyList()
        override fun deleteAll() = Unit
        override fun delete(id: String) = Unit
    },
    PaymentServiceDateUpdatedPreferences(Proxy.newProxyInstance(KeyValueStorage::class.java.classLoader, arrayOf(KeyValueStorage::class.java)) { _, m, _ ->
        if (m.returnType == java.lang.Long.TYPE) 0L else null
    } as KeyValueStorage)
)
