/*
 * Registers the notification feature with Koin: two view models scoped to their fragments, a set
 * of use cases, and one repository. Resolution runs from a view model down through its use cases
 * to the shared NotificationRepository. That repository in turn needs a coroutine context
 * provider, two DAOs, two qualified API clients and activeProcess, all of which must be defined in
 * modules loaded alongside this one. Definitions are created lazily when first requested, so their
 * order here does not matter.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.data.repository.NotificationRepositoryImpl
import kz.calsavo.app.domain.notification.ClearNotificationsUseCase
import kz.calsavo.app.domain.notification.DeleteAllMessagesUseCase
import kz.calsavo.app.domain.notification.DeleteMessagesUseCase
import kz.calsavo.app.domain.notification.DownloadNotificationImageUseCase
import kz.calsavo.app.domain.notification.FetchMessagesUseCase
import kz.calsavo.app.domain.notification.FetchNotificationCategoryUseCase
import kz.calsavo.app.domain.notification.FetchOldMessagesUseCase
import kz.calsavo.app.domain.notification.GetNotificationCategoryUseCase
import kz.calsavo.app.domain.notification.GetNotificationConfigurableCategoriesUseCase
import kz.calsavo.app.domain.notification.GetNotificationMessagesUseCase
import kz.calsavo.app.domain.notification.GetNotificationUnreadCountUseCase
import kz.calsavo.app.domain.notification.NotificationRepository
import kz.calsavo.app.domain.notification.ReportNotificationDeliveredUseCase
import kz.calsavo.app.domain.notification.SwitchNotificationActivationStateUseCase
import kz.calsavo.app.domain.notification.UpdateMessagesReadStatus
import kz.calsavo.app.domain.notification.UpdateReadCountCategoryUseCase
import kz.calsavo.app.ui.main.extraMenu.notification.presentation.category.NotificationCategoryFragment
import kz.calsavo.app.ui.main.extraMenu.notification.presentation.category.NotificationCategoryViewModel
import kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages.NotificationMessagesFragment
import kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages.NotificationMessagesViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val notificationModule = module {
    // Definitions inside scope blocks resolve only from that fragment's scope, so these view
    // models cannot be injected elsewhere.
    scope<NotificationCategoryFragment> {
        viewModel {
            NotificationCategoryViewModel(
                get<GetNotificationCategoryUseCase>(),
                get<FetchNotificationCategoryUseCase>(),
                get()
            )
        }
    }
    scope<NotificationMessagesFragment> {
        // The category id must be supplied via parametersOf when injecting; if no parameter is
        // passed, the destructuring fails at resolution time.
        viewModel { (id: String) ->
            NotificationMessagesViewModel(
                categoryId = id,
                deleteMessagesUseCase = get(),
                deleteAllMessagesUseCase = get(),
                fetchMessagesUseCase = get(),
                fetchOldMessagesUseCase = get(),
                getNotificationMessagesUseCase = get(),
                updateMessagesReadStatus = get()
            )
        }
    }

    // Use cases are factories, so every get() builds a new instance around the same single
    // repository.
    factory { DeleteMessagesUseCase(repository = get()) }

    factory { DeleteAllMessagesUseCase(repository = get()) }

    factory { FetchNotificationCategoryUseCase(
        notificationRepository = get())  }

    factory { UpdateReadCountCategoryUseCase(
        notificationRepository = get()) }

    factory { FetchMessagesUseCase(repository = get()) }

    factory { FetchOldMessagesUseCase(repository = get()) }

    factory { GetNotificationCategoryUseCase(
        notificationRepository = get()) }

    factory { GetNotificationConfigurableCategoriesUseCase(
        notificationRepository = get()) }

    factory { GetNotificationMessagesUseCase(repository = get()) }

    factory { GetNotificationUnreadCountUseCase(repository = get()) }

    factory { SwitchNotificationActivationStateUseCase(
        notificationRepository = get()) }

    factory { UpdateMessagesReadStatus(repository = get()) }

    // Declared as single and bound to the interface type, so all use cases requesting
    // NotificationRepository share one instance.
    single<NotificationRepository> {
        NotificationRepositoryImpl(
            coroutineContextProvider = get(),
            notificationApi = get(named(ApiScope.DEFAULT)),
            notificationCategoryDao = get(),
            notificationMessageDao = get(),
            publicNotificationApi = get(named(ApiScope.PUBLIC)),
            activeProcess = get()
        )
    }

    // These pass the dependency positionally, leaving Koin to infer its type from the constructor.
    factory { DownloadNotificationImageUseCase(get()) }
    factory { ReportNotificationDeliveredUseCase(get()) }
    factory { ClearNotificationsUseCase(get()) }
}
