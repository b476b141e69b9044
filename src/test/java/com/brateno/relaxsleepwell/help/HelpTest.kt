/*
 * Checks every row of the Help tab from a freshly launched app, including the report-a-problem
 * dialogs and purchase restore, and holds the shared steps that its tests and HelpScreensTest use.
 * openHelp launches the app, dismisses the first-run alert, opens the tab and drains the
 * started-activity queue, so each later clickRow returns only the intent its own tap started. Rows
 * are found by their displayed text after the whole list is laid out, and alerts by their fragment
 * tag. Each helper idles the main looper after a tap, so posted work has run before the result is
 * read.
 */
package com.brateno.relaxsleepwell.help

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.brateno.relaxsleepwell.AppHost
import com.brateno.relaxsleepwell.AppHost.db
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.DownloadActivity.DownloadAllActivity
import com.brateno.relaxsleepwell.activity.LinksActivity.LinksActivity
import com.brateno.relaxsleepwell.activity.MainActivity
import com.brateno.relaxsleepwell.activity.ManageStorage.ManageStorageActivity
import com.brateno.relaxsleepwell.activity.PDFopener.PDFOpenerActivity
import com.brateno.relaxsleepwell.activity.WebLink.WebLinkActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 9: every row of the Help tab. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    /**
     * Purchases held for restore stay on BillingClient between tests in the same JVM; clearing
     * them here keeps restorePurchasesMarksHeldItemsBought from leaking into other tests.
     */
    @After fun clearPurchases() = BillingClient.heldPurchases.clear()

    @Test fun everyRowOpensItsPage() {
        val (main, help) = openHelp()
        val s = { id: Int -> main.getString(id) }
        // Each entry pairs a row's string resource with the PDF asset it must open; assertPdf also
        // checks that the row text is passed as the title and that the asset exists.
        mapOf(R.string.help_about_glenn to "about_the_author.pdf", R.string.help_how_to_use to "How To Use This App.pdf",
            R.string.help_hypnosis to "ultimate-guide-to-self-hypnosis.pdf", R.string.help_solfeggio_chart to "Solfeggio Chart help.pdf",
            R.string.help_resources to "Useful Resources.pdf", R.string.help_purchase_problem to "Problems Restoring Purchases.pdf",
            R.string.links_celebrity_testimonials to "Celebrity Testimonials.pdf", R.string.help_disclaimer to "disclaimer.pdf"
        ).forEach { (row, pdf) -> assertPdf(clickRow(help, s(row)), pdf, s(row)) }
        // The chart row is tinted by its help_ name and opened by its links_ name.
        val chart = row(help, s(R.string.help_solfeggio_chart)).findViewById<ImageView>(R.id.imgvHelpTopic)
        // PorterDuffColorFilter compares by colour and mode, so this holds only if the icon got a
        // green SRC_ATOP tint.
        assertEquals(PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), chart.drawable.colorFilter)

        // The storage and links rows start their screens directly, with no dialog in between.
        assertEquals(ManageStorageActivity::class.java.name, clickRow(help, s(R.string.help_storage))!!.component!!.className)
        assertEquals(LinksActivity::class.java.name, clickRow(help, s(R.string.help_links))!!.component!!.className)
        assertWeb(clickRow(help, s(R.string.help_faq)), "http://www.author-site.example/faqs/index.html")
        assertWeb(clickRow(help, s(R.string.links_join_mailing)), "https://www.author-site.example/mailingandroid.html")

        // Share wraps an ACTION_SEND in a chooser, and the text it sends must begin with the store
        // URL followed by this package's name.
        val share = clickRow(help, s(R.string.links_share_app))!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://play.google.com/store/apps/details?id=" + main.packageName))

        // Download-all asks first: the tap starts nothing and shows an alert, only btnAlert2
        // starts DownloadAllActivity, and the alert is gone afterwards.
        assertNull(clickRow(help, s(R.string.help_down_all)))
        assertEquals(s(R.string.download_all_message), alertText(main, R.id.txtAlertMsg))
        tapAlert(main, R.id.btnAlert2)
        assertEquals(DownloadAllActivity::class.java.name, next()!!.component!!.className)
        assertNull(alert(main))

        clickRow(help, s(R.string.links_social))
        val social = ShadowDialog.getLatestDialog()
        // The social dialog is titled with the row's own text; picking an entry starts the web
        // screen and dismisses the dialog.
        assertEquals(s(R.string.links_social), social.findViewById<TextView>(R.id.txtDialog).text.toString())
        assertWeb(clickRow(social.findViewById(R.id.recyclerDialog), s(R.string.follow_twitter)), "https://www.twitter.com/sampleauthor")
        assertFalse(social.isShowing)

        clickRow(help, s(R.string.links_review))
        // Review goes through two dialogs in turn, a rating choice and then an accept button,
        // before the market details page for this package is started.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnLove).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnReviewAccept).performClick()
        assertEquals(Uri.parse("market://details?id=" + main.packageName), next()!!.data)

        // With the active network gone, link rows refuse with a toast and start nothing.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertNull(clickRow(help, s(R.string.help_faq)))
        assertEquals("No network available", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The Problem row opens a dialog whose FAQ button leads to the FAQ web page and closes it; its
     * report button opens a second dialog that will not send until the privacy box is ticked.
     */
    @Test fun reportNeedsThePrivacyCheck() {
        val (main, help) = openHelp()
        clickRow(help, main.getString(R.string.help_problem))
        val report = ShadowDialog.getLatestDialog()
        report.findViewById<View>(R.id.btnViewFAQ).performClick()
        assertWeb(next(), "http://www.author-site.example/faqs/index.html")
        assertFalse(report.isShowing)

        clickRow(help, main.getString(R.string.help_problem))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnReportProblem).performClick()
        val submit = ShadowDialog.getLatestDialog()
        // agree2 ticks the mailing-list box for the user, which the email body later reports as
        // Agree.
        submit.findViewById<View>(R.id.agree2).performClick()
        assertTrue(submit.findViewById<CheckBox>(R.id.checkBoxMailingList).isChecked)
        // Confirming before the privacy box is ticked shows an alert from the activity and starts
        // no email.
        submit.findViewById<View>(R.id.btnconfirm).performClick()
        AppHost.idle()
        assertEquals("Please accept Privacy Policy", alertText(main, R.id.txtAlertMsg))
        assertNull(next())
        tapAlert(main, R.id.btnAlert1)

        // With both boxes ticked, confirm starts a chooser around the email and closes the dialog;
        // the chooser's EXTRA_INTENT holds the message.
        submit.findViewById<View>(R.id.checkBoxPrivacyPolicy).performClick()
        submit.findViewById<View>(R.id.btnconfirm).performClick()
        val mail = next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        assertEquals("Privacy Policy accepted : Agree, Join mailing list : Agree", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(submit.isShowing)
    }

    @Test fun restorePurchasesMarksHeldItemsBought() {
        val (main, help) = openHelp()
        val sku = "com.binauralbeats.weight.loss"
        BillingClient.heldPurchases += Purchase("""{"productId":"$sku"}""")
        // Restore reads the held purchase and shows the alert; the in-memory list is polled until
        // it marks the item purchased, and the database is read once that has happened.
        clickRow(help, main.getString(R.string.help_purchase))
        AppHost.idleUntil("the restored alert") { alert(main) != null }
        assertEquals("PURCHASES RESTORED", alertText(main, R.id.txtAlertTitle))
        AppHost.idleUntil("the shared list to show the purchase") { utils.glennSongs!!.first { it.p_inapp_id == sku }.p_ispurchase == true }
        assertTrue(db { it.libraryData() }.any { it.p_inapp_id == sku })
    }
}

