/*
 * Builds a fixed toolbar row in code. Its child views are created in property initializers and
 * added once in init, in this order: navigation button, title, search field, close button,
 * actions. Modes switch by changing visibility, never by adding or removing views: the navigation
 * button stays hidden until it gets a listener, and showSearch swaps the title and actions for the
 * search field and its close button. Text typed into the search field goes through one TextWatcher
 * to the single listener set by setSearch. Sizes are dp and sp constants converted with the
 * display metrics.
 */
package ru.dramenia.app.ui.global.widget.appbar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.hideKeyboard
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.showKeyboard
import ru.dramenia.app.extension.visible

/**
 * Верхняя панель экрана: кнопка навигации, заголовок, строка поиска и кнопки действий
 *
 * Built in code as a horizontal row: the navigation button appears only after
 * [setNavigationListener], the actions sit at the end in the container with the id
 * `appBarActionsContainer`, and the search field replaces the title and the actions while
 * [showSearch] is on. Icons are icon keys ("set/name:color") loaded through the icon server.
 */
class AppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Minimum row height; the children are centered vertically within it.
         */
        private const val HEIGHT_DP = 56
        private const val BUTTON_SIZE_DP = 48
        private const val BUTTON_PADDING_DP = 12
        private const val TITLE_PADDING_DP = 16
        private const val TITLE_TEXT_SIZE_SP = 20f
        private const val ACTION_TEXT_SIZE_SP = 14f
        private const val TEXT_COLOR = 0xDE000000.toInt()
        private const val CLOSE_SEARCH_ICON = "mat/ic_close:000000"
    }

    /**
     * Starts GONE, so the title begins at the start edge until setNavigationListener makes this
     * button visible.
     */
    private val navigationView = ImageView(context).apply {
        setPadding(dp(BUTTON_PADDING_DP), dp(BUTTON_PADDING_DP), dp(BUTTON_PADDING_DP), dp(BUTTON_PADDING_DP))
        setItemBackground()
        visibility = View.GONE
    }

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP)
        setTextColor(TEXT_COLOR)
        typeface = Typeface.DEFAULT_BOLD
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setPadding(dp(TITLE_PADDING_DP), 0, dp(TITLE_PADDING_DP), 0)
    }

    private val searchView = EditText(context).apply {
        // Two sp smaller than the title, so 18 sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP - 2)
        setTextColor(TEXT_COLOR)
        setBackgroundColor(Color.TRANSPARENT)
        maxLines = 1
        inputType = InputType.TYPE_CLASS_TEXT
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        setPadding(dp(TITLE_PADDING_DP), 0, dp(TITLE_PADDING_DP), 0)
        visibility = View.GONE
    }

    private val closeSearchView = ImageView(context).apply {
        setPadding(dp(BUTTON_PADDING_DP), dp(BUTTON_PADDING_DP), dp(BUTTON_PADDING_DP), dp(BUTTON_PADDING_DP))
        setItemBackground()
        visibility = View.GONE
        setOnClickListener { showSearch(false) }
    }

    private val actionsContainer = LinearLayout(context).apply {
        id = R.id.appBarActionsContainer
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Null until setSearch is called; edits made before that reach no one.
     */
    private var searchListener: ((String) -> Unit)? = null

    /**
     * The title text. Assigning it is the same as calling [setTitle].
     */
    var title: CharSequence?
        get() = titleView.text
        /**
         * The JVM name is changed because a setter named setTitle(CharSequence) would clash with
         * the setTitle function declared below.
         */
        @JvmName("updateTitle")
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = dp(HEIGHT_DP)

        addView(navigationView, LayoutParams(dp(BUTTON_SIZE_DP), dp(BUTTON_SIZE_DP)))
        // Zero width with weight 1 lets the title or the search field take all the width the
        // fixed-size buttons leave. Only one of the two is visible at a time, so the visible one
        // gets the whole share.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(searchView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeSearchView, LayoutParams(dp(BUTTON_SIZE_DP), dp(BUTTON_SIZE_DP)))
        // The container fills the row's height, so text actions get a touch area as tall as the
        // bar.
        addView(actionsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))

        // Each edit reports the whole current query, including the empty one left by clearing.
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The listener is read on each edit, so a later setSearch takes over without the
                // watcher being registered again.
                searchListener?.invoke(s?.toString() ?: "")
            }
        })
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /**
     * Shows the navigation button with the given icon key; a second call replaces both the icon
     * and the listener.
     */
    fun setNavigationListener(iconShortName: String, listener: () -> Unit) {
        navigationView.visible(true)
        navigationView.loadIcon(iconShortName)
        navigationView.setOnClickListener { listener() }
        // The title keeps its start padding only while there is no button before it.
        titleView.setPadding(0, 0, dp(TITLE_PADDING_DP), 0)
        searchView.setPadding(0, 0, dp(TITLE_PADDING_DP), 0)
    }

    /**
     * Adds a button after the ones already added: an icon when the action has an icon key,
     * otherwise its text (or the text of captionRes) in the accent color.
     */
    fun addAction(action: AppBarAction, listener: () -> Unit) {
        // An icon key takes priority: an action that has both an icon key and text shows only the
        // icon.
        val actionView = if (action.iconKey != null) {
            ImageView(context).apply {
                setPadding(dp(BUTTON_PADDING_DP), dp(BUTTON_PADDING_DP), dp(BUTTON_PADDING_DP), dp(BUTTON_PADDING_DP))
                layoutParams = LayoutParams(dp(BUTTON_SIZE_DP), dp(BUTTON_SIZE_DP))
                loadIcon(action.iconKey)
            }
        } else {
            TextView(context).apply {
                // captionRes 0 means no caption. With neither text nor caption, the button has no
                // label.
                text = action.text ?: if (action.captionRes != 0) context.getString(action.captionRes) else null
                setTextSize(TypedValue.COMPLEX_UNIT_SP, ACTION_TEXT_SIZE_SP)
                setTextColor(context.getAccentColor())
                typeface = Typeface.DEFAULT_BOLD
                isAllCaps = true
                gravity = Gravity.CENTER
                minWidth = dp(BUTTON_SIZE_DP)
                setPadding(dp(BUTTON_PADDING_DP), 0, dp(BUTTON_PADDING_DP), 0)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            }
        }
        actionView.setItemBackground()
        actionView.setOnClickListener { listener() }
        // Each action is appended to the end of the container, so buttons appear in the order of
        // the calls.
        actionsContainer.addView(actionView)
    }

    /**
     * Sets the listener that gets the query on every change of the search field.
     */
    fun setSearch(listener: (String) -> Unit) {
        searchListener = listener
    }

    /**
     * With show = true the search field and its close button take the place of the title and
     * the actions, and the keyboard opens. Hiding clears the query, so the listener gets "" and
     * the full list comes back.
     */
    fun showSearch(show: Boolean) {
        titleView.visible(!show)
        actionsContainer.visible(!show)
        searchView.visible(show)
        closeSearchView.visible(show)
        if (show) {
            // The close icon is fetched only once search is first used.
            if (closeSearchView.drawable == null) closeSearchView.loadIcon(CLOSE_SEARCH_ICON)
            // Focus moves to the field first, so the keyboard that follows is shown for the field
            // that now has focus.
            searchView.requestFocus()
            searchView.showKeyboard()
        } else {
            // The keyboard is closed first. The setText that follows goes through the TextWatcher
            // registered in init.
            searchView.hideKeyboard()
            searchView.setText("")
        }
    }

    /**
     * Truncates toward zero: 12 dp at density 2.625 is 31.5 px, which becomes 31.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * Uses the theme's borderless selectable background when the theme defines one. Otherwise the
     * view is left with no background and no touch feedback from it.
     */
    private fun View.setItemBackground() {
        val outValue = TypedValue()
        // With resolveRefs true, outValue holds the final resource id of the drawable.
        if (context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)) {
            setBackgroundResource(outValue.resourceId)
        }
    }
}
