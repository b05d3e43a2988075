/*
 * Shows a web page in a WebView. onCreateView inflates the layout, takes the address from the
 * fragment's "url" argument, or a fixed default when that argument is absent, then turns on
 * JavaScript and starts loading.
 */
package app.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.midazo.kunkhmer.R

class LiveDetailFragment : Fragment() {

    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing attachToRoot as false is required here, because the fragment manager attaches
        // the returned view to container itself.
        rootView = inflater.inflate(R.layout.fragment_live_detail, container, false)
        val image_url = arguments?.getString("image_url")
        val title = arguments?.getString("title")
        val description = arguments?.getString("description")
        // The default applies both when there are no arguments and when the "url" key is missing.
        val url =
            arguments?.getString("url") ?: "https://youtu.be/SyheySKTg-U?si=RCK3NV6AgSKEV6cM"

        val webView = rootView!!.findViewById<WebView>(R.id.webView)
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // With a plain WebViewClient set, links the user taps load in this WebView instead of
        // going to an external browser.
        webView.webViewClient = WebViewClient()
        // Loading runs asynchronously, so the view is returned before the page finishes.
        webView.loadUrl(url)
        return rootView
    }

    override fun onStart() {
        super.onStart()
    }
}
