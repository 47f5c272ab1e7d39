/*
 * Builds its view in code rather than from a layout: a TextView centred in the fragment showing
 * the translated not_active label.
 */
package app.ui.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.LocalizedLabels

/**
 * Stands in the day view's place once the member's last entry of the day is deleted: the member
 * is not active that day.
 */
class UserNotActiveFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = LocalizedLabels.translate("not_active")
        }

    companion object {
        /**
         * The fragment takes no arguments, so newInstance and the constructor give the same
         * result.
         */
        fun newInstance(): UserNotActiveFragment = UserNotActiveFragment()
    }
}
