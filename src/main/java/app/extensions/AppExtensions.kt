/*
 * Shared Android and RxJava helpers for fragment transactions, constraint changes, text watching,
 * duration text, custom snackbars and text normalisation. The Rx and Retrofit request helpers all
 * report results through updateNetworkState, which sets App.networkAvailable and posts a
 * ConnectionStateEvent on the app event bus. Any screen listening there learns about connectivity
 * as a side effect of ordinary requests. The Rx helpers subscribe on the I/O scheduler and deliver
 * results on the Android main thread.
 */
package app.extensions

import io.reactivex.disposables.Disposable
import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.config.LocalizedLabels
import app.events.ConnectionStateEvent
import app.paywall2.PaywallBottomSheet
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import utils.KeyboardUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import retrofit2.Response
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt
import androidx.transition.TransitionManager
import retrofit2.HttpException
import tech.branozo.atto.application.App

/**
 * fragmentTag only names the back-stack entry, and only when addToBackStack is true. The fragment
 * itself is added without a tag, so findFragmentByTag will not find it by this value.
 */
fun FragmentManager.addFragment(
  fragmentContainerId: Int,
  fragment: Fragment,
  fragmentTag: String = "",
  addToBackStack: Boolean = false
) {
  // Any exception thrown while building or committing the transaction is swallowed, so a failed
  // add is silent.
  try {
    val transaction: FragmentTransaction = beginTransaction().add(fragmentContainerId, fragment)
    if (addToBackStack)
      transaction.addToBackStack(fragmentTag)
    transaction.commit()
  } catch (e: java.lang.Exception) {
  }
}

/**
 * commitAllowingStateLoss lets the replace go through even after state has been saved, in which
 * case the change can be lost if the activity is later restored.
 */
fun FragmentManager.replaceFragment(
  fragmentContainerId: Int,
  fragment: Fragment,
  fragmentTag: String = "",
  addToBackStack: Boolean = false
) {
  // This uses a different commit call from addFragment. Failures are swallowed here too.
  try {
    val transaction: FragmentTransaction = beginTransaction().replace(fragmentContainerId, fragment)
    if (addToBackStack)
      transaction.addToBackStack(fragmentTag)
    transaction.commitAllowingStateLoss()
  } catch (e: java.lang.Exception) {
  }
}

/**
 * The start and end sides are first cleared, then tied to the same sides of this layout with no margin.
 * The layout applies the set after the TransitionManager.beginDelayedTransition call.
 */
fun ConstraintLayout.pinToLayoutEdges(item: View) {
  val set = ConstraintSet()
  // clone copies the current constraints of every child, so applying the set changes only the
  // item's horizontal links.
  set.clone(this)
  set.clear(item.id, ConstraintSet.START)
  set.clear(item.id, ConstraintSet.END)
  set.connect(item.id, ConstraintSet.START, id, ConstraintSet.START, 0)
  set.connect(item.id, ConstraintSet.END, id, ConstraintSet.END, 0)
  TransitionManager.beginDelayedTransition(this)
  set.applyTo(this)
}

/**
 * Unlike pinToLayoutEdges, the existing side connections are not cleared first. Only the end side gets
 * the dp margin, converted to pixels.
 */
fun ConstraintLayout.pinToLayoutEdgesWithMargin(context: Context, item: View, marginInDp: Float) {
  val set = ConstraintSet()
  set.clone(this)
  // connect replaces the existing link on the same side, while every other cloned constraint stays
  // as it was.
  set.connect(item.id, ConstraintSet.START, id, ConstraintSet.START, 0)
  set.connect(
    item.id, ConstraintSet.END, id, ConstraintSet.END, KeyboardUtils.convertDpToPx(
      marginInDp, context = context
    )
  )
  TransitionManager.beginDelayedTransition(this)
  set.applyTo(this)
}

/**
 * This updates the global flag before posting, so subscribers that read App.networkAvailable see
 * the new value.
 */
private fun updateNetworkState(isAvailable: Boolean) {
  App.networkAvailable = isAvailable
  App.instance.eventBus.post(ConnectionStateEvent(isAvailable))
}

