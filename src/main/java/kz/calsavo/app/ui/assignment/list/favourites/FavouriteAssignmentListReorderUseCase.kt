/*
 * Passes a favourite-list reorder body straight to the repository. The result is Left with the
 * Throwable on failure, or Right with Unit on success.
 */
package kz.calsavo.app.ui.assignment.list.favourites

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AssignmentRepository
import kz.calsavo.app.entity.assignments.FavouriteAssignmentListReorder

class FavouriteAssignmentListReorderUseCase(private val repository: AssignmentRepository) {
    suspend operator fun invoke(body: FavouriteAssignmentListReorder): Either<Throwable, Unit> =
        repository.reorderFavouriteAssignments(body)
}
