/*
 * Collects input for the chat-creation dialog and turns a create click into a ChatInteractor call.
 * The company ids come from InitData and the name comes from onNameChanged. onCreateClick sends
 * both and shows loading while the request runs. On success it replaces the dialog with the chat
 * screen for the returned value; on failure the error goes through ErrorHandler to the system
 * message notifier.
 */
package ru.dramenia.app.presentation.chat.create

import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.chat.ChatCreateParams
import ru.dramenia.app.model.interactor.chat.ChatInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.chat.detail.ChatStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class ChatCreateDialogPresenter @Inject constructor(
    initData: InitData,
    private val chatInteractor: ChatInteractor,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val router: AppRouter
) : BasePresenter<ChatCreateDialogView>() {

    data class InitData(
        val companyIds: LongArray
    )

    /**
     * Starts empty, so creating before any input sends an empty name.
     */
    private var name = ""

    private val selectedCompanies = initData.companyIds

    fun onCreateClick() {
        untilDestroy(
            chatInteractor.createChat(ChatCreateParams(selectedCompanies, name))
                .doOnSubscribe { viewState.showLoading(true) }
                .doAfterTerminate { viewState.showLoading(false) }
                .subscribe(
                    {
                        router.replaceScreen("chat screen", ChatStartParams(it))
                    },
                    { errorHandler.proceed(it) { systemMessageNotifier.send(it) } }
                )
        )
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onNameChanged(name: String) {
        this.name = name
    }

}
