/*
 * Holds one poll answer with its counts, linked back to its poll.
 */
package ru.dramenia.app.domain.feed

data class PollOption(
        val id: Long,
        val name: String?,
        val quantity: Int,
        val percent: Int,
        val isAnswered: Boolean
) {
    /**
     * Excluded from equals, hashCode and toString; reading it before assignment throws.
     */
    lateinit var poll: Poll
}
