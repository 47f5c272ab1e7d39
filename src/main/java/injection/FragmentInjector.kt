package injection

import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/** Field injection of a fragment through the app's Dagger injectors. */
object FragmentInjector {
    fun inject(fragment: Fragment) = AndroidSupportInjection.inject(fragment)
}
