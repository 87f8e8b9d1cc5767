/*
 * Passes an assignment id to AssignmentRepository.getAssignmentUserFile and returns its result
 * unchanged.
 */
package kz.calsavo.app.ui.assignment.confirmation

import kz.calsavo.app.domain.repository.AssignmentRepository

class GetAssignmentUserFileUseCase(
    private val repository: AssignmentRepository
) {

    suspend operator fun invoke(id: String) = repository.getAssignmentUserFile(id)

}
