package state

/** What a list screen shows instead of its content; GenericErrorView shows the error states, and those with a button run action. */
sealed class ManufacturerUiState(val action: () -> Unit = {}) {
    object Content : ManufacturerUiState()
    object UndefinedError : ManufacturerUiState()
    object NoInternet : ManufacturerUiState()
    object NoGps : ManufacturerUiState()
    object NotLiveHere : ManufacturerUiState()
    object NoLocationSelected : ManufacturerUiState()
    class NoResults(action: () -> Unit) : ManufacturerUiState(action)
    class NoLocation(action: () -> Unit) : ManufacturerUiState(action)
    class NoOrder(action: () -> Unit) : ManufacturerUiState(action)
    class EmptySaved(action: () -> Unit) : ManufacturerUiState(action)
    open class UndefinedErrorAction(action: () -> Unit) : ManufacturerUiState(action)
    /** A failed load: shown as an undefined error, its button saying to try again. */
    class Error(action: () -> Unit) : UndefinedErrorAction(action)
}
