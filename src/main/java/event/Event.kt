package event

/** A LiveData value to be handled once; observeEvent marks it handled. */
class Event<out T>(@JvmField val content: T) {
    @JvmField var hasBeenHandled = false
}
