/*
 * Passes the filter and sort values unchanged to the repository and returns its Either: a
 * Throwable on the left, the assignments on the right.
 */
package kz.calsavo.app.ui.assignment.list.all

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AssignmentRepository

/**
 * UseCase для работы со списком своих заданий
 */
class AssignmentListUseCase(
	private val repository: AssignmentRepository
) {

	suspend operator fun invoke(
		isFavorite: Boolean?,
		sortBy: String?,
		sortOrder: String?
	): Either<out Throwable, Assignment> =
		repository.getAssignments(isFavorite, sortBy, sortOrder)
}
