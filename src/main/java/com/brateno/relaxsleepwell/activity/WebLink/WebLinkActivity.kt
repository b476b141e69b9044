/*
 * Shows a web page whose address and name arrive as intent extras. onCreate reads both extras, and
 * loadWebpage then enables JavaScript, starts loading and installs a WebViewClient through
 * pageLoadStatus. That client opens a cancelable progress dialog from BaseActivity when a page
 * starts, and dismisses it when the page finishes.
 */
package com.brateno.relaxsleepwell.activity.WebLink

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_web_link.*

class WebLinkActivity : BaseActivity() {

    lateinit var title : String
    lateinit var link : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_link)

         title = intent.getStringExtra("name")
         link  = intent.getStringExtra("link")

        loadWebpage(link)

        Log.i("link",link)
    }


    fun loadWebpage(link : String){
        val webSettings = webView.getSettings()
        webSettings.javaScriptEnabled = true
        try {
            webView.loadUrl(link)
            // Each call replaces the WebView's client with a new anonymous one, so only the latest
            // callbacks stay active.
            pageLoadStatus()
        }catch (e: UnsupportedOperationException){
            e.printStackTrace()
        }
    }

    fun pageLoadStatus(){
        webView.webViewClient = object : WebViewClient(){

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // A dialog is created only while progDialog is null, so redirects that start
                // further pages don't stack dialogs. The !! calls below assume showProgDialog has
                // assigned it.
                if (progDialog == null) {
                    showProgDialog("Loading...")
                    progDialog!!.setCanceledOnTouchOutside(true)
                    progDialog!!.setCancelable(true)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                dismissProgDialog()

            }
        }
    }
}
