/*
 * Plain top-level functions that forward to the package's extension functions. Callers that need a
 * function reference or a non-receiver call get the same behaviour, since these wrappers add no
 * logic of their own.
 */
package app.extensions

import android.content.Context
import android.text.Spanned
import android.view.View

// The helpers of this package under the other call forms their callers use.

fun hideView(view: View) = view.hideView()

fun showView(view: View) = view.showView()

fun String.htmlToSpanned(): Spanned = htmlToSpanned(this)

fun normalizeForSearch(text: String): String = text.normalizeForSearch()

fun showToast(context: Context, message: String) = context.showToast(message)

fun roundToTwoDecimals(value: Float): Float = value.roundToTwoDecimals()

fun showPaywallSheet(fragmentManager: androidx.fragment.app.FragmentManager, planCode: String) =
    fragmentManager.showPaywallSheet(planCode)

fun <T> subscribeSingleWithCallbacks(single: io.reactivex.Single<T>, success: (T) -> Unit, error: (Throwable) -> Unit) =
    single.subscribeSingleWithCallbacks(success, error)

fun <T> subscribeObservableWithCallbacks(observable: io.reactivex.Observable<T>, success: (T) -> Unit, error: (Throwable) -> Unit) =
    observable.subscribeObservableWithCallbacks(success, error)

fun <T> enqueueWithCallbacks(call: retrofit2.Call<T>, success: (T) -> Unit, err: (Throwable) -> Unit) =
    call.enqueueWithCallbacks(success, err)

/**
 * This overload shares the enqueueWithCallbacks name but takes a Single and subscribes to it, so
 * its threading and network-state handling are those of subscribeSingleWithCallbacks.
 */
fun <T> enqueueWithCallbacks(single: io.reactivex.Single<T>, onSuccessBlock: (T) -> Unit, onErrorBlock: (Throwable) -> Unit) =
    single.subscribeSingleWithCallbacks(onSuccessBlock, onErrorBlock)

/**
 * The defaults match the extension: no tag and no back-stack entry unless asked.
 */
fun replaceFragment(
    fragmentManager: androidx.fragment.app.FragmentManager,
    fragmentContainerId: Int,
    fragment: androidx.fragment.app.Fragment,
    fragmentTag: String = "",
    addToBackStack: Boolean = false
) = fragmentManager.replaceFragment(fragmentContainerId, fragment, fragmentTag, addToBackStack)

fun normalizeWords(text: String): String = text.normalizeWords()

/**
 * Unlike the extension, fragmentTag and addToBackStack have no defaults here, so both must be
 * passed.
 */
fun addFragment(
    fragmentManager: androidx.fragment.app.FragmentManager,
    fragmentContainerId: Int,
    fragment: androidx.fragment.app.Fragment,
    fragmentTag: String,
    addToBackStack: Boolean
) = fragmentManager.addFragment(fragmentContainerId, fragment, fragmentTag, addToBackStack)

fun setVisibleWhen(view: View, predicate: () -> Boolean) = view.setVisibleWhen(predicate)
