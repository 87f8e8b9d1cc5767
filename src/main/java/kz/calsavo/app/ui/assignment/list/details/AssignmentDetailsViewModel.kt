package kz.calsavo.app.ui.assignment.list.details

import kz.calsavo.app.ui.assignment.list.favourites.AssignmentRenameViewModel

/**
 * The details and result screens update an order (add it to favourites) exactly as the rename
 * screen does.
 */
typealias AssignmentDetailsViewModel = AssignmentRenameViewModel
