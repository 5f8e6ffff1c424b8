/*
 * Holds a feed poll whose options are assigned after construction.
 */
package ru.dramenia.app.domain.feed

data class Poll(
        val id: Long,
        val name: String?,
        val quantity: Int,

        val isAnswered: Boolean
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; reading
     * it before assignment throws.
     */
    lateinit var options: List<PollOption>
}
