package kz.calsavo.app.ui.assignment.creation

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AssignmentRepository
import kz.calsavo.app.entity.assignments.AssignmentCreationResponse
import kz.calsavo.app.ui.assignment.list.all.Order

/**
 * Sends a new payment order to the repository. Right carries the order the server created.
 */
class AssignmentCreationUseCase(private val repository: AssignmentRepository) {
    suspend operator fun invoke(body: AssignmentCreationResponse): Either<Throwable, Order> =
        repository.createAssignment(body)
}
