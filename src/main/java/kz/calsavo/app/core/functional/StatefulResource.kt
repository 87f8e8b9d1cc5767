package kz.calsavo.app.core.functional

/**
 * Like [Resource], with an [Initial] state before the first load is asked for.
 */
sealed class StatefulResource<out T> {

    object Initial : StatefulResource<Nothing>()

    object Loading : StatefulResource<Nothing>()

    data class Data<out T>(val data: T) : StatefulResource<T>()

    data class Error(val exception: Throwable) : StatefulResource<Nothing>()

    companion object {

        /**
         * The data of a [Data] resource, or null for any other state or a null resource.
         */
        fun <T> dataOrNull(resource: StatefulResource<T>?): T? =
            (resource as? Data<T>)?.data

        @JvmName("dataOrNullOf")
        fun <T> StatefulResource<T>?.dataOrNull(): T? = dataOrNull(this)
    }
}
