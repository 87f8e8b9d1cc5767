/*
 * Adapts Retrofit calls to Rx types by building one Single per adapter. get picks the value type
 * Retrofit should convert and whether the whole Response is wanted. RxCallAdapter.adapt runs a
 * cloned call on subscription and turns the Single into the declared Completable or Observable.
 * Errors from the call and from the status check pass through the error converter given to create
 * before they reach the subscriber.
 */
package kz.calsavo.app.core.network

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kz.calsavo.app.api.AnthillApiError
import kz.calsavo.app.core.utils.ErrorUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The only call adapter factory of the app's Retrofits: it runs Rx calls ([Single], [Completable],
 * [Observable], optionally of [Response]) synchronously on subscription and hands every failure to
 * [ErrorUtils.mapNetworkException], so subscribers see the app's NetworkException.
 */
class ForteRxCallAdapterFactory private constructor(
    private val errorConverter: Converter<ResponseBody, AnthillApiError>
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType == Completable::class.java) {
            // Completable carries no value, so Retrofit is asked for a Void response type, and no
            // body is emitted.
            return RxCallAdapter<Any>(Void::class.java, rawType, wrapsResponse = false)
        }
        // Returning null tells Retrofit that this factory cannot adapt the type.
        if (rawType != Single::class.java && rawType != Observable::class.java) return null
        check(returnType is ParameterizedType) { "${rawType.simpleName} return type must be parameterized" }
        val valueType = getParameterUpperBound(0, returnType)
        // For Single<Response<User>> the converted type is User and the whole Response is emitted,
        // so an HTTP error status reaches the subscriber as a Response, not as an error.
        if (getRawType(valueType) == Response::class.java) {
            check(valueType is ParameterizedType) { "Response must be parameterized" }
            return RxCallAdapter<Any>(getParameterUpperBound(0, valueType), rawType, wrapsResponse = true)
        }
        return RxCallAdapter<Any>(valueType, rawType, wrapsResponse = false)
    }

    private inner class RxCallAdapter<R>(
        private val responseType: Type,
        private val rxType: Class<*>,
        private val wrapsResponse: Boolean
    ) : CallAdapter<R, Any> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<R>): Any {
            // Each subscription clones the call, because a Retrofit Call runs only once, so
            // resubscribing (for example on retry) sends the request again. execute blocks the
            // subscribing thread.
            val single = Single.create<Any> { emitter ->
                val request = call.clone()
                emitter.setCancellable { request.cancel() }
                val response = request.execute()
                when {
                    wrapsResponse -> emitter.onSuccess(response)
                    // If the subscriber has already disposed, tryOnError drops the error instead
                    // of raising it.
                    !response.isSuccessful -> emitter.tryOnError(HttpException(response))
                    rxType == Completable::class.java -> emitter.onSuccess(Unit)
                    else -> {
                        val body = response.body()
                        if (body == null) {
                            emitter.tryOnError(NullPointerException("Response body of ${call.request().url} was null"))
                        } else {
                            emitter.onSuccess(body)
                        }
                    }
                }
            }.onErrorResumeNext { throwable: Throwable ->
                Single.error(
                    try {
                        // Mapping receives both the HttpException and anything that execute threw,
                        // such as an IOException. If mapping itself throws, that exception is
                        // emitted instead.
                        ErrorUtils.mapNetworkException(errorConverter, throwable)
                    } catch (e: Exception) {
                        e
                    }
                )
            }
            return when (rxType) {
                Completable::class.java -> single.ignoreElement()
                Observable::class.java -> single.toObservable()
                else -> single
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(errorConverter: Converter<ResponseBody, AnthillApiError>): ForteRxCallAdapterFactory =
            ForteRxCallAdapterFactory(errorConverter)
    }
}
