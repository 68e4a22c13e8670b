package i2

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A message dialog whose buttons answer as fragment results: its arguments give "title",
 * "description", "positive" and "negative" texts and the "request" key, under which the
 * "PositiveRequest" or "NegativeRequest" key comes back.
 */
class MessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val request = args.getString("request") ?: ""
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("description"))
        args.getString("positive")?.let { text ->
            builder.setPositiveButton(text) { _, _ -> answer(request, args.getString("PositiveRequest")) }
        }
        args.getString("negative")?.let { text ->
            builder.setNegativeButton(text) { _, _ -> answer(request, args.getString("NegativeRequest")) }
        }
        return builder.create()
    }

    private fun answer(request: String, key: String?) {
        if (key != null) parentFragmentManager.setFragmentResult(request, bundleOf(key to true))
    }
}
