/*
 * Shows one web page in a WebView, with the address passed by newInstance through fragment
 * arguments and read lazily into url. onViewCreated installs a client that shows the loader when a
 * page starts and hides it when the page finishes or reports an error, then enables JavaScript and
 * loads url. Resume and pause are forwarded to the WebView, and back presses step back through its
 * history before the base handling runs.
 */
package com.synelin.weezchat.presentation.main.page.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.hide
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.common.navigation.BackListener

@Layout(contentId = R.layout.fragment_webview)
class WebviewFragment : BaseFragment(), BackListener {

    companion object {
        const val URI_KEY = "webview.uri"

        fun newInstance(link: String): WebviewFragment {
            val fragment = WebviewFragment()
            fragment.arguments = Bundle().apply {
                putString(URI_KEY, link)
            }
            return fragment
        }
    }

    val url by lazy {
        // Throws when the arguments lack the key, as with a fragment built by its plain
        // constructor instead of newInstance; the first read happens at loadUrl in onViewCreated.
        arguments?.getString(URI_KEY) ?: throw IllegalArgumentException("URL not specified")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The client is set before loadUrl, so the first page's start and finish callbacks already
        // reach the loader.
        this.view!!.findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The nullable lookup with a safe call lets the layout lack a loader view, in
                // which case show and hide are skipped.
                this@WebviewFragment.view!!.findViewById<View?>(R.id.loader)?.show()

                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                this@WebviewFragment.view!!.findViewById<View?>(R.id.loader)?.hide()

                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                this@WebviewFragment.view!!.findViewById<View?>(R.id.loader)?.hide()

                super.onReceivedError(view, request, error)
            }
        }
        this.view!!.findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        this.view!!.findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    override fun onResume() {
        super.onResume()

        view!!.findViewById<WebView>(R.id.webView).onResume()
    }

    override fun onPause() {
        super.onPause()

        view!!.findViewById<WebView>(R.id.webView).onPause()
    }

    override fun onBackPressed(): Boolean {
        // Returns true after stepping back one entry in the WebView history; the base
        // onBackPressed decides only once no history is left.
        if (view!!.findViewById<WebView>(R.id.webView).canGoBack()) {
            view!!.findViewById<WebView>(R.id.webView).goBack()
            return true
        }

        return super.onBackPressed()
    }
}
