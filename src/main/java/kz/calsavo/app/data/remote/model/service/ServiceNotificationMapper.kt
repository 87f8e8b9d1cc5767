/*
 * Provides extension functions that turn remote notification models into domain entities. The
 * response mapping delegates to the DTO mapping, which copies the message and the flag field for
 * field.
 */
package kz.calsavo.app.data.remote.model.service

import kz.calsavo.app.entity.payment.ServiceNotification
import kz.calsavo.app.entity.payment.ServiceNotificationResult

object ServiceNotificationMapper {
    /**
     * A null DTO gives a result that wraps null instead of failing.
     */
    fun ServiceNotificationResponse.toDomain(): ServiceNotificationResult {
        return ServiceNotificationResult(serviceNotificationDTO?.toDomain())
    }

    fun ServiceNotificationDTO.toDomain(): ServiceNotification {
        return ServiceNotification(
            message = message,
            withServiceBlock = withServiceBlock
        )
    }
}
