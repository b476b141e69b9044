/*
 * Shows a scrollable list of help topics and turns each tap into an action: opening a bundled PDF,
 * an in-app web page, another screen, a share sheet or one of several dialogs. Taps are dispatched
 * by comparing the tapped topic's text with string resources, so which action runs does not depend
 * on the topic's position. The review, problem and submit dialogs all live in the single
 * currentDialog field, and each step dismisses the current dialog before the next one replaces it.
 * The purchase topic creates a BillingManager with this fragment as its billing_interface
 * callback. When setup finishes, purchases are queried, and onPurchasesUpdated hands each purchase
 * to a background task, observes the DAO query and shows a confirmation.
 */
package com.brateno.relaxsleepwell.fragment.HelpFragment

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.billingclient.api.Purchase
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.SharedPreferences.SharedPref
import com.brateno.relaxsleepwell.Utils.BillingManager
import com.brateno.relaxsleepwell.Utils.CustomAlertDialog
import com.brateno.relaxsleepwell.Utils.billing_interface
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.DownloadActivity.DownloadAllActivity
import com.brateno.relaxsleepwell.activity.LinksActivity.DialogRecycler
import com.brateno.relaxsleepwell.activity.LinksActivity.LinksActivity
import com.brateno.relaxsleepwell.activity.ManageStorage.ManageStorageActivity
import com.brateno.relaxsleepwell.activity.PDFopener.PDFOpenerActivity
import com.brateno.relaxsleepwell.activity.WebLink.WebLinkActivity
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.fragment.Store_Fragment.HelpRecycler

import org.jetbrains.anko.doAsync
import org.json.JSONObject

/**
 * Implements HelpRecycler.ItemClickListener itself, but the adapter built in onCreateView gets its
 * own anonymous listener. View.OnClickListener serves the problem-report dialogs, and
 * billing_interface serves the purchase-restore callbacks.
 */
class Help : Fragment(), HelpRecycler.ItemClickListener, View.OnClickListener, billing_interface {

    /**
     * Consent flags read by the btnconfirm branch of onClick. privacyPolicy must be true for a
     * report to be sent, while mailinglist only chooses the second value passed to sendReportMail.
     */
    var privacyPolicy: Boolean = false
    var mailinglist: Boolean = false

    override fun onItemClick(view: View, position: Int) {
    }

    /**
     * Holds the dialog built most recently by one of the show methods. Because it is lateinit,
     * reading it before any show method has run throws UninitializedPropertyAccessException.
     */
    lateinit var currentDialog: Dialog
    /**
     * Assigned only when the purchase topic is tapped while online. onBillingClientSetupFinished
     * reads it, so that callback depends on this assignment having happened first.
     */
    lateinit var billingManager: BillingManager
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment's container attaches the returned
        // view itself.
        val view = inflater.inflate(com.brateno.relaxsleepwell.R.layout.fragment_help, container, false)
        utils().changeBackground(
            activity!!, view.findViewById<ConstraintLayout>(com.brateno.relaxsleepwell.R.id.constraintHelpFragment),
            com.brateno.relaxsleepwell.R.drawable.help_background
        )

