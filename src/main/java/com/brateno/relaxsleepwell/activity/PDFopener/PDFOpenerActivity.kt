/*
 * Activity that displays a PDF with the barteksc PDFView, sets the title from the "name" extra and
 * closes when the back arrow is tapped. openPDF reads the "fromPDFDownloaded" extra to decide
 * whether "pdfname" is an asset path or a file-system path. Both branches apply the same viewer
 * settings: vertical swiping, double-tap zoom, no annotations, no password, no scroll handle, zero
 * page spacing and pages fitted to the view width.
 */
package com.brateno.relaxsleepwell.activity.PDFopener

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.activity.BaseActivity
import java.io.File

class PDFOpenerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdfopener)
        // The "pdfname" extra is required. The non-null assertion throws before the title or the
        // back handler are set up.
        openPDF(intent.getStringExtra("pdfname")!!)
        var txtTitle = findViewById<TextView>(R.id.txtPDFTitle)
        // A missing "name" extra gives null, which leaves the title empty.
        txtTitle.text = intent.getStringExtra("name")
        findViewById<ImageView>(R.id.imgvBackArrowPDF).setOnClickListener {
            finish()
        }
    }

    private fun openPDF(pdfname: String) {
        findViewById<PDFView>(R.id.pdfView).visibility = View.VISIBLE
        // Only the value 1 selects the file branch. A missing extra defaults to 0, so any other
        // value treats pdfname as a path inside the app's assets.
        if (intent.getIntExtra("fromPDFDownloaded", 0) != 1) {
            findViewById<PDFView>(R.id.pdfView).fromAsset(pdfname)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                    // spacing between pages in dp. To define spacing color, set view background
                    .spacing(0)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load()
        } else {
            val file = File(pdfname)
            val uri = Uri.fromFile(file)
            findViewById<PDFView>(R.id.pdfView).fromUri(uri)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                    // spacing between pages in dp. To define spacing color, set view background
                    .spacing(0)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load()
        }
    }
}
