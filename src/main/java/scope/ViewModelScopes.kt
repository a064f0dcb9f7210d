package scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/** The view model's own coroutine scope (cancelled when the view model is cleared). */
fun viewModelScopeOf(viewModel: ViewModel) = viewModel.viewModelScope
