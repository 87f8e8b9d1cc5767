/*
 * Plain data holder for a service category, matching ServiceCategory field for field.
 */
package kz.calsavo.app.data.db.entity

import kz.calsavo.app.entity.ActionType

data class ServiceCategoryEntity(
        val id: String,
        val name: String,
        val logo: String,
        val actionId: String,
        val actionType: ActionType
)