/**
 * Each call adds another watcher that is never removed, so calling this twice on one field fires
 * both callbacks.
 */
fun EditText.onAfterTextChanged(afterTextChanged: (String) -> Unit) {
  this.addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
      // A null Editable reaches the callback as the text "null", because Kotlin's toString on a
      // null receiver returns that.
      afterTextChanged.invoke(editable.toString())
    }

    override fun beforeTextChanged(
      charSequence: CharSequence?,
      start: Int, count: Int, after: Int
    ) {
      // We don't use beforeTextChanged
    }

    override fun onTextChanged(
      charSequence: CharSequence?,
      start: Int, before: Int, count: Int
    ) {
      // We don't use onTextChanged
    }
  })
}

/**
 * The upstream work runs on the scheduler given to K, and the callbacks run on the one given to z.
 * Any success marks the network as available before the success callback runs.
 */
fun <T> Observable<T>.subscribeObservableWithCallbacks(
  success: (T) -> Unit,
  error: (Throwable) -> Unit
): Disposable = this.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    .subscribe(
        { updateNetworkState(true); success.invoke(it) },
        {
      // Connection failures and timeouts only mark the network as down, and other IOExceptions are
      // dropped. In both cases the error callback never runs, so callers see only non-I/O errors.
      if (it is ConnectException) updateNetworkState(false)
      else if (it is SocketTimeoutException) updateNetworkState(false)
      else if (it is UnknownHostException || it is IOException) {
        // other I/O failures are not reported
      } else error.invoke(it)
    }
    )

/**
 * Same routing as the Observable helper. A Single succeeds at most once, so the network is marked
 * up at most once per subscription.
 */
fun <T> Single<T>.subscribeSingleWithCallbacks(
  success: (T) -> Unit,
  error: (Throwable) -> Unit
): Disposable {
  // The caller owns the returned Disposable and must dispose it to stop callbacks after its screen
  // goes away.
  return this.subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(
      { updateNetworkState(true); success.invoke(it) },
      {
    // ConnectException and SocketTimeoutException are both IOExceptions. They must be tested
    // before the IOException branch, or they would be dropped without marking the network as down.
    if (it is ConnectException) updateNetworkState(false)
    else if (it is SocketTimeoutException) updateNetworkState(false)
    else if (it is UnknownHostException || it is IOException) {
      // other I/O failures are not reported
    } else error.invoke(it)
  }
    )
}

fun <T> retrofit2.Call<T>.enqueueWithCallbacks(
  success: (T) -> Unit,
  err: (Throwable) -> Unit
) {
  // On Android, Retrofit delivers these callbacks on the main thread by default.
  this.enqueue(object : retrofit2.Callback<T> {
    // A successful response with a null body marks the network as up but calls neither callback. A
    // non-success status is passed to err as an HttpException.
    override fun onResponse(call: retrofit2.Call<T>, response: Response<T>) {
      // isSuccessful means a status code in the 200 to 299 range.
      if (response.isSuccessful) {
        updateNetworkState(true)
        response.body()?.let {
          success.invoke(it)
        }
      } else err.invoke(HttpException(response))
    }
    // Failures are routed the same way as in the Rx helpers: I/O errors never reach err.
    override fun onFailure(call: retrofit2.Call<T>, t: Throwable) {
      // The checks run in the same order as in the Rx helpers, for the same reason.
      if (t is ConnectException) updateNetworkState(false)
      else if (t is SocketTimeoutException) updateNetworkState(false)
      else if (t is UnknownHostException || t is IOException) {
        // other I/O failures are not reported
      } else err.invoke(t)
    }
  })
}

/**
 * "09:30" gets ":00" and becomes "09:30:00". Any other number of colon-separated parts is returned
 * unchanged.
 */
fun String.appendSecondsIfMissing(): String = if (split(":").size == 2) "$this:00" else this

/**
 * Returns one formatted string per date in the same order; an empty list gives an empty list.
 */
fun List<Date>.formatDates(format: String): List<String> =
  map { formatDate(date = it, format = format) }

fun Context.showToast(message: String) {
  Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Compact mode separates block elements with single line breaks instead of blank lines.
 */
fun htmlToSpanned(text: String): Spanned =
  HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)

