/*
 * Shows a web page inside the app. A caller uses start to put a URL and a title into the launching
 * intent, and onCreate reads both back to title the toolbar and decide what to show. A missing URL
 * goes to the base activity's error message, and a URL that fails Android's web-URL pattern gets
 * an alert. Only a matching URL is loaded into the WebView. Back presses and the up button step
 * back through the WebView's own history before leaving, while the close item finishes the screen
 * at once.
 */
package org.belbezo.evc.android.ui.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.databinding.ViewIds
import app.common.listeners.ConfirmCallback
import app.ui.base.BaseActivity
import app.webview.WebViewFinisher
import app.webview.WebViewPageClient
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import org.belbezo.evc.android.dev.R

class WebViewActivity: BaseActivity()
{
    companion object
    {
        // Either argument may be null, and the extra keys used here must match the ones onCreate
        // reads, or the new screen finds no URL.
        fun start(parent: Activity, url: String?, title: String?)
        {
            val intent = Intent(parent, WebViewActivity::class.java)
            intent.putExtra("DocuSAFE:WebViewUrl", url)
            intent.putExtra("DocuSAFE:WebViewTitle", title)
            parent.startActivity(intent)
        }
    }
    
    var url: String? = null
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        intent.getStringExtra("DocuSAFE:WebViewTitle")
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // A missing title shows as empty text instead of failing.
            title = intent.getStringExtra("DocuSAFE:WebViewTitle") ?: ""
        }
        findViewById<CollapsingToolbarLayout>(ViewIds.collapse_toolbar).title = ""
        intent?.extras?.getString("DocuSAFE:WebViewUrl").also {
            url = it
            // A null URL means the intent carried no URL extra, for example when start was given
            // null.
            if(it==null) {
                showErrorMessage(null)
            } else if(!Patterns.WEB_URL.matcher(it).matches()) {
                showAlertWithCallback(callback = WebViewFinisher(this),
                    title = getString(R.string.app_name),
                    msg = getString(R.string.err_msg_invalid_url)
                )
            } else {
                val webview = findViewById<WebView>(ViewIds.webview)
                // The page client is set before loadUrl, so it is in place for the first load.
                webview.webViewClient = WebViewPageClient(this)
                it?.let {
                    webview.loadUrl(it)
                    webview.settings.javaScriptEnabled = true
                }
            }
        }
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Returns true for the two handled ids so the framework stops dispatching, and false for
        // any other id.
        var b = true
        when(item.itemId) {
            android.R.id.home -> {
                // The up arrow goes through onBackPressed, so it also steps back in web history
                // first.
                onBackPressed()
            }
            R.id.menu_close -> {
                finish()
            }
            else -> {
                b = false
            }
        }
        return b
    }
    
    override fun onBackPressed()
    {
        val webview = findViewById<WebView>(ViewIds.webview)
        // Goes back one page while the WebView has history, and otherwise passes the press to the
        // dispatcher for normal back handling.
        if(webview!=null && webview.canGoBack())
            findViewById<WebView>(ViewIds.webview)?.goBack()
        else
            onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Expects the toolbar menu to hold at least one item, since it changes the icon at index 0, so
     * call it after onCreateOptionsMenu has run.
     */
    fun styleToolbarForClose()
    {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)
        findViewById<MaterialToolbar>(ViewIds.toolbar)?.also { toolbar->
            toolbar.menu?.also {
                it.getItem(0).also {
                    it.setIcon(R.drawable.ic_close)
                }
            }
            toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, R.color.colorWhite))
            toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.context, R.color.colorBlack))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean
    {
        menuInflater.inflate(R.menu.menu_home, menu)
        // Returning true makes the menu inflated from menu_home visible.
        return true
    }
}