// Steps the Help area's tests (this file and HelpScreensTest) share: rows, alerts and started screens.

/** The next screen the app started, or null. */
fun next(): Intent? = shadowOf(AppHost.context as Application).nextStartedActivity

/** Lays out every row of [list] and returns the one showing [text]. */
fun row(list: RecyclerView, text: String): View {
    // The height of 20000 px lets every row be laid out at once: RecyclerView only creates views
    // for rows inside its bounds, so a row far down the Help list could be missing at
    // AppHost.itemTexts' 1920 px.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
    // Matches a TextView whose whole text equals text; first throws NoSuchElementException when no
    // laid-out row shows it.
    return (0 until list.childCount).map(list::getChildAt).first { text in AppHost.texts(it) }
}

/** Taps the row showing [text] (or its view [id]) and returns the screen it started. */
fun clickRow(list: RecyclerView, text: String, id: Int = 0): Intent? {
    // An id of 0 sends the tap to the row itself; otherwise it goes to that child view, which must
    // exist in the row.
    val row = row(list, text)
    (if (id == 0) row else row.findViewById(id)).performClick()
    AppHost.idle()
    // next() returns the oldest intent not yet read, so this is the tap's own screen only if the
    // queue was empty before it; null means the tap started nothing.
    return next()
}

/** The CustomAlertDialog on screen, if any. */
fun alert(a: FragmentActivity) = a.supportFragmentManager.findFragmentByTag("CustomAlertDialog") as DialogFragment?

/** Text of the alert's view [id] (txtAlertTitle, txtAlertMsg). */
fun alertText(a: FragmentActivity, id: Int) = alert(a)!!.view!!.findViewById<TextView>(id).text.toString()

/**
 * Throws if no CustomAlertDialog is showing; the 500 ms idle lets the work the button posts to the
 * main looper run before the caller checks.
 */
fun tapAlert(a: FragmentActivity, button: Int) {
    alert(a)!!.view!!.findViewById<View>(button).performClick()
    AppHost.idle()
}

/** Starts the app, closes the first-run alert and opens the Help tab the way the user does. */
fun openHelp(): Pair<MainActivity, RecyclerView> {
    // launch() resets the app's statics and waits until the 12 seeded items are listed, with the
    // first-run alert on screen for tapAlert to close.
    val main = AppHost.launch()
    tapAlert(main, R.id.btnAlert1)
    main.findViewById<View>(R.id.menu_help).performClick()
    AppHost.idle()
    // Each next() call takes one intent off the queue, so the loop empties it of the intents
    // started during launch and the tab change.
    while (next() != null) Unit
    return main to main.findViewById(R.id.recyclerHelp)
}

/**
 * Fails with a NullPointerException when nothing was started; the URL must travel in the "link"
 * extra.
 */
fun assertWeb(i: Intent?, link: String) {
    assertEquals(WebLinkActivity::class.java.name, i!!.component!!.className)
    assertEquals(link, i.getStringExtra("link"))
}

fun assertPdf(i: Intent?, pdf: String, name: String) {
    assertEquals(PDFOpenerActivity::class.java.name, i!!.component!!.className)
    assertEquals(pdf, i.getStringExtra("pdfname"))
    assertEquals(name, i.getStringExtra("name"))
    // Opening the asset throws if the named PDF is not bundled, so a row pointing at a missing
    // file fails here.
    AppHost.context.assets.open(pdf).close()
}
