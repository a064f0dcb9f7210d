package prompt

import androidx.lifecycle.ViewModel

/** The prompt's host screen: the page it shows (the prompt's loading popup only shows over page 0). */
class PromptHostViewModel : ViewModel() {
    @JvmField var currentPage = 0
}
