/*
 * Declares Retrofit suspend calls that push context to the chat support desk: client updates, and
 * transaction, transfer and payment details keyed by an id in the path. It also covers looking up
 * operator info and setting the user's messenger choice. Most calls return Unit and discard the
 * reply body.
 */
package kz.calsavo.app.api

import kz.calsavo.app.domain.assistant.AssistantDataResponse
import kz.calsavo.app.domain.assistant.MessengerRequestDTO
import kz.calsavo.app.domain.transaction.TransactionParamsToDesk
import kz.calsavo.app.domain.transfers.TransferParamsToDesk
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChatToDeskApi {

    /**
     * body defaults to the text {}, so the call can be made with no arguments.
     */
    @POST("chat2desk/a-api")
    suspend fun sendClientUpdate(@Body body: String = "{}")

    @GET("assistance")
    suspend fun getOperatorInfo(): AssistantDataResponse

    @PUT("user/profile/messenger")
    suspend fun setMessenger(@Body body: MessengerRequestDTO)

    @POST("chat2desk/a-api/{transactionId}")
    suspend fun sendTransactionParamsToDesk(
        @Path("transactionId") transactionId: String,
        @Body body: TransactionParamsToDesk
    )

    @POST("chat2desk/t-api/{transferId}")
    suspend fun sendTransferParamsToDesk(
        @Path("transferId") transactionId: String,
        @Body body: TransferParamsToDesk
    )

    @POST("chat2desk/p-api/{paymentId}")
    suspend fun sendPaymentParamsToDesk(
        @Path("paymentId") paymentId: String,
        @Body body: String = "{}"
    )

    /**
     * The only desk call that returns a reply value, a Boolean.
     */
    @POST("chat2desk/a-api/transaction/map")
    suspend fun sendTransactionDetailsToDesc(@Body body: Map<String, String>): Boolean
}