/**
 * Splits a millisecond span into whole hours, minutes and seconds, dropping leftover millis. For
 * example, 3_723_000 gives "01:02:03", and -3_723_000 gives "-01:02:03".
 */
fun formatDurationHms(durationMillis: Long): String {
  // Long division truncates toward zero, so each part keeps the sign of the input. Each later line
  // removes the larger units already counted, and the last division drops the leftover
  // milliseconds.
  val hours = durationMillis / (1_000 * 60 * 60)
  val minutes = (durationMillis - hours * (1_000 * 60 * 60)) / (1_000 * 60)
  val seconds = (durationMillis - hours * (1_000 * 60 * 60) - minutes * (1_000 * 60)) / 1_000

  var h = hours
  var m = minutes
  var s = seconds
  var isNegative = false

  // With a negative input, all three parts come out zero or negative, so the sign is shown once in
  // front and each part is printed as its absolute value.
  if (h < 0 || m < 0 || s < 0) {
    isNegative = true
    h = abs(h)
    m = abs(m)
    s = abs(s)
  }

  // Pads to two digits only, so 100 or more hours print in full. For example, 360_000_000 gives
  // "100:00:00".
  val hourPrefix = if (h < 10) "0" else ""
  val minutePrefix = if (m < 10) "0" else ""
  val secondPrefix = if (s < 10) "0" else ""

  return (if (isNegative) "-"
  else "") + "$hourPrefix$h:$minutePrefix$m:$secondPrefix$s"
}

/**
 * Only nonzero leading units are printed. For example, 3_723_000 gives "1h 02m 03s", 63_000 gives
 * "1m 03s", and 5_000 gives "5s".
 */
fun formatDurationShort(durationMillis: Long): String {
  val hours = durationMillis / (1_000 * 60 * 60)
  val minutes = (durationMillis - hours * (1_000 * 60 * 60)) / (1_000 * 60)
  val seconds = (durationMillis - hours * (1_000 * 60 * 60) - minutes * (1_000 * 60)) / 1_000

  var h = hours
  var m = minutes
  var s = seconds
  var isNegative = false

  if (h < 0 || m < 0 || s < 0) {
    isNegative = true
    h = abs(h)
    m = abs(m)
    s = abs(s)
  }

  // Hours are never padded in this format.
  val hourPrefix = if (h < 10) "" else ""
  // Minutes and seconds get a zero pad only when a larger unit is printed before them, so a lone
  // value is never padded.
  val minutePrefix = if (m < 10 && h > 0) "0" else ""
  val secondPrefix = if (s < 10 && m > 0) "0" else ""

  // Starts from seconds alone and is overwritten by the longer forms when minutes or hours are
  // nonzero, so the last matching case wins. For example, 61_000 gives "1m 01s", and -63_000 gives
  // "-1m 03s".
  var formattedString = "$secondPrefix$s" + "s"
  // This tests the signed minutes and hours, so a negative span keeps the same layout as its
  // positive twin.
  if (minutes != 0L) { formattedString = "$minutePrefix$m" + "m $secondPrefix$s" + "s" }
  if (hours != 0L) { formattedString = "$hourPrefix$h" + "h $minutePrefix$m" + "m $secondPrefix$s" + "s" }

  return if (isNegative) "-$formattedString" else formattedString
}

/**
 * Scales by 100 and rounds half up before dividing back. For example, 1.236f gives 1.24f. Double
 * rounding here saturates instead of overflowing on very large values.
 */
fun Float.roundToTwoDecimals(): Float =
  (this * 100.0).roundToInt() / 100.0f

/**
 * The snackbar message is empty and its own text is hidden, so all visible content comes from the
 * custom layout. duration takes Snackbar's LENGTH_ constants or a time in milliseconds.
 */
