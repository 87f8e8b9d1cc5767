/*
 * Registers the assignment feature's dependency graph with Koin: one shared repository, use cases
 * built fresh on each request, and view models for the creation, confirmation, list and favourites
 * screens. Most view models are bound inside a fragment's own scope, while the confirmation and
 * details view models sit in the root scope. Each get() resolves one constructor argument by its
 * type from the graph at creation time.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.AssignmentRepositoryImpl
import kz.calsavo.app.domain.repository.AssignmentRepository
import kz.calsavo.app.ui.assignment.confirmation.AssignmentAgreementFragment
import kz.calsavo.app.ui.assignment.confirmation.AssignmentAgreementViewModel
import kz.calsavo.app.ui.assignment.confirmation.AssignmentConfirmationTermsUseCase
import kz.calsavo.app.ui.assignment.confirmation.AssignmentConfirmationViewModel
import kz.calsavo.app.ui.assignment.confirmation.AssignmentTermsAcceptationUseCase
import kz.calsavo.app.ui.assignment.confirmation.GetAssignmentUserFileUseCase
import kz.calsavo.app.ui.assignment.confirmation.processing.AssignmentProcessingFragment
import kz.calsavo.app.ui.assignment.confirmation.processing.AssignmentProcessingViewModel
import kz.calsavo.app.ui.assignment.confirmation.processing.ConfirmAssignmentUseCase
import kz.calsavo.app.ui.assignment.creation.AssignmentCreationFragment
import kz.calsavo.app.ui.assignment.creation.AssignmentCreationUseCase
import kz.calsavo.app.ui.assignment.creation.AssignmentCreationViewModel
import kz.calsavo.app.ui.assignment.creation.AssignmentUploadFileListUseCase
import kz.calsavo.app.ui.assignment.creation.AssignmentUploadUriListUseCase
import kz.calsavo.app.ui.assignment.list.all.AssignmentChildAllFragment
import kz.calsavo.app.ui.assignment.list.all.AssignmentChildAllViewModel
import kz.calsavo.app.ui.assignment.list.all.AssignmentListUseCase
import kz.calsavo.app.ui.assignment.list.details.AssignmentDetailsViewModel
import kz.calsavo.app.ui.assignment.list.favourites.AssignmentChildFavouritesFragment
import kz.calsavo.app.ui.assignment.list.favourites.AssignmentChildFavouritesViewModel
import kz.calsavo.app.ui.assignment.list.favourites.AssignmentRenameFragment
import kz.calsavo.app.ui.assignment.list.favourites.AssignmentRenameViewModel
import kz.calsavo.app.ui.assignment.list.favourites.FavouriteAssignmentListReorderUseCase
import kz.calsavo.app.ui.assignment.list.favourites.UpdateAssignmentUseCase

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val assignmentModule = module {

	// Declared as single, so every consumer asking for AssignmentRepository gets the same
	// AssignmentRepositoryImpl instance, and any state it holds is shared across all screens.
	single<AssignmentRepository> { AssignmentRepositoryImpl(get()) }

	// Factories return a new use case on every injection, so none of them carry state between view
	// models.
	factory { AssignmentCreationUseCase(get()) }
	factory { GetAssignmentUserFileUseCase(get()) }
	factory { AssignmentListUseCase(get()) }
	factory { AssignmentUploadFileListUseCase(get()) }
	factory { AssignmentUploadUriListUseCase(get()) }
	factory { AssignmentTermsAcceptationUseCase(get()) }
	factory { UpdateAssignmentUseCase(get()) }
	factory { FavouriteAssignmentListReorderUseCase(get()) }
	factory { ConfirmAssignmentUseCase(get()) }
	factory { AssignmentConfirmationTermsUseCase(get()) }

	// A definition inside scope<Fragment> is visible only from that fragment's scope; resolving it
	// from the root scope or another fragment fails.
	scope<AssignmentCreationFragment> {
		viewModel { AssignmentCreationViewModel(get(), get(), get(), get(), get()) }
	}

	// AssignmentConfirmationFragment asks the root for its view model (by viewModel()).
	viewModel { AssignmentConfirmationViewModel(get(), get(), get(), get()) }

	scope<AssignmentAgreementFragment> {
		viewModel { AssignmentAgreementViewModel(get()) }
	}

	scope<AssignmentProcessingFragment> {
		viewModel { AssignmentProcessingViewModel(get()) }
	}

	scope<AssignmentRenameFragment> {
		viewModel { AssignmentRenameViewModel(get()) }
	}

	// Unlike the scoped entries, this root-level definition can be resolved from any caller.
	viewModel { AssignmentDetailsViewModel(get()) }

	scope<AssignmentChildAllFragment> {
		viewModel { AssignmentChildAllViewModel(get()) }
	}

	scope<AssignmentChildFavouritesFragment> {
		// Adding or removing a constructor parameter requires changing the number of get() calls
		// here to match.
		viewModel { AssignmentChildFavouritesViewModel(get(), get(), get()) }
	}
}
