/*
 * Requests the registration agreement from the registry API, then downloads the text at the URL it
 * returns. The text is emitted as the single String result.
 */
package kz.calsavo.app.domain.auth

import io.reactivex.Single
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class GetForteMainAgreementUseCase(
  threadExecutor: ThreadExecutor,
  postExecutionThread: PostExecutionThread,
  private val api: RegistryApi
) : SingleUseCase<String, Unit>(threadExecutor, postExecutionThread) {
  override fun buildUseCase(params: Unit?): Single<String> {
    return api.getRegistrationAgreement().map {
      val url = URL(it.url)
      val reader = BufferedReader(InputStreamReader(url.openStream()))
      val sb = StringBuilder()
      try {
        // readLine strips line terminators and none are added back, so the lines are joined with
        // no breaks between them.
        var line: String? = reader.readLine()
        while (line != null) {
          sb.append(line)
          line = reader.readLine()
        }
      } finally {
        // Closing in finally releases the stream even when a read throws.
        reader.close()
      }
      sb.toString()
    }
  }
}
