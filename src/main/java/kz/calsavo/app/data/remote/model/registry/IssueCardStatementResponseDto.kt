/*
 * Carries an issued card statement response with its pdf as one string.
 */
package kz.calsavo.app.data.remote.model.registry

data class IssueCardStatementResponseDto(
    val pdf: String
)
