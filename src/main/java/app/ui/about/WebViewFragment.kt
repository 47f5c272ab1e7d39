/*
 * Displays a web page in a WebView, taking the toolbar title and target URL from the arguments
 * under "title" and "url". onViewCreated configures the WebView and installs a
 * ProgressWebViewClient that hides the progress bar when loading ends. It loads the URL only when
 * one was supplied. Hardware back presses first step back through the page history via a
 * main-looper handler, while the toolbar back button leaves through the activity.
 */
package app.ui.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import app.ui.base.BaseFragment
import app.ui.binding.WebViewPageBinding

class WebViewFragment : BaseFragment() {

    private var _binding: WebViewPageBinding? = null
    private val binding get() = _binding!!

    private fun handleBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Runs on the main thread. Message code 1 is the only one it acts on, and it is the code that
     * handleBackKey posts.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                binding.webView.goBack()
            }
        }
    }

    private fun handleBackKey(
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only the key-up half of a back press is consumed, so the key-down event still returns
        // false. It is consumed only when the page history has an earlier entry to go back to.
        return if (keyCode == KeyEvent.KEYCODE_BACK
            && event.action == KeyEvent.ACTION_UP
            && binding.webView.canGoBack()
        ) {
            handler.sendEmptyMessage(1)
            return true
        } else { // 如果不是按下回退键或webview不能回退，让事件继续传播
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WebViewPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val progressBar = binding.progressBar
        binding.toolbar.title.apply {
            text = arguments?.getString("title")
        }
        binding.toolbar.backButton.setOnClickListener(::handleBackClick)

        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                setSupportZoom(false)
                domStorageEnabled = true
            }
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            settings.builtInZoomControls = false
            // Compatibility mode lets a secure page load some insecure subresources rather than
            // blocking all of them.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE


            setOnKeyListener(::handleBackKey)

            webViewClient = ProgressWebViewClient(progressBar)
            val url = arguments?.getString("url")
            if (url != null) {
                loadUrl(url)
            }
        }
    }

    companion object {
        fun newInstance(): WebViewFragment {
            return WebViewFragment()
        }
    }
}
