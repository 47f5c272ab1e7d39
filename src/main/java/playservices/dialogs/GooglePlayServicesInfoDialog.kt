/*
 * Title-less information dialog whose only action is a button that dismisses it, with no label
 * text, callback or stored state.
 */
package playservices.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.res.ResourceIdsSecondary
import app.ui.binding.ButtonRowBinding

class GooglePlayServicesInfoDialog constructor(
    context: Context
) : Dialog(context, ResourceIdsSecondary.dialogTheme) {

    private val binding = ButtonRowBinding.inflate(layoutInflater)

    private fun onCloseClicked() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(binding.root)
        binding.actionButton.setOnClickListener { onCloseClicked() }

    }

}
