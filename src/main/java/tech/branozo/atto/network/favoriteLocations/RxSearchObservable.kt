/*
 * Turns every text edit in an EditText into a stream of the field's full current text.
 */
package tech.branozo.atto.network.favoriteLocations

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import io.reactivex.Observable

import io.reactivex.subjects.PublishSubject

object RxSearchObservable {

    fun fromView(searchView: EditText): Observable<String> {

        // A PublishSubject replays nothing, so edits made before a subscriber attaches are lost.
        // The stream never completes.
        val subject = PublishSubject.create<String>()

        searchView.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                subject.onNext(s.toString())
            }

        })

        return subject
    }
}