        // Topic texts and their images both go to HelpRecycler. The click handler uses position
        // only to index helpTopic, then works from the text it finds there.
        val helpTopic = resources.getStringArray(com.brateno.relaxsleepwell.R.array.helpTopic)
        val helpImages = resources.obtainTypedArray(com.brateno.relaxsleepwell.R.array.helpImages)
        val recyclerView = view.findViewById<RecyclerView>(com.brateno.relaxsleepwell.R.id.recyclerHelp)
        recyclerView.layoutManager = LinearLayoutManager(activity!!)
        val helpRecycler = HelpRecycler(helpTopic, helpImages, activity!!)
        // The tapped topic's text is compared with each string resource in turn, and the first
        // equal branch runs. A topic matching none does nothing, since the when has no else.
        // Renaming a topic in the array without renaming the matching string silently disables its
        // action.
        helpRecycler.mClickListener = object : HelpRecycler.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                Log.i("clicked", helpTopic[position])
                when {
                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_about_glenn) -> {
                        // Every PDF topic launches PDFOpenerActivity with the same two extras:
                        // pdfname, the file to open, and name, a title taken from the same string
                        // used for matching.
                        startActivity(
                                Intent(activity, PDFOpenerActivity::class.java)
                                        .putExtra("pdfname", "about_the_author.pdf")
                                        .putExtra("name", resources.getString(com.brateno.relaxsleepwell.R.string.help_about_glenn))
                        )
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_purchase) -> {
                        if (utils().isOnline(activity!!)) {
                            // Creating the BillingManager is the whole action here, and results
                            // arrive later through this fragment's billing_interface methods. It
                            // is passed as this@Help because plain this would be the anonymous
                            // listener object.
                            billingManager = BillingManager(activity!!, activity!!, this@Help)
                        } else {
                            utils().showNoNetworkDialog(activity!!)
                        }
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_purchase_problem) -> {
                        startActivity(
                                Intent(activity, PDFOpenerActivity::class.java)
                                        .putExtra("pdfname", "Problems Restoring Purchases.pdf")
                                        .putExtra("name", resources.getString(com.brateno.relaxsleepwell.R.string.help_purchase_problem))
                        )
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_storage) -> {
                        startActivity(Intent(activity, ManageStorageActivity::class.java))
                    }

