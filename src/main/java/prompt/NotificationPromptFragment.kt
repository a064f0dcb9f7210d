/*
 * Builds a phone-number prompt on a shared text-input layout and wires it to
 * NotificationPromptViewModel. Save hands the trimmed input to the view model's save, and Skip
 * posts false straight to its result. The view model's text, loading and result LiveData are
 * observed for the view's lifetime only. A loading popup is made on first use and dismissed along
 * with the view.
 */
package prompt

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.checkout.LiveDataObserver
import app.checkout2.LoadingPopup
import app.databinding.TextInputBinding
import app.observers.ActivityObserver
import app.observers.DispatchingObserver
import com.app.tgtg.R

/**
 * Asks for the phone number the user is notified on, prefilled with the current one; whether it was
 * saved goes to the host activity (host.FragmentHost.onPromptResult).
 */
class NotificationPromptFragment : Fragment() {
    @JvmField var binding: TextInputBinding? = null
    /**
     * Lazy, so no popup is built unless one is needed; onDestroyView checks isInitialized so it
     * never builds one just to dismiss it.
     */
    @JvmField val loadingPopup: Lazy<LoadingPopup> = lazy { LoadingPopup(requireContext()) }
    val hostViewModel: PromptHostViewModel by activityViewModels()
    private val viewModel: NotificationPromptViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TextInputBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.input.inputType = InputType.TYPE_CLASS_PHONE
        binding.input.setHint(R.string.notification_prompt_hint)
        binding.btnPositive.setText(R.string.notification_prompt_save)
        // Trimmed so that surrounding spaces are never saved with the number.
        binding.btnPositive.setOnClickListener { viewModel.save(binding.input.text.toString().trim()) }
        binding.btnNegative.setText(R.string.notification_prompt_skip)
        binding.btnNegative.setOnClickListener { viewModel.result.value = false }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on viewLifecycleOwner, so a recreated view gets fresh observers and the old
        // ones stop with the old view.
        viewModel.text.observe(viewLifecycleOwner, DispatchingObserver(this, 8))
        viewModel.loading.observe(viewLifecycleOwner, ActivityObserver(this, 5))
        viewModel.result.observe(viewLifecycleOwner, LiveDataObserver(this, 9))
    }

    override fun onDestroyView() {
        if (loadingPopup.isInitialized()) loadingPopup.value.dismiss()
        // The fragment outlives its view, so the binding is cleared to keep it from holding
        // destroyed views.
        binding = null
        super.onDestroyView()
    }
}
