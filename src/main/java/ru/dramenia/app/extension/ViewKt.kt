/*
 * Extension and top-level helpers that act directly on Android views: visibility, padding,
 * compound drawables, one-shot layout and pre-draw callbacks, hiding the keyboard on scroll,
 * snackbars, dialog button colours and image loading. The functions share no state, and each works
 * only on its receiver and arguments. The image helpers clear the current picture first, then hand
 * the view to Glide or IconLoader, whose callbacks set the result later. The layout helpers
 * register a listener that unregisters itself before or right after running the action, so each
 * action fires once.
 */
package ru.dramenia.app.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.androidadvance.topsnackbar.TSnackbar
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText

import ru.dramenia.app.R
import ru.dramenia.app.ui.global.GlideApp
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.global.edittext.EditTextCursor

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    // Passing this as the root lets the XML layout params resolve against this ViewGroup even when
    // attachToRoot is false; with true, LayoutInflater returns the root rather than the inflated
    // child.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}




fun TextView.showTextOrHide(string: String?) {
    text = string
    // The text is set even when the view is hidden, so null, empty or whitespace-only strings such
    // as "  " leave the view GONE.
    visible(!string.isNullOrBlank())
}





fun TextView.setPositiveOrNegativeColor(value: Double) {
    val positiveColor = context.getPositiveColor()
    val negativeColor = context.getNegativeColor()

    // A value exactly equal to Constants.AVERAGE_RATING gets the positive colour because the
    // comparison is >=.
    if (value >= Constants.AVERAGE_RATING) setTextColor(positiveColor)
    else setTextColor(negativeColor)
}

fun View.visible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view gives up its layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Function form of View.visible, for callers that pass the view as an argument.
 */
@JvmName("visibleOf")
fun visible(view: View, visible: Boolean) = view.visible(visible)

fun View.visible(visible: Boolean, actionIfVisible: () -> Unit) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
    // The action runs only after the view is made VISIBLE, and never when hiding.
    if (visible) {
        actionIfVisible.invoke()
    }
}

fun View.translateVerticalByHalfScrollRange(appBarLayout: AppBarLayout) {
    // For example, a total scroll range of 300 px gives a translationY of -150.
    translationY = -appBarLayout.totalScrollRange.toFloat() / 2
}


fun View.doOnPreDraw(action: (view: View) -> Unit) {
    val vto = viewTreeObserver
    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            action(this@doOnPreDraw)
            // The observer captured at registration can stop being alive after the view is
            // reattached, and removing a listener from a dead observer throws, so the view's
            // current observer is used instead.
            if (vto.isAlive) {
                vto.removeOnPreDrawListener(this)
            } else {
                viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Returning true lets the pending draw go ahead.
            return true
        }
    })
}

inline fun View.doOnNextLayout(crossinline action: (view: View) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removing the listener before running the action makes it fire for one layout change
            // only, even if the action requests another layout.
            view.removeOnLayoutChangeListener(this)
            action(view)
        }
    })
}


inline fun View.doOnLayout(crossinline action: (view: View) -> Unit) {
    // If the view already has a valid layout and no pending request, the action runs at once.
    // Otherwise it waits for the next layout through the same self-removing listener as
    // doOnNextLayout.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        action(this)
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                action(view)
            }
        })
    }
}

fun View.updatePadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    // The defaults read the current padding, so only the named sides change. For example,
    // updatePadding(top = 8) keeps left, right and bottom.
    setPadding(left, top, right, bottom)
}

fun View.setPadding(size: Int) {
    setPadding(size, size, size, size)
}

fun RecyclerView.hideKeyboardOnUserScroll(focusView: View?) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the change to DRAGGING, a user touch scroll, triggers hideKeyboard; settling or
            // idle states do not, and a null focusView does nothing.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) focusView?.hideKeyboard()
        }
    })
}

/**
 * Function form of RecyclerView.hideKeyboardOnUserScroll.
 */
@JvmName("hideKeyboardOnUserScrollOf")
fun hideKeyboardOnUserScroll(recyclerView: RecyclerView, focusView: View?) =
    recyclerView.hideKeyboardOnUserScroll(focusView)


fun TextView.setDrawables(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) {
    // A null side clears that drawable, so a call with no arguments removes all four. Each
    // drawable is sized to its own intrinsic bounds.
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}


fun ImageView.loadIcon(name: String?, @DrawableRes placeholderRes: Int = 0) {
    // Clearing first keeps a previous image, for example from a recycled row, from showing until
    // the IconLoader callback sets the new drawable.
    setImageBitmap(null)
    IconLoader.loadIcon(context, name, placeholderRes) { this.setImageDrawable(it) }
}

fun ImageView.loadResource(key: String?) {
    setImageBitmap(null)
    IconLoader.loadResource(context, key) { this.setImageDrawable(it) }
}

fun TextInputEditText.loadStartIcon(key: String?, @DrawableRes placeholderRes: Int = 0) {
    // All compound drawables are cleared first, so the loaded icon ends up as the only one, on the
    // left.
    setDrawables()
    IconLoader.loadIcon(context, key, placeholderRes) { this.setDrawables(left = it) }
}
fun TextInputEditText.loadEndIcon(key: String?, @DrawableRes placeholderRes: Int = 0) {
    // Same as loadStartIcon, but the loaded icon is placed on the right.
    setDrawables()
    IconLoader.loadIcon(context, key, placeholderRes) { this.setDrawables(right = it) }
}


