/*
 * Base activity that, only while resumed, attaches the subclass's navigator to the shared holder
 * and shows each message from the notifier stream as a toast, snackbar or dialog. Subclasses
 * supply the layout, which onCreate sets as content, and the navigator. The navigator and the
 * subscription are set up in onResumeFragments and torn down in onPause, so a paused activity gets
 * neither navigation commands nor messages. Both injected fields must be assigned before
 * onResumeFragments runs, or lateinit access throws.
 */
package ru.dramenia.app.ui.global

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.MvpAppCompatActivity
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.makeAccentSnackBar
import ru.dramenia.app.extension.setMaterialDialogActionColor
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.model.system.message.SystemMessageType
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder

/**
 * Базовый класс активити
 * Поддерживает навигацию и показ системных сообщений
 */
abstract class BaseActivity : MvpAppCompatActivity() {

    @Inject lateinit var navigatorHolder: NavigatorHolder
    @Inject lateinit var systemMessageNotifier: SystemMessageNotifier

    /**
     * Starts as an already disposed Disposable so that onPause can call dispose() even before any
     * subscription exists; disposing it again does nothing.
     */
    private var messageNotifierDisposable: Disposable = Disposables.disposed()

    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    /**
     * Called on every resume, so the holder gets whatever instance this returns at that moment.
     */
    protected abstract fun getNavigator(): Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
    }

    /**
     * Uses onResumeFragments rather than onResume so the navigator is attached only once the
     * activity's fragments are resumed.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(getNavigator())
        // throttleFirst shows the first message and drops any others within the next 50 ms:
        // messages at 0, 20 and 60 ms show the ones at 0 and 60. The empty error handler keeps
        // RxJava from rethrowing an error, but the stream still ends, so no more messages appear
        // until the next resume.
        messageNotifierDisposable = systemMessageNotifier.notifier
            .throttleFirst(50, TimeUnit.MILLISECONDS)
            .subscribe({
                when (it.type) {
                    SystemMessageType.TOAST -> {
                        val toast = Toast.makeText(this@BaseActivity, it.text, Toast.LENGTH_SHORT)
                        // Centers the toast text by finding the standard message TextView inside
                        // the toast's view, when the toast has one.
                        val text = toast.view?.findViewById<TextView>(android.R.id.message)
                        text?.gravity = Gravity.CENTER
                        toast.show()
                    }
                    SystemMessageType.LONG_TOAST -> {
                        // Same as the TOAST case but with LENGTH_LONG.
                        val toast = Toast.makeText(this@BaseActivity, it.text, Toast.LENGTH_LONG)
                        val text = toast.view?.findViewById<TextView>(android.R.id.message)
                        text?.gravity = Gravity.CENTER
                        toast.show()
                    }
                    SystemMessageType.SNACK -> {
                        // Anchors the snackbar to the activity's root content view, so it works
                        // whatever layout the subclass sets.
                        val content = findViewById<View>(android.R.id.content)
                        content.makeAccentSnackBar(it.text)
                            .show()
                    }
                    SystemMessageType.DIALOG -> {
                        // The positive button's label comes from the config string key, and its
                        // listener is empty, so pressing it only closes the dialog.
                        val dialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialTheme)
                            .setMessage(it.text)
                            .setPositiveButton(getConfigString("button_news_action_okey")) { _, _ -> }
                            .create()
                        // The accent color and both action colors all use the accent color.
                        dialog.setMaterialDialogActionColor(getAccentColor(), getAccentColor(), negativeColor = getAccentColor())
                        dialog.show()
                    }
                }
            }, {

            })
    }

    /**
     * Cicerone keeps commands issued while no navigator is set and applies them once a navigator
     * is set again on the next resume.
     */
    override fun onPause() {
        messageNotifierDisposable.dispose()
        navigatorHolder.removeNavigator()
        super.onPause()
    }
}
