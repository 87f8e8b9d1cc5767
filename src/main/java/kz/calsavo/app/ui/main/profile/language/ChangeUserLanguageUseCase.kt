/*
 * Delegates the language change straight to the user repository and returns its Either result
 * unchanged.
 */
package kz.calsavo.app.ui.main.profile.language

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.UserRepository

class ChangeUserLanguageUseCase(private val userRepository: UserRepository) {

    suspend operator fun invoke(language: String): Either<Throwable, Unit> {
        return userRepository.changeUserLanguage(language)
    }
}
