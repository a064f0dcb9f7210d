package events

import handlers.ActivityEventHandler
import io.reactivex.observers.DisposableObserver
import navigation.Navigation

/** Hands MainActivity's reselected tabs to [handler]; the activity disposes of it. */
class EventObserver(private val handler: ActivityEventHandler) : DisposableObserver<Navigation.NavigationTarget>() {
    override fun onNext(tab: Navigation.NavigationTarget) = handler.accept(tab)

    override fun onError(e: Throwable) = Unit

    override fun onComplete() = Unit
}