                    // Opens the problem dialog, whose buttons report back to onClick.
                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_problem) -> showDialog()

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_faq) -> {
                        // Web topics check connectivity first. When offline, only the no-network
                        // dialog appears and no activity is started.
                        if (utils().isOnline(activity!!))
                            startActivity(
                                    Intent(activity, WebLinkActivity::class.java)
                                            .putExtra("name", "FAQs")
                                            .putExtra("link", "http://www.author-site.example/faqs/index.html")
                            )
                        else {
                            utils().showNoNetworkDialog(activity!!)
                        }
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_how_to_use) -> {
                        startActivity(
                                Intent(activity, PDFOpenerActivity::class.java)
                                        .putExtra("pdfname", "How To Use This App.pdf")
                                        .putExtra("name", resources.getString(com.brateno.relaxsleepwell.R.string.help_how_to_use))
                        )
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.links_review) -> {
                        showReviewDialog1()
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_hypnosis) -> {
                        startActivity(
                                Intent(activity, PDFOpenerActivity::class.java)
                                        .putExtra("pdfname", "ultimate-guide-to-self-hypnosis.pdf")
                                        .putExtra("name", resources.getString(com.brateno.relaxsleepwell.R.string.help_hypnosis))
                        )
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_links) -> {
                        startActivity(Intent(activity, LinksActivity::class.java))
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_resources) -> {
                        startActivity(
                                Intent(activity, PDFOpenerActivity::class.java)
                                        .putExtra("pdfname", "Useful Resources.pdf")
                                        .putExtra("name", resources.getString(com.brateno.relaxsleepwell.R.string.help_resources))
                        )
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_disclaimer) -> {
                        startActivity(
                                Intent(activity, PDFOpenerActivity::class.java)
                                        .putExtra("pdfname", "disclaimer.pdf")
                                        .putExtra("name", resources.getString(com.brateno.relaxsleepwell.R.string.help_disclaimer))
                        )
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.help_down_all) -> {
                        openDialogForDownload()
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.links_share_app) -> {
                        // The shared text is the store page URL built from the running package
                        // name, a blank line, and then the ios_app_link string. The chooser asks
                        // the user to pick the target app on each share.
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(
                                Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + context?.packageName + "\n \n " + resources.getString(com.brateno.relaxsleepwell.R.string.ios_app_link)
                            )
                            type = "text/plain"
                        }
                        startActivity(Intent.createChooser(sendIntent, "Share via"))
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.links_social) -> {
                       // Reuses the generic list dialog, passing the social media heading, header
                       // image and the topic and image arrays.
                       showDialog(
                            com.brateno.relaxsleepwell.R.string.links_social,
                            com.brateno.relaxsleepwell.R.drawable.social_media,
                            com.brateno.relaxsleepwell.R.array.socialMediaTopic,
                            com.brateno.relaxsleepwell.R.array.socialMediaImages
                        )
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.links_join_mailing) -> {
                        if (utils().isOnline(activity!!))
                            startActivity(
                                    Intent(activity!!, WebLinkActivity::class.java)
                                            .putExtra("name", "Mailing List")
                                            .putExtra("link", "https://www.author-site.example/mailingandroid.html")
                            )
                        else {
                            utils().showNoNetworkDialog(activity!!)
                        }
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.links_celebrity_testimonials) -> {
                        startActivity(
                                Intent(activity!!, PDFOpenerActivity::class.java)
                                        .putExtra("pdfname", "Celebrity Testimonials.pdf")
                                        .putExtra("name", resources.getString(com.brateno.relaxsleepwell.R.string.links_celebrity_testimonials))
                        )
                    }

                    helpTopic[position] == getString(com.brateno.relaxsleepwell.R.string.links_solfeggio_chart) -> {
                        startActivity(
                                Intent(activity!!, PDFOpenerActivity::class.java)
                                        .putExtra("pdfname", "Solfeggio Chart help.pdf")
                                        .putExtra("name", resources.getString(com.brateno.relaxsleepwell.R.string.links_solfeggio_chart))
                        )
                    }

                }
            }
        }
        recyclerView.adapter = helpRecycler
        return view
    }

    /**
     * Builds a one-off AlertDialog holding a header and a list. heading and image are resource ids
     * for the header, while arraytopic and arrayimage are array resource ids that feed
     * DialogRecycler. The dialog is kept in a local variable rather than currentDialog, so opening
     * it leaves the report dialogs' shared field untouched.
     */
    fun showDialog(heading: Int, image: Int, arraytopic: Int, arrayimage: Int) {
        val builder =
            AlertDialog.Builder(activity!!)
        val viewdialog = layoutInflater.inflate(com.brateno.relaxsleepwell.R.layout.dialog_glen_social, null)
        builder.setView(viewdialog)
        val socialMediaTopic = resources.getStringArray(arraytopic)
        val socialMediaImages = resources.obtainTypedArray(arrayimage)
        val recyclerView = viewdialog.findViewById<RecyclerView>(com.brateno.relaxsleepwell.R.id.recyclerDialog)
        val txtHeader = viewdialog.findViewById<TextView>(com.brateno.relaxsleepwell.R.id.txtDialog)
        val imgHeader = viewdialog.findViewById<ImageView>(com.brateno.relaxsleepwell.R.id.imgvDialog)
        txtHeader.setText(heading)
        imgHeader.setImageResource(image)
        // Created before the adapter's listener so that the listener can capture it and dismiss it
        // after a tap.
        val dialog = builder.create()
        val dialogRecycler = DialogRecycler(
            socialMediaTopic,
            socialMediaImages, activity!!
        )
        dialogRecycler.mClickListener = object : DialogRecycler.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                Log.i("clicked", socialMediaTopic[position])
                // Connectivity is checked once per tap. When offline, the no-network dialog is
                // shown instead of any link.
                if (utils().isOnline(activity!!)) {
                    val item =
                        dialogRecycler.getItem(
                            position
                        )
                    // The item is matched against the follow and website strings. Most entries
                    // open inside WebLinkActivity with a display name and link, while the two
                    // channel entries use ACTION_VIEW so the system chooses the app. An item
                    // matching none launches nothing.
                    when (item) {
                        resources.getString(com.brateno.relaxsleepwell.R.string.follow_facebook) -> startActivity(
                                Intent(activity!!, WebLinkActivity::class.java)
                                        .putExtra("name", "Author's Facebook")
                                        .putExtra("link", "https://www.facebook.com/sampleauthor.fanpage")
                        )

                        resources.getString(com.brateno.relaxsleepwell.R.string.follow_ali_facebook) -> startActivity(
                                Intent(activity!!, WebLinkActivity::class.java)
                                        .putExtra("name", "Composer's Facebook")
                                        .putExtra("link", "https://www.facebook.com/SampleComposerMusic")
                        )

                        resources.getString(com.brateno.relaxsleepwell.R.string.follow_twitter) -> startActivity(
                                Intent(activity!!, WebLinkActivity::class.java)
                                        .putExtra("name", "Author's Twitter")
                                        .putExtra("link", "https://www.twitter.com/sampleauthor")
                        )

                        resources.getString(com.brateno.relaxsleepwell.R.string.follow_ali_twitter) -> startActivity(
                                Intent(activity!!, WebLinkActivity::class.java)
                                        .putExtra("name", "Composer's Twitter")
                                        .putExtra("link", "https://twitter.com/samplecomposer")
                        )

                        resources.getString(com.brateno.relaxsleepwell.R.string.follow_youtube) -> {
                            val uri = Uri.parse("https://www.youtube.com/user/sampleauthorchannel")
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }

                        resources.getString(com.brateno.relaxsleepwell.R.string.follow_ali_youtube) -> {
                            val uri = Uri.parse("https://www.youtube.com/user/samplecomposer")
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }

                        resources.getString(com.brateno.relaxsleepwell.R.string.follow_instagram) -> startActivity(
                                Intent(activity!!, WebLinkActivity::class.java)
                                        .putExtra("name", "Author's Instagram")
                                        .putExtra("link", "https://www.instagram.com/sample_author")
                        )

                        resources.getString(com.brateno.relaxsleepwell.R.string.website_glenn_harold) -> startActivity(
                                Intent(activity!!, WebLinkActivity::class.java)
                                        .putExtra("name", "Author Website")
                                        .putExtra("link", "http://www.author-site.example")
                        )

                        resources.getString(com.brateno.relaxsleepwell.R.string.website_divinti_publishing) -> startActivity(
                                Intent(activity!!, WebLinkActivity::class.java)
                                        .putExtra("name", "Publisher Website")
                                        .putExtra("link", "http://www.publisher-site.example")
                        )
                    }
                } else {
                    utils().showNoNetworkDialog(activity!!)
                }

                // Runs after every tap, whether matched, unmatched or offline, so the list dialog
                // never stays open after a choice.
                dialog.dismiss()

            }
        }

        recyclerView.layoutManager = LinearLayoutManager(activity!!)
        recyclerView.adapter = dialogRecycler
        dialog.show()
    }

    /**
     * Asks for confirmation before the bulk download. The first listener only dismisses, while the
     * second starts DownloadAllActivity and then dismisses. The alert is shown on
     * constants.mActivity rather than on this fragment's activity.
     */
    private fun openDialogForDownload() {

        utils().showDownloadAllAlert(constants.mActivity,
                getString(R.string.help_down_all),
                getString(R.string.download_all_message),
                "Cancel",
                "Ok",
                object:CustomAlertDialog.MyAlertListener{
                    override fun doClick(dialog: DialogFragment) {
                        dialog.dismiss()
                    }
                },
                object:CustomAlertDialog.MyAlertListener{
                    override fun doClick(dialog: DialogFragment) {
                        startDownLoadAllActivity()
                        dialog.dismiss()
                    }
                })
    }

    private fun startDownLoadAllActivity(){
        startActivity(Intent(activity, DownloadAllActivity::class.java))
    }



    /**
     * Handles buttons from both the problem dialog and the submit dialog; all of them act on the
     * one shared field currentDialog, which holds whichever dialog was shown last.
     */
    override fun onClick(v: View?) {
        // v!! throws if a null view is passed. Every id handled here belongs to a button inside
        // the problem or submit dialog, and any other id does nothing.
        when (v!!.id) {
            // btnCancel is wired in showDialog and btncancel in showDialogConfirm. The two ids
            // differ only by case, and both just close the current dialog.
            com.brateno.relaxsleepwell.R.id.btnCancel -> {
                currentDialog.dismiss()
            }
            com.brateno.relaxsleepwell.R.id.btncancel -> {
                currentDialog.dismiss()
            }
            com.brateno.relaxsleepwell.R.id.btnconfirm -> {
                if (utils().isOnline(activity!!)) {

                    // With privacy ticked and mailing unticked, the report is sent as (Agree, No).
                    // With both ticked, it is sent as (Agree, Agree). With privacy unticked, an
                    // alert appears and the dialog stays open so the box can still be ticked.
                    // Going offline also leaves the dialog open.
                    if (privacyPolicy && !mailinglist) {
                        utils().sendReportMail(activity!!, "Agree", "No")
                        currentDialog.dismiss()
                    } else if (privacyPolicy && mailinglist) {
                        utils().sendReportMail(activity!!, "Agree", "Agree")
                        currentDialog.dismiss()
                    } else{
                        utils().showMyAlert(constants.mActivity, getString(R.string.app_name), "Please accept Privacy Policy",
                                object : CustomAlertDialog.MyAlertListener {
                                    override fun doClick(dialog: DialogFragment) {
                                        dialog.dismiss()
                                    }
                                })
                    }
                } else {
                    utils().showNoNetworkDialog(activity!!)
                }
            }

            // The dialog is dismissed only after the FAQ page has been started. When offline, it
            // stays up behind the no-network dialog.
            com.brateno.relaxsleepwell.R.id.btnViewFAQ -> {
                if (utils().isOnline(activity!!)) {
                    startActivity(
                            Intent(activity, WebLinkActivity::class.java)
                                    .putExtra("name", "FAQs")
                                    .putExtra("link", "http://www.author-site.example/faqs/index.html")
                    )
                    currentDialog.dismiss()
                } else {
                    utils().showNoNetworkDialog(activity!!)
                }
            }

            com.brateno.relaxsleepwell.R.id.btnReportProblem -> {
                // The problem dialog is closed before the submit dialog replaces it in currentDialog, because
                // once currentDialog is reassigned this instance can no longer be dismissed through it.
                currentDialog.dismiss()
                showDialogConfirm()
            }
        }
    }


