/*
 * Confirms an assignment by handing the request straight to the repository. Failure comes back as
 * Left with a throwable and success as Right with Unit.
 */
package kz.calsavo.app.ui.assignment.confirmation.processing

import kz.calsavo.app.api.AssignmentConfirmationRequest
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AssignmentRepository

class ConfirmAssignmentUseCase(private val repository: AssignmentRepository) {
    suspend operator fun invoke(
        body: AssignmentConfirmationRequest
    ): Either<Throwable, Unit> = repository.confirmAssignment(body)
}
