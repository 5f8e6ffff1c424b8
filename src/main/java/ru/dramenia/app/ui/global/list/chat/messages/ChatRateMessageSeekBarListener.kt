/*
 * Colours a rating BubbleSeekBar by the chosen value. On every progress change, its second track,
 * thumb and thumb text all switch together to either the positive or the negative colour. The
 * other two listener callbacks do nothing.
 */
package ru.dramenia.app.ui.global.list.chat.messages

import ru.dramenia.app.extension.getNegativeColor
import ru.dramenia.app.extension.getPositiveColor
import ru.dramenia.app.ui.global.widget.seekbar.BubbleSeekBar

/**
 * Слушатель BubbleSeekBar, окрашивающий шкалу в зависимости от выбранной оценки
 */
class ChatRateMessageSeekBarListener(private val seekBar: BubbleSeekBar) : BubbleSeekBar.OnProgressChangedListener {
    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {

        val grade = seekBar.getContext().getPositiveColor()
        val bad = seekBar.context.getNegativeColor()

        // The threshold is strictly above 5: progress 6 gets the positive colour, while progress 5
        // and below get the negative one.
        if (progress > 5) {
            seekBar.setSecondTrackColor(grade)
            seekBar.setThumbColor(grade)
            seekBar.setThumbTextColor(grade)
        } else {
            seekBar.setSecondTrackColor(bad)
            seekBar.setThumbColor(bad)
            seekBar.setThumbTextColor(bad)
        }
    }

    override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
    }

    override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
    }
}
