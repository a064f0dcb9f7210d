package mapping

/** Maps a call's error to the call that takes its place. */
interface ResultMapper {
    fun apply(obj: Any): Any
}
