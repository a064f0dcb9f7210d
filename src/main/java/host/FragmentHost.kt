package host

/** An activity hosting the app's tabs and prompts; a prompt fragment hands it the user's answer. */
interface FragmentHost {
    fun onPromptResult(accepted: Boolean)
}