fun ImageView.loadRoundedImage(
    url: String?,
    ctx: Context? = null,
    @DrawableRes placeholder: Int = 0
) {
    setImageBitmap(null)

    // A supplied ctx scopes the Glide request to that context instead of the view's own.
    GlideApp.with(ctx ?: this.context)
        .asBitmap()
        .load(url)
        .centerCrop()
        .into(object : BitmapImageViewTarget(this) {
            override fun setResource(resource: Bitmap?) {
                // A null bitmap leaves the view unchanged. Otherwise the centre-cropped bitmap is
                // wrapped in a drawable marked circular and shown as a circle.
                resource?.let {
                    val circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(view.resources, it)
                    circularBitmapDrawable.isCircular = true
                    setImageDrawable(circularBitmapDrawable)
                }
            }

            override fun onLoadStarted(drawable: Drawable?) {
                super.onLoadStarted(drawable)
                // A placeholder of 0 means none. Otherwise the resource replaces whatever the base
                // class set, both while loading and on failure.
                if (placeholder != 0) {
                    this@loadRoundedImage.setImageResource(placeholder)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                if (placeholder != 0) {
                    this@loadRoundedImage.setImageResource(placeholder)
                }
            }
        })
}

fun View.makeAccentSnackBar(snackBarText: String): TSnackbar {
    return makeSnackBar(
        snackBarText = snackBarText,
        textColor = ContextCompat.getColor(context, R.color.white),
        backgroundColor = context.getAccentColor()
    )
}

fun View.makeSnackBar(
    snackBarText: String,
    textColor: Int? = null,
    backgroundColor: Int? = null
): TSnackbar {

    val snackBar = TSnackbar.make(
        this, snackBarText, TSnackbar.LENGTH_SHORT
    )

    // Any touch on the snackbar dismisses it and consumes the event.
    snackBar.view.setOnTouchListener { _, _ ->
        snackBar.dismiss()
        true
    }

    if (textColor != null) {
        // One textColor is used for both the message and the action text; null keeps the library
        // defaults.
        snackBar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(textColor)
        snackBar.setActionTextColor(textColor)
    }

    if (backgroundColor != null) {
        snackBar.view.setBackgroundColor(backgroundColor)
    }

    return snackBar
}

fun View.makeActionSnackBar(
    snackBarText: String,
    actionText: String,
    actionOnClickListener: View.OnClickListener,
    textColor: Int? = null,
    backgroundColor: Int? = null
): TSnackbar {

    // Colours are applied inside makeSnackBar before setAction adds the action button.
    return makeSnackBar(
        snackBarText = snackBarText,
        textColor = textColor,
        backgroundColor = backgroundColor
    )
        .setAction(actionText, actionOnClickListener)
}

fun AlertDialog.setMaterialDialogActionColor(
    accentColor: Int? = null,
    positiveColor: Int? = null,
    neutralColor: Int? = null,
    negativeColor: Int? = null,
    dialogTextView: TextView? = null
) {
    // The buttons are coloured only once the dialog is shown. Setting this listener replaces any
    // OnShowListener set earlier on the dialog.
    setOnShowListener { _ ->
        positiveColor?.let {
            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(it)
        }
        neutralColor?.let {
            getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(it)
        }
        negativeColor?.let {
            getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(it)
        }
        accentColor?.let {
            // The text view is tinted only when accentColor is also given. SRC_IN keeps the
            // background's shape and replaces its colour with the accent.
            dialogTextView?.let {
                it.EditTextCursor(accentColor)
                it.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}


fun ImageView.loadImage(
    url: String?,
    ctx: Context? = null,
    placeholder: Bitmap? = null,
    resourceReadyCallback: (Bitmap?) -> Unit = {}
) {

    setImageBitmap(null)

    GlideApp.with(ctx ?: this.context)
        .asBitmap()
        .load(url)
        .into(object : BitmapImageViewTarget(this) {

            override fun onLoadStarted(drawable: Drawable?) {
                super.onLoadStarted(drawable)
                // The bitmap placeholder is applied after the base call, so it replaces the
                // drawable Glide set.
                if (placeholder != null) setImageBitmap(placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                if (placeholder != null) setImageBitmap(placeholder)
            }

            override fun setResource(resource: Bitmap?) {
                resource?.let { setImageBitmap(it) }
                // The callback runs after the bitmap is set and receives the resource even when it
                // is null.
                resourceReadyCallback(resource)
            }

        })
}


/**
 * The value is divided by the system display density. For example, 300 on a density-3.0 screen
 * gives 100.0.
 */
val Int.dp: Float get() = this / Resources.getSystem().displayMetrics.density
val Float.dp: Float get() = this / Resources.getSystem().displayMetrics.density

fun getTextFileSize(context: Context, fileSize: Long): String {
    // Integer division truncates. For example, 5,000,000 bytes become 4882, which is over 1024, so
    // the result is 4 with the "label_mbyte" label. Sizes under 1024 bytes give 0.
    var newFileSize: Long = fileSize / 1024
    var label = context.getConfigString("label_byte")

    // The check is strict, so exactly 1,048,576 bytes stays at 1024 with the "label_byte" label.
    if (newFileSize > 1024) {
        newFileSize /= 1024
        label = context.getConfigString("label_mbyte")
    }

    return "$newFileSize $label"
}