fun showInfoSnackbar(context: Context, parent: View, title: String, subtitle: String? = null, duration: Int) {
  val snackbar = Snackbar.make(parent, "", duration)
  snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
  // Inflated with no parent, so the root's layout params are set only when addView attaches it
  // below.
  val customView = LayoutInflater.from(context).inflate(LayoutRes.customSnackbar, null)
  val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
  customView.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableRes.snackbarInfoBackground)
  val textView = snackbarLayout.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
  // The snackbar's own text is hidden but still takes up its space, and the custom view is
  // inserted at index 0 in front of it.
  textView.visibility = View.INVISIBLE
  // Padding is removed so the custom background reaches the snackbar's edges.
  snackbarLayout.setPadding(0, 0, 0, 0)
  val contentTextView = customView.findViewById<View>(ResourceIds.snackbarTitle) as TextView
  val subtitleTextView = customView.findViewById<View>(ResourceIds.snackbarSubtitle) as TextView
  contentTextView.text = title
  // The cast requires the title's parent in customSnackbar to be a LinearLayout; any other parent
  // type throws ClassCastException.
  val contentParams = contentTextView.layoutParams as LinearLayout.LayoutParams
  // With no subtitle, the title gets a 16dp margin on all sides. With a subtitle, the bottom
  // margin is zero so the subtitle sits right under the title.
  if (subtitle == null) {
    val value = KeyboardUtils.convertDpToPx(16f, context = context)
    contentParams.setMargins(value, value, value, value)
    contentTextView.layoutParams = contentParams
  } else {
    subtitleTextView.visibility = View.VISIBLE
    subtitleTextView.text = subtitle
    val value = KeyboardUtils.convertDpToPx(16f, context = context)
    contentParams.setMargins(value, value, value, 0)
    contentTextView.layoutParams = contentParams
  }
  snackbarLayout.addView(customView, 0)
  snackbar.show()
}

/**
 * Built the same way as showInfoSnackbar, except for the background drawable. subtitle has no
 * default here, so callers must pass null explicitly.
 */
fun showErrorSnackbar(context: Context, parent: View, title: String, subtitle: String?, duration: Int) {
  val snackbar = Snackbar.make(parent, "", duration)
  snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
  val customView = LayoutInflater.from(context).inflate(LayoutRes.customSnackbar, null)
  val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
  customView.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableRes.snackbarErrorBackground)
  val textView = snackbarLayout.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
  textView.visibility = View.INVISIBLE
  snackbarLayout.setPadding(0, 0, 0, 0)
  val contentTextView = customView.findViewById<View>(ResourceIds.snackbarTitle) as TextView
  val subtitleTextView = customView.findViewById<View>(ResourceIds.snackbarSubtitle) as TextView
  contentTextView.text = title
  val contentParams = contentTextView.layoutParams as LinearLayout.LayoutParams
  if (subtitle == null) {
    val value = KeyboardUtils.convertDpToPx(16f, context = context)
    contentParams.setMargins(value, value, value, value)
    contentTextView.layoutParams = contentParams
  } else {
    subtitleTextView.visibility = View.VISIBLE
    subtitleTextView.text = subtitle
    val value = KeyboardUtils.convertDpToPx(16f, context = context)
    contentParams.setMargins(value, value, value, 0)
    contentTextView.layoutParams = contentParams
  }
  snackbarLayout.addView(customView, 0)
  snackbar.show()
}

fun FragmentManager.showPaywallSheet(planCode: String) {
  // Each call shows a new sheet, even if one with this tag is already open.
  return PaywallBottomSheet.newInstance(planCode).show(this, "PaywallBottomSheetDialog")
}

/**
 * lowercase() without a locale uses root rules. For example, "hELLO wORLD" gives "Hello world".
 */
fun String.normalizeForSearch(): String {
  val currentLocale = LocalizedLabels.instance.getCurrentLocale()
  // Only the first character is upper-cased, using the current app locale.
  return this.lowercase().capitalize(currentLocale)
}

/**
 * Each space-separated word is capitalized. Repeated spaces stay as they are, and only the outer
 * whitespace is trimmed.
 */
fun String.normalizeWords(): String {
  // Example: "jOHN  smith " is lower-cased and split on single spaces into "john", "", "smith",
  // "". Each part is capitalized and rejoined, and the trim gives "John  Smith".
  val normalizeString = this.lowercase()
  val diacexp = normalizeString
    .split(" ")
    .joinToString(" ") {
      it.capitalize(LocalizedLabels.instance.getCurrentLocale())
    }
  return diacexp.trim()
}