/**
 * First step of the review flow. Tapping love leads to showReviewDialog2, while dislike and okay
 * both go to utils().showReviewDialog3. Each handler dismisses before the next dialog appears,
 * because showReviewDialog2 reassigns currentDialog and the old instance would no longer be
 * reachable through it.
 */
fun showReviewDialog1() {
    currentDialog = Dialog(activity!!, R.style.dialog_no_border)
    // The new Dialog is passed to getDialog and replaced by its return value, so every later
    // findViewById call works on the dialog that getDialog returned.
    currentDialog = utils().getDialog(R.layout.dialog_review_1, currentDialog)
    // Of the dialogs built in this fragment, only this first review step is set here to close on
    // an outside tap.
    currentDialog.setCanceledOnTouchOutside(true)
    currentDialog.findViewById<LinearLayout>(R.id.btnLove).setOnClickListener {
        currentDialog.dismiss()
        showReviewDialog2()
    }

    currentDialog.findViewById<LinearLayout>(R.id.btnDislike).setOnClickListener {
        currentDialog.dismiss()
        utils().showReviewDialog3(activity!!)
    }

    currentDialog.findViewById<LinearLayout>(R.id.btnOkay).setOnClickListener {
        currentDialog.dismiss()
        utils().showReviewDialog3(activity!!)
    }

    currentDialog.show()
}

