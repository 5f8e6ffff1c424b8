/*
 * A settings row that inflates a caption, an optional icon, and either a value text or a switch,
 * chosen once in init from the setting_item_mode attribute. The switch is tinted from the lazily
 * read accent color. The listener given to setOnCheckedChangeListener is kept in a field. This
 * lets the checked setter detach it while changing the switch in code and reattach it afterwards,
 * so only user toggles (including row taps in toggle mode) reach it.
 */
package ru.dramenia.app.ui.global.widget.setting

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.selector.ToggleSelector
import ru.dramenia.app.ui.global.selector.ToggleTrackSelector
import ru.dramenia.app.ui.global.widget.VectorCompatTextView

class SettingItemView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
	
	/**
	 * Read on first access, which happens in init when the switch tints are built.
	 */
	val accentColor by lazy { context.getAccentColor() }
	
	/**
	 * Kept so the checked setter can put the same listener back after a silent change.
	 */
	private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
	
	init {
		inflate(context, R.layout.layout_setting_item, this)
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
		findViewById<TextView>(R.id.settingItemCaption).text = typedArray?.getString(R.styleable.SettingItemView_setting_item_caption)
		
		// A missing attribute falls back to MODE_TEXT, so the value text is shown by default.
		val mode = typedArray?.getInt(R.styleable.SettingItemView_setting_item_mode, MODE_TEXT)
				?: MODE_TEXT
		setMode(mode)
		
		// Only toggle rows make the whole row flip the switch, which then fires any checked-change
		// listener.
		if (mode == MODE_TOGGLE)
			setOnClickListener {
				findViewById<SwitchCompat>(R.id.settingItemSwitch).toggle()
			}

		findViewById<SwitchCompat>(R.id.settingItemSwitch).apply {
			thumbTintList = ToggleSelector(context, accentColor)
			trackTintList = ToggleTrackSelector(context, accentColor)
		}
		// The styled attributes must be recycled only after every value has been read from them.
		typedArray.recycle()
	}
	
	fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)) {
		onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
			listener(isChecked)
		}
		findViewById<SwitchCompat>(R.id.settingItemSwitch).setOnCheckedChangeListener(onCheckedChangeListener)
	}
	
	fun setOnClickListener(listener: (() -> Unit)) {
		// The click goes to the inflated child with id root, not to this view itself.
		findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
			listener()
		}
	}
	
	var value: CharSequence?
		get() = findViewById<VectorCompatTextView>(R.id.settingItemValue).text
		set(value) {
			findViewById<VectorCompatTextView>(R.id.settingItemValue).text = value
		}
	
	var caption: CharSequence?
		get() = findViewById<TextView>(R.id.settingItemCaption).text
		set(value) {
			findViewById<TextView>(R.id.settingItemCaption).text = value
		}
	
	var icon: String? = null
		set(iconKey) {
			field = iconKey
			// A null key hides the icon view.
			findViewById<AppCompatImageView>(R.id.settingItemIcon).visible(iconKey != null)
			findViewById<AppCompatImageView>(R.id.settingItemIcon).loadIcon(iconKey)
		}
	
	var checked: Boolean
		get() = findViewById<SwitchCompat>(R.id.settingItemSwitch).isChecked
		set(isChecked) {
			// Detach the listener so a programmatic change does not notify it
			findViewById<SwitchCompat>(R.id.settingItemSwitch).setOnCheckedChangeListener(null)
			findViewById<SwitchCompat>(R.id.settingItemSwitch).isChecked = isChecked
			// Restores the listener stored by setOnCheckedChangeListener, or null if none was set.
			findViewById<SwitchCompat>(R.id.settingItemSwitch).setOnCheckedChangeListener(onCheckedChangeListener)
		}
	
	private fun setMode(mode: Int) {
		// Mode values other than the two constants leave both views as the layout declares them.
		when (mode) {
			MODE_TEXT -> {
				findViewById<VectorCompatTextView>(R.id.settingItemValue).visible(true)
				findViewById<SwitchCompat>(R.id.settingItemSwitch).visible(false)
			}
			MODE_TOGGLE -> {
				findViewById<VectorCompatTextView>(R.id.settingItemValue).visible(false)
				findViewById<SwitchCompat>(R.id.settingItemSwitch).visible(true)
			}
		}
	}
	
	companion object {
		const val MODE_TEXT = 0
		const val MODE_TOGGLE = 1
	}
}
