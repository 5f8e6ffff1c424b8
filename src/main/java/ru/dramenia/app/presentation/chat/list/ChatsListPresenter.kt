/*
 * Drives the chat list screen through a Paginator that loads chats page by page or from cache, and
 * reports display states to the inner controller, which forwards them to viewState. The list
 * reloads on every view attach and every unreadCount emission, restarts on each authState
 * emission, and is patched in place from chatUpdates and after successful deletes. Mute toggles
 * are kept per chat id and disposed in onDestroy along with the paginator release.
 */
package ru.dramenia.app.presentation.chat.list

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.chat.Chat
import ru.dramenia.app.model.exception.NoAuthException
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.auth.withCheckAuth
import ru.dramenia.app.model.interactor.chat.ChatInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.chat.detail.ChatStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.Paginator

@InjectViewState
class ChatsListPresenter @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val chatInteractor: ChatInteractor,
    private val menuController: GlobalMenuController,
    val systemMessageNotifier: SystemMessageNotifier,
    val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
    private val router: AppRouter
) : BasePresenter<ChatsListView>() {


    // Нам нужна возможность отписыватся от подписок на получение уведомлений
    private val notificationsDisposables = HashMap<Long, Disposable>()

    // Постраничный загрузчик для списка чатов
    private val paginator = Paginator<Chat>(
        // Функция для загрузки запрошенной страницы
        requestFactory = { chatInteractor.getChats(it, it == 1).withCheckAuth(authInteractor) },
        // Функция загрузки чатов из кэша
        cacheProvider = { chatInteractor.getCachedChats().withCheckAuth(authInteractor) },
        // Управление отображением списка
        viewController = ChatListViewController()
    )


    /*
        При первом присоединине View к Presenter
        подписываемся на все возможные обновления
    */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Each of these streams is handed to untilDestroy, unlike the mute toggles, which are
        // stored in notificationsDisposables.
        subscribeOnChatsChanges()

        // Отслеживаем открытие экрана
        eventTracker.sendEvent(
            OpenActionEvent(
                eventName = "Открытие экрана",
                event = "OpenScreen",
                screenName = "Список чатов"
            )
        )

        // Обновляем список при изменении количества непрочитанных
        chatInteractor.unreadCount
            .subscribe({
                // Every unreadCount emission reloads the list, in addition to the reload done in
                // attachView.
                refresh()
            }, {

            })
            .untilDestroy()

        authInteractor.authState
            .subscribe({
                // Each authState emission restarts the paginator instead of refreshing it, so the
                // list is rebuilt from scratch.
                paginator.restart()
            }, {

            })
            .untilDestroy()
    }

    // View вошла на экран
    override fun attachView(view: ChatsListView) {
        // This runs on every attach, not only the first, so returning to the screen reloads the
        // list.
        super.attachView(view)

        // Обновляем данные для списка
        refresh()
    }

    //Вызывается когда Presenter полностью уничтожен
    override fun onDestroy() {
        super.onDestroy()

        // Teardown releases the paginator, then disposes each mute toggle still in the map, since
        // those were never passed to untilDestroy.
        paginator.release()
        notificationsDisposables.values.forEach {
            it.dispose()
        }
    }

    // Клик по кнопке меню
    fun onMenuClick() {
        // The menu open is passed as a block to invokeWithAuthCheck instead of being called
        // directly; onNavigationClick does the same.
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    // Клик по кнопке назад
    fun onBackPressed() {
        router.exit()
    }

    // Обновить список
    fun refresh() {
        paginator.refresh()
    }

    // Подгрузить следующую страницу списка
    fun loadNextPage() {
        // Pages come from requestFactory: getChats gets true as its second argument only for page
        // 1, so page 2 becomes getChats(2, false), and each call goes through withCheckAuth.
        paginator.loadNewPage()
    }

    // Обновляем элементы списка при изменениях чатов
    private fun subscribeOnChatsChanges() {
        chatInteractor.chatUpdates
            .subscribe({ chat ->
                updateItem(chat)
            }, {

            })
            .untilDestroy()
    }

    // Клик на чат
    fun onChatClick(chat: Chat) {
        router.navigateTo("chat screen", ChatStartParams(chatId = chat.id))
    }

    fun onChatMuteClick(chat: Chat) {
        val chatId = chat.id

        // An earlier toggle for the same chat id is disposed before the new one is stored, so each
        // chat keeps at most one live toggle; finished toggles are not removed from the map.
        notificationsDisposables[chatId]?.dispose()
        notificationsDisposables[chatId] = chatInteractor
            .toggleNotifications(chatId)
            .subscribe({

            }, {
                // Success is ignored; a failure is turned into a message by the error handler and
                // sent as a system message.
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            })
    }

    /*
        Клик на удаление чата
    */
    fun onChatDeleteClick(chat: Chat) {
        // Loading is shown on subscribe and hidden after the call ends either way; the item is
        // removed only on success, so a failed delete leaves it in the list.
        chatInteractor.deleteChat(chat.id)
            .doOnSubscribe { viewState.showLoading(true) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe({
                removeItem(chat.id)
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            })
            .untilDestroy()
    }

    fun onCreateChatClick() {
        authInteractor.invokeWithAuthCheck {
            router.navigateTo("chat create screen")
        }
    }

    // Клик по навигационному меню
    fun onNavigationClick() {
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }


    // Обновляем элемент в списке
    private fun updateItem(chat: Chat) {
        // Matches by id, so the list element with the incoming chat's id is replaced by that chat.
        paginator.updateItem({ it.id == chat.id }, chat)
    }

    // Удаляем чат
    private fun removeItem(chatId: Long) {
        paginator.removeItem {
            it.id == chatId
        }
    }

    fun onAuthClick() {
        authInteractor.showAuthorization()
    }

    // Вспомогательный класс, для управления View.
    inner class ChatListViewController : Paginator.ViewController<Chat> {

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<Chat>) {
            viewState.showChats(show, data)
        }

        /**
         * Paginator errors reported here go to the system message notifier, not to the view state.
         */
        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) { systemMessageNotifier.send(it) }
        }

        /**
         * A NoAuthException shows the auth error view instead of the empty error; other errors go
         * through the error handler, whose message is shown as the empty error; a null error skips
         * let and reaches the elvis branch with no error.
         */
        override fun showEmptyError(show: Boolean, error: Throwable?) {
            error?.let {
                if (it is NoAuthException) {
                    viewState.showAuthError(show)
                } else {
                    errorHandler.proceed(error) {
                        viewState.showEmptyError(show, it)
                    }
                }
            } ?: viewState.showEmptyError(show, null)
        }

        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }

    }
}
