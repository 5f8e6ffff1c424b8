/*
 * Hands out distinct request codes from one counter. Each property takes the next value when the
 * object is initialized, in declaration order, so INIT is 1 and BLOCKED is 12. Inserting or
 * reordering entries shifts every later code.
 */
package ru.dramenia.app

import java.util.concurrent.atomic.AtomicInteger

object RequestCodes {

    private val counter = AtomicInteger()

    val INIT = counter.incrementAndGet()

    val PRIVATE_MESSAGES_SOUND = counter.incrementAndGet()

    val GROUP_MESSAGES_SOUND = counter.incrementAndGet()

    val REVIEW_CREATE = counter.incrementAndGet()

    val APPOINTMENT = counter.incrementAndGet()

    val BRANCH_SELECTION = counter.incrementAndGet()

    val REQUEST_CREATE = counter.incrementAndGet()

    val COMPANY_SELECTION = counter.incrementAndGet()

    val DYNAMIC_ENTITY_SELECTION = counter.incrementAndGet()

    val DYNAMIC_ENTITY_EDITING = counter.incrementAndGet()

    val AUTH_CHECK = counter.incrementAndGet()

    val BLOCKED = counter.incrementAndGet()

}
