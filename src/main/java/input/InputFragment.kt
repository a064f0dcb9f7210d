/*
 * The fragment sets up a generic text-input layout in code as a numeric field with the code hint
 * and confirm label, and hides the negative button. Confirm sends the trimmed text to the view
 * model scoped to the activity, so the activity shares that instance.
 */
package input

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.TextInputBinding
import app.observers.SharedObserver
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessViewModel

/** The code field of the e-mail sign-in; the code goes to the screen's view model. */
class InputFragment : Fragment() {
    private val viewModel: EmailCodeAccessViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TextInputBinding.inflate(inflater, container, false)
        binding.input.inputType = InputType.TYPE_CLASS_NUMBER
        binding.input.setHint(R.string.email_code_hint)
        binding.btnPositive.setText(R.string.email_code_confirm)
        binding.btnPositive.setOnClickListener { viewModel.submitCode(binding.input.text.toString().trim()) }
        binding.btnNegative.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With viewLifecycleOwner, delivery stops when the view is destroyed, even while the
        // fragment lives on.
        viewModel.hideKeyboard.observe(viewLifecycleOwner, SharedObserver(this, 3))
    }
}
