/*
 * Backed by one serialized PublishSubject, so events can be posted from any thread. Nothing is
 * replayed, so a subscriber misses every event posted before it subscribed.
 */
package app.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app-wide event bus: [post] hands an event to everyone subscribed to [toObservable] at that
 * moment. [publish] and [event] are other names of [post]; [events] and [listen] of [toObservable].
 */
class EventBus {

    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = subject.onNext(event)

    fun publish(event: Any) = post(event)

    fun event(event: Any) = post(event)

    fun toObservable(): Observable<Any> = subject

    fun events(): Observable<Any> = toObservable()

    fun listen(): Observable<Any> = toObservable()

    fun observable(): Observable<Any> = toObservable()
}
