/*
 * Lets the user search time zones on the server and return one to the calling activity. Each edit
 * of the search box asks the fragment-scoped view model to search. The view model's LiveData
 * results replace the zones list, and the inner adapter reads that list by position. A tap on a
 * row serialises that zone with Gson, sets it as the activity's result together with resultBack =
 * true, and finishes the activity, so this fragment must be hosted by the activity whose caller
 * waits for that result.
 */
package timezone.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import com.google.gson.Gson
import tech.branozo.atto.network.timeZoneResponse.SearchTimeZoneResponse

/**
 * Time zone search for the time display options: typed text is searched on the server, and a
 * picked zone is handed back to the caller (result code 111, extras resultBack and timeZone as
 * JSON).
 */
class TimeZoneSearchFragment : Fragment() {

    /**
     * Scoped to this fragment, so results survive configuration changes but are not shared with
     * other screens.
     */
    private val viewModel: TimeZoneSearchViewModel by lazy {
        ViewModelProvider(this)[TimeZoneSearchViewModel::class.java]
    }

    /**
     * The adapter's only data source. Every result set replaces it wholesale, so rows and
     * positions always match the latest search.
     */
    private val zones = ArrayList<SearchTimeZoneResponse>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The whole screen is built in code: the search box above the list, in a vertical layout.
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val search = EditText(context).apply { hint = LocalizedLabels.translate("search") }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = ZoneAdapter()
        list.adapter = adapter
        root.addView(search)
        root.addView(list)
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every change, so each keystroke starts a new search with the full
                // current text.
                viewModel.search(s.toString())
            }
        })
        // Bound to the view's lifecycle, so updates stop when the view is destroyed and no stale
        // adapter is touched.
        viewModel.getResults().observe(viewLifecycleOwner) {
            zones.clear()
            zones.addAll(it)
            // A full refresh, since the whole list may have changed.
            adapter.notifyDataSetChanged()
        }
        return root
    }

    /**
     * Sets the result on the activity rather than the fragment, then finishes it; the caller reads
     * the zone back from the timeZone JSON extra.
     */
    private fun onZonePicked(zone: SearchTimeZoneResponse) {
        val data = Intent()
        data.putExtra("resultBack", true)
        data.putExtra("timeZone", Gson().toJson(zone))
        requireActivity().setResult(RESULT_TIME_ZONE, data)
        requireActivity().finish()
    }

    private inner class ZoneAdapter : RecyclerView.Adapter<ZoneAdapter.Holder>() {
        inner class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // 16 dp in pixels, truncated: at a density of 2.625 this is 42 px.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val zone = zones[position]
            // Null parts are dropped, so a city with no country shows only the city, and a zone
            // with neither shows an empty row.
            holder.view.text = listOfNotNull(zone.timezoneCity, zone.timezoneCountry).joinToString(", ")
            // Set on every bind, so a recycled row always picks the zone it now shows.
            holder.view.setOnClickListener { onZonePicked(zone) }
        }

        override fun getItemCount(): Int = zones.size
    }

    companion object {
        /** TimeOptionsActivity checks this result code. */
        const val RESULT_TIME_ZONE = 111
    }
}
