/*
 * Marker annotation with source retention, so it is absent from compiled classes.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

@Retention(AnnotationRetention.SOURCE)
annotation class ServiceLimitBadResult()
