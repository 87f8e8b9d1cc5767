/*
 * Runs the suspend code-word change and returns failures as Either.Left instead of throwing them.
 */
package kz.calsavo.app.ui.main.profile.codeword

import kz.calsavo.app.api.PciApi
import kz.calsavo.app.core.functional.Either

class ChangeCodeWordUseCase(
  val pciApi: PciApi
) {

  suspend operator fun invoke(codeWord: String): Either<Throwable, Unit> {
    try {
      pciApi.changeCodeWord(RequestChangeWord(codeWord))

      return Either.Right(Unit)
    } catch (e: Exception) {
      return Either.Left(e)
    }
  }

}
