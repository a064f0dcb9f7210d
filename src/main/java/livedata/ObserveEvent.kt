package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.checkout.ChangeObserver
import event.Event

/** Hands each event's content to [observer] once, skipping null content. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) =
    observe(owner, ChangeObserver({ content: T -> observer.onChanged(content) }, UNHANDLED_EVENT))

/**
 * One-shot values kept as events: every observer is observed as by [observeEvent], so each value reaches the screen
 * once, however many observers it adds (Discover adds its own for each new view).
 */
class EventLiveData<T> : MutableLiveData<Event<T>>() {
    @Suppress("UNCHECKED_CAST")
    override fun observe(owner: LifecycleOwner, observer: Observer<in Event<T>>) =
        super.observe(owner, ChangeObserver({ content: T -> (observer as Observer<T>).onChanged(content) }, UNHANDLED_EVENT))

    fun send(content: T) = setValue(Event(content))
}

/** ChangeObserver's kind for an event's unhandled-content callback. */
private const val UNHANDLED_EVENT = 12
