/*
 * Lists the photos and videos of one conversation. It reads the conversation id from the launching
 * intent, observes that conversation's media through the activity-scoped ChatViewModel and, on a
 * successful result, fills a wrapping Flexbox grid with MediaAdapter. Tapping an item opens
 * ViewMediaActivity with the URL and a video flag derived from the URL's extension. The toolbar
 * offers only a back action, which finishes the screen.
 */
package com.solvinia.chat.ui.sharedmedia

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.solvinia.chat.R
import com.solvinia.chat.databinding.ActivitySharedMediaBinding
import com.solvinia.chat.network.ApiState
import com.solvinia.chat.network.Status
import com.solvinia.chat.ui.conversation.presentation.viewmedia.ViewMediaActivity
import com.solvinia.chat.ui.widgets.CustomToolbarView
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.viewmodels.ChatViewModel
import java.util.Locale

class SharedMediaActivity : AppCompatActivity() {

    /**
     * viewModels creates the ChatViewModel lazily and scopes it to this activity, so the getter
     * below returns the same instance across configuration changes.
     */
    private val viewModelDelegate = viewModels<ChatViewModel>()
    private val viewModel get() = viewModelDelegate.value
    private lateinit var binding: ActivitySharedMediaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharedMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the extra is missing, an empty id is passed to observeConversationMedia below.
        val conversationId = intent.getStringExtra("conversationId")

        initToolbar()

        viewModel.observeConversationMedia(conversationId ?: "")
            .observe(this, this::onMediaStateChanged)
    }

    private fun initToolbar() {
        val viewEntity = CustomToolbarView.ViewEntity(
            title = getString(R.string.shared_photos_and_videos),
            createButtonVisible = false,
            backClickListener = { finish() },
            createClickListener = {}
        )
        binding.appBarLayout.bind(viewEntity)
    }

    private fun onMediaStateChanged(state: ApiState<Any?>) {
        // Only a SUCCESS state with non-null data fills the list, and the data is cast to
        // List<String> without a check. The progress bar is hidden for every state, so any other
        // status also ends the loading indicator without showing items.
        if (state.status == Status.SUCCESS && state.data != null) {
            showMedia(state.data as List<String>)
        }
        binding.progressBar.gone()
    }

    private fun showMedia(list: List<String>) {
        // Each call installs a new layout manager and adapter, replacing whatever an earlier state
        // showed.
        val layoutManager = FlexboxLayoutManager(this).apply {
            // WRAP moves items onto a new row when the current one is full, and FLEX_START packs
            // them from the leading edge.
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        binding.rcvMedia.layoutManager = layoutManager
        binding.rcvMedia.adapter = MediaAdapter(this, list) { url ->
            startActivity(Intent(this, ViewMediaActivity::class.java).apply {
                putExtra("url", url)
                putExtra("isVideo", isVideoUrl(url))
            })
        }
    }

    private fun isVideoUrl(url: String) = VIDEO_EXTENSIONS.any { url.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT)) }

    companion object {
        private val VIDEO_EXTENSIONS = listOf(
            ".WEBM", ".MPG", ".MPEG", ".MPE", ".MPV",".OGG",
            ".MP4", ".M4V",
            ".AVI", ".WMV", ".MOV")
    }
}
