package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.checkout.ChangeObserver
import event.Event

/** Hands each event's content to [observer] once, skipping null content. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) =
	observe(owner, ChangeObserver({ content: T -> observer.onChanged(content) }, UNHANDLED_EVENT))

/** ChangeObserver's kind for an event's unhandled-content callback. */
private const val UNHANDLED_EVENT = 12
