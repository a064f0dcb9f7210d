package animation

/** Told when a screen's animation has finished. */
fun interface AnimationCallbacks {
    fun onAnimationFinished()
}
