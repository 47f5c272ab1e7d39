package app.model

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The time card entry screen that the timesheet, report and day views open to add or edit an
 * entry; its arguments travel in the bundle under "args".
 */
class NewTimeCardFragment : Fragment() {

    companion object {
        fun newInstance(args: NewTimeCardFragmentArgs): NewTimeCardFragment =
            NewTimeCardFragment().apply {
                arguments = Bundle().apply { putSerializable("args", args) }
            }

        fun create(args: NewTimeCardFragmentArgs): NewTimeCardFragment = newInstance(args)
    }
}
