/*
 * Wraps AssignmentRepository.acceptTerms as a suspend call that the view model invokes with no
 * arguments.
 */
package kz.calsavo.app.ui.assignment.confirmation

import kz.calsavo.app.domain.repository.AssignmentRepository

class AssignmentTermsAcceptationUseCase(
    private val repository: AssignmentRepository
) {

    suspend operator fun invoke() = repository.acceptTerms()

}
