/*
 * Supplies a retry delay schedule for a Flowable of failures: each failure waits 2^n seconds,
 * where n is the running failure count capped at power, then emits n.
 */
package ru.dramenia.app.model.system

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

class BinaryIncreasingDelayHandler(private val power: Int = 6) :
    Function<Flowable<out Throwable>, Publisher<*>> {

    private val attemptCount = AtomicInteger(0)

    override fun apply(attempts: Flowable<out Throwable>): Publisher<*> {
        return attempts.flatMap {
            // The counter is never reset, so with power 6 the delays are 2, 4, 8, 16, 32, then
            // always 64 seconds.
            val delay = min(attemptCount.incrementAndGet(), power)
            Flowable.timer((1 shl delay).toLong(), TimeUnit.SECONDS).map { delay }
        }
    }

}