/**
 * Accepting dismisses the dialog, calls SharedPref.reviewShown, and then opens the market: URI for
 * this app's package with ACTION_VIEW. Cancel only dismisses.
 */
fun showReviewDialog2() {
    currentDialog = Dialog(activity, R.style.dialog_no_border)
    currentDialog = utils().getDialog(R.layout.dialog_review_2, currentDialog)
    currentDialog.findViewById<Button>(R.id.btnReviewAccept).setOnClickListener {
        currentDialog.dismiss()
        SharedPref.reviewShown(activity!!)
        val uri = Uri.parse("market://details?id=" + activity!!.packageName)
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                uri
            )
        )
    }

    currentDialog.findViewById<Button>(R.id.btnReviewCancel)
        .setOnClickListener { currentDialog.dismiss() }

    currentDialog.show()
}

/**
 * Problem dialog. Its three buttons use this fragment as their listener, so their handling lives
 * in onClick rather than in lambdas.
 */
fun showDialog() {
    currentDialog = Dialog(activity, R.style.dialog_no_border)
    currentDialog = utils().getDialog(com.brateno.relaxsleepwell.R.layout.dialog_report_problem, currentDialog)
    currentDialog.findViewById<Button>(com.brateno.relaxsleepwell.R.id.btnViewFAQ).setOnClickListener(this)
    currentDialog.findViewById<Button>(com.brateno.relaxsleepwell.R.id.btnReportProblem).setOnClickListener(this)
    currentDialog.findViewById<Button>(com.brateno.relaxsleepwell.R.id.btnCancel).setOnClickListener(this)
    currentDialog.show()
}

