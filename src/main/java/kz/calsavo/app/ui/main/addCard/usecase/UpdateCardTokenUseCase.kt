/*
 * Builds a JSON body from the params' title, with isVisible always true. It sends that body and
 * the params' id through ProductsApi.updateCardToken and returns the API's Single unchanged. The
 * thread executor and post-execution thread pass straight to SingleUseCase.
 */
package kz.calsavo.app.ui.main.addCard.usecase

import io.reactivex.Single
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.interactor.SingleUseCase
import org.json.JSONObject

class UpdateCardTokenUseCase constructor(
  threadExecutor: ThreadExecutor,
  postExecutionThread: PostExecutionThread,
  private val api: ProductsApi
) : SingleUseCase<UpdateCardTokenResponse, UpdateCardTokenParams>(
  threadExecutor,
  postExecutionThread
) {

  override fun buildUseCase(params: UpdateCardTokenParams?): Single<UpdateCardTokenResponse> {
    // A null params throws NullPointerException. For example, title "Salary" gives
    // {"title":"Salary","isVisible":true}.
    val json = JSONObject().put("title", params!!.title).put("isVisible", true)
    return api.updateCardToken(
      params.id,
      json.toString()
        .toRequestBody("application/json".toMediaTypeOrNull())
    )
  }
}
