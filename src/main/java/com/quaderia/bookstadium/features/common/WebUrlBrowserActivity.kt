package com.quaderia.bookstadium.features.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.config.AppConfig
import com.quaderia.bookstadium.widget.TopBar
import com.quaderia.common.base.BaseActivity
import com.quaderia.common.base.BasePresenter

/**
 * Shows one web page under a title in the top bar: the page at the given URL, or, when the URL is
 * empty, the given HTML content (relative links in it resolve against the API host). Links open
 * inside the screen, and Back goes back through them before it closes the screen.
 */
class WebUrlBrowserActivity : BaseActivity<BasePresenter<*>>() {

    private lateinit var webView: WebView

    override fun getLayoutResId() = R.layout.activity_web_url_browser

    override fun initViews(savedInstanceState: Bundle?) {
        val topBar = findViewById<TopBar>(R.id.top_bar)
        topBar.setCenterText(intent.getStringExtra(KEY_TITLE))
        topBar.setOnLeftClickListener(View.OnClickListener { onBackPressed() })
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Without a client of its own a WebView hands every link to the system browser.
        webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        val url = intent.getStringExtra(KEY_URL)
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        } else {
            webView.loadDataWithBaseURL(AppConfig.HOST, intent.getStringExtra(KEY_CONTENT) ?: "",
                    "text/html", "utf-8", null)
        }
    }

    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            webView.stopLoading()
            webView.destroy()
        }
        super.onDestroy()
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_CONTENT = "content"

        /**
         * Opens the page at [url] under [title]; when [url] is null or empty, shows the HTML
         * [content] instead.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String?, title: String?, content: String? = null) {
            context.startActivity(intent(context, url, title, content))
        }

        /** As the Context form, started from a fragment. Does nothing for a fragment that is not attached. */
        @JvmStatic
        @JvmOverloads
        fun start(fragment: Fragment, url: String?, title: String?, content: String? = null) {
            val context = fragment.context ?: return
            fragment.startActivity(intent(context, url, title, content))
        }

        private fun intent(context: Context, url: String?, title: String?, content: String?): Intent =
                Intent(context, WebUrlBrowserActivity::class.java)
                        .putExtra(KEY_URL, url)
                        .putExtra(KEY_TITLE, title)
                        .putExtra(KEY_CONTENT, content)
    }
}