/**
 * Both flags are updated by their checkboxes and by taps on the labels next to them, and
 * btnconfirm reads them in onClick. They are reset here, as the new dialog's boxes start unticked.
 */
fun showDialogConfirm() {
    privacyPolicy = false
    mailinglist = false
    currentDialog = Dialog(activity, R.style.dialog_no_border)
    currentDialog = utils().getDialog(com.brateno.relaxsleepwell.R.layout.dialog_report_problem_submit, currentDialog)
    // LinkMovementMethod is what lets the ClickableSpan set below receive taps. Without it, the
    // text would still render but touches on it would be ignored.
    currentDialog.findViewById<TextView>(com.brateno.relaxsleepwell.R.id.txtReportPrivacy).movementMethod = LinkMovementMethod.getInstance()
    // BufferType.SPANNABLE makes the text read back a Spannable, which the cast before setSpan
    // relies on.
    currentDialog.findViewById<TextView>(com.brateno.relaxsleepwell.R.id.txtReportPrivacy).setText(
        context!!.resources.getString
            (com.brateno.relaxsleepwell.R.string.report_submit_text)
        , TextView.BufferType.SPANNABLE
    )

    val spannable = currentDialog.findViewById<TextView>(com.brateno.relaxsleepwell.R.id.txtReportPrivacy).text
    // Opens the privacy policy in WebLinkActivity when online. It uses context!! at tap time, so
    // the fragment must still be attached when the link is tapped.
    val span = object : ClickableSpan() {//Clickable Span to be applied
        override fun onClick(view: View) {
            if (utils().isOnline(context!!)) {
                context!!.startActivity(
                        Intent(context, WebLinkActivity::class.java)
                                .putExtra("name", "Privacy Policy")
                                .putExtra("link", "https://www.publisher-site.example/pages/privacy")
                )
            } else {
                utils().showNoNetworkDialog(context!!)
            }
        }
    }

    // The span begins at the first capital P in the report_submit_text string and covers 14
    // characters. For a P at index 20, it covers indices 20 up to 34, with 34 excluded. Rewording
    // that string can shift the link or cut it short.
    val start = spannable.indexOf("P")//Search Span Starts At

    val end = start + 14

    (spannable as Spannable).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Confirm and cancel are routed to onClick under the btnconfirm and btncancel ids.
    currentDialog.findViewById<Button>(com.brateno.relaxsleepwell.R.id.btnconfirm).setOnClickListener(this)
    currentDialog.findViewById<Button>(com.brateno.relaxsleepwell.R.id.btncancel).setOnClickListener(this)

    // These listeners keep each flag equal to its box when the box itself is tapped.
    currentDialog.findViewById<CheckBox>(com.brateno.relaxsleepwell.R.id.checkBoxPrivacyPolicy)
        .setOnCheckedChangeListener { _, isChecked ->
            privacyPolicy = isChecked
        }

    currentDialog.findViewById<CheckBox>(com.brateno.relaxsleepwell.R.id.checkBoxMailingList)
        .setOnCheckedChangeListener { _, isChecked ->
            mailinglist = isChecked
        }

    // Tapping the label flips the flag and then sets the box to match. Setting isChecked can fire
    // the box's listener, which writes the same value back, so the flag and the box stay in step
    // either way.
    currentDialog.findViewById<TextView>(com.brateno.relaxsleepwell.R.id.agree2).setOnClickListener {
        mailinglist = !mailinglist
        if(mailinglist){
            currentDialog.findViewById<CheckBox>(com.brateno.relaxsleepwell.R.id.checkBoxMailingList).isChecked = true;
        }else{
            currentDialog.findViewById<CheckBox>(com.brateno.relaxsleepwell.R.id.checkBoxMailingList).isChecked = false;
        }
    }

    currentDialog.findViewById<TextView>(com.brateno.relaxsleepwell.R.id.agree).setOnClickListener {
        privacyPolicy = !privacyPolicy
        if(privacyPolicy){
            currentDialog.findViewById<CheckBox>(com.brateno.relaxsleepwell.R.id.checkBoxPrivacyPolicy).isChecked = true;
        }else{
            currentDialog.findViewById<CheckBox>(com.brateno.relaxsleepwell.R.id.checkBoxPrivacyPolicy).isChecked = false;
        }
    }


    currentDialog.show()
}


    /**
     * An empty list is only logged. Otherwise, each purchase's originalJson is parsed and handed
     * to its own doAsync task, then the list query is observed once and one alert is shown. For
     * example, three purchases give three tasks, one observe call and one alert.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        // A JSON parse error on any purchase jumps straight to the catch, skipping the refresh and
        // the alert. Tasks already started for earlier purchases keep running.
        try {

            if (purchases.size > 0) {
                for (i in 0 until purchases.size) {
                    val jsonObject = JSONObject(purchases[i].originalJson)
                    doAsync(task = PurchasesUpdatedTask(jsonObject))
                }

                // Called once after the loop rather than once per purchase, and it does not wait
                // for the tasks started above to finish.
                updateGlennListHelpFragment()

                utils().showMyAlert(constants.mActivity,"PURCHASES RESTORED",resources.getString(R.string.restore_message),
                        object : CustomAlertDialog.MyAlertListener {
                            override fun doClick(dialog: DialogFragment) {
                                dialog.dismiss()
                            }
                        })
            } else
                Log.e("purchases:", "" + purchases)

        } catch (e: Exception) {
            Log.e("purchases Exc:", "" + e)
        }
    }

    /**
     * Observing getAll with this fragment as owner ties the query to the fragment's lifecycle;
     * GlennListObserver puts each delivery into the shared song list. A null glennDao is logged
     * instead of failing.
     */
    fun updateGlennListHelpFragment(){
        try {
            // A non-null DAO whose getAll is null is skipped without logging.
            if(constants.glennDao!=null) {
                if (constants.glennDao?.getAll != null) {
                    constants.glennDao?.getAll?.observe(this, GlennListObserver)


                }
            }else{
                Log.e("GlennDOA:","updateGlennListHelpFragment:"+constants.glennDao)

            }

        } catch (e: Exception) {
            Log.e("GlennDOA:","updateGlennListHelpFragment:"+e)
        }

    }

    /**
     * Queries purchases through the billingManager assigned in onCreateView's purchase branch.
     */
    override fun onBillingClientSetupFinished() {
        billingManager.queryPurchases()
    }

    override fun onConsumeFinished(token: String, result: Int) {
    }

}
