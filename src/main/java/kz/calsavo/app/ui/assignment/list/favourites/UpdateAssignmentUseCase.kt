/*
 * Passes an assignment rename body straight to the repository. Because it is an invocable
 * operator, the rename view model calls it like a function inside its coroutine.
 */
package kz.calsavo.app.ui.assignment.list.favourites

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AssignmentRepository
import kz.calsavo.app.entity.assignments.AssignmentUpdate

class UpdateAssignmentUseCase(private val repository: AssignmentRepository) {
    suspend operator fun invoke(body: AssignmentUpdate): Either<Throwable, Unit> =
        repository.updateAssignment(body)
}
