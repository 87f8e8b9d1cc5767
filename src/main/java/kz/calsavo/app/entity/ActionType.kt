/*
 * Kinds of navigation action, each targeting categories or services by id.
 */
package kz.calsavo.app.entity

enum class ActionType {
    OPEN_CATEGORIES_BY_PARENT_CATEGORY_ID,
    OPEN_SERVICES_BY_CATEGORY_ID,
    OPEN_SERVICE_BY_ID
}
