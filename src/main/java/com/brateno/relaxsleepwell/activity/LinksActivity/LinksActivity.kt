/*
 * Shows a list of link topics and sends each tapped row to a second list dialog, an in-app web
 * page or a PDF viewer; it also runs a four-request mailing-list signup against a remote contact
 * API. onCreate builds the main RecyclerView and sets an anonymous click listener that picks the
 * destination by row position. showDialog builds a second list inside an AlertDialog and matches
 * its rows by their display text. showMailingDialog collects name and email, validates them and
 * calls subscribeToMail; after that, onSuccess sends one request per callback code and onFail ends
 * the chain. The account, folder and contact ids and the request body live in fields, so each
 * callback step can read what the step before it stored.
 */
package com.brateno.relaxsleepwell.activity.LinksActivity

import android.app.Dialog
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.CustomAlertDialog
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.BaseActivity
import com.brateno.relaxsleepwell.activity.PDFopener.PDFOpenerActivity
import com.brateno.relaxsleepwell.activity.WebLink.WebLinkActivity
import com.brateno.relaxsleepwell.retrofit.ApiListener
import com.brateno.relaxsleepwell.retrofit.RetroClient

/**
 * The activity is its own ApiListener, so every RetroClient reply in the signup chain arrives in
 * onSuccess or onFail here, told apart by the callback code passed to hitApi.
 */
class LinksActivity() : BaseActivity(), View.OnClickListener,
    LinksRecycler.ItemClickListener, ApiListener {

    /**
     * Not read; showDialog uses a local listDialog of its own rather than this field.
     */
    lateinit var b: AlertDialog
    lateinit var dialog: Dialog
    /**
     * Filled by showMailingDialog. The folder step of onSuccess reads all three with !!, so the
     * dialog must have been shown before that step runs.
     */
    var iContactFirstName: EditText? = null
    var iContactLastName: EditText? = null
    var iContactEmailId: EditText? = null
    /**
     * Request body for the next hitApi call. Each onSuccess step replaces it with a new array
     * before adding its own payload. subscribeToMail sends whatever it holds at that moment, which
     * is empty only until a chain has run once.
     */
    var jsonArray: JsonArray = JsonArray()
    var request: JsonObject = JsonObject()
    /**
     * Ids parsed from successive replies and joined into later URLs. For example, accountID 123
     * and clientFolderId 45 give ICONTACT_BASE_URL + "123/c/45/contacts".
     */
    private var accountID = 0
    private var clientFolderId = 0
    private var contactID = 0

    /**
     * Interface implementation. The adapter's clicks go to the listener set in onCreate, not here;
     * this method only logs the text of the txtLinksTopic view found in the activity layout.
     */
    override fun onItemClick(view: View, position: Int) {
        val txtLinksTopic: TextView = findViewById(R.id.txtLinksTopic)
        Log.i("onItemClick", txtLinksTopic.text.toString())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the back-arrow id is handled. Any other view, or a null view, falls through the
            // when and does nothing.
            com.binauralbeats.hypnosis.R.id.imgvBackArrow -> finish()
        }
    }

    override fun onResume() {
        // alertInitialize comes from BaseActivity and runs on every resume, before the superclass
        // onResume.
        alertInitialize()
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_links)
        val linksTopics = resources.getStringArray(R.array.linksTopic)
        // The TypedArray is handed to the adapter and not recycled here, so it stays readable
        // while rows bind.
        val linksImages = resources.obtainTypedArray(R.array.linksImages)
        val mContext = this
        val recyclerAdapter = LinksRecycler(linksTopics, linksImages, mContext)
        recyclerAdapter.setClickListener(object : LinksRecycler.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                Log.i("clicked", linksTopics[position])
                // Destinations are tied to row positions, so the order of entries in the
                // linksTopic array must match these branches. Positions without a branch are
                // ignored.
                when (position) {
                    0 -> showDialog(
                        R.string.links_social,
                        R.drawable.social_media,
                        R.array.socialMediaTopic,
                        R.array.socialMediaImages
                    )
                    1 -> {
                        // The mailing-list page needs the network. When offline, the no-network
                        // dialog is shown and no activity starts.
                        if (utils().isOnline(this@LinksActivity)) {
                            startActivity(
                                Intent(
                                    this@LinksActivity,
                                    WebLinkActivity::class.java
                                ).putExtra("name", "Mailing List").putExtra(
                                    "link",
                                    "https://www.samrivers.example/mailingandroid.html"
                                )
                            )
                        } else {
                            utils().showNoNetworkDialog(this@LinksActivity)
                        }
                    }
                    // No connectivity check is made here. The PDF viewer receives a file name and
                    // a display title as extras.
                    2 -> {
                        startActivity(
                            Intent(
                                this@LinksActivity,
                                PDFOpenerActivity::class.java
                            ).putExtra(
                                "pdfname",
                                "Celebrity Testimonials.pdf"
                            ).putExtra(
                                "name", resources.getString(R.string.links_celebrity_testimonials)
                            )
                        )
                    }
                }
            }
        })
        val recyclerLinks: RecyclerView = findViewById(R.id.recyclerLinks)
        recyclerLinks.layoutManager = LinearLayoutManager(mContext)
        recyclerLinks.adapter = recyclerAdapter
        // The activity itself is the back-arrow listener and handles the tap in onClick.
        findViewById<ImageView>(R.id.imgvBackArrow).setOnClickListener(this)
    }

    /**
     * heading and image are resource ids for the dialog title. arraytopic and arrayimage are array
     * resource ids read as parallel lists, so both arrays should have the same length.
     */
    fun showDialog(heading: Int, image: Int, arraytopic: Int, arrayimage: Int) {
        val mContext = this
        val builder = AlertDialog.Builder(mContext)
        val view = layoutInflater.inflate(R.layout.dialog_glen_social, null)
        builder.setView(view)
        val socialMediaTopic = resources.getStringArray(arraytopic)
        val socialMediaImages: TypedArray = resources.obtainTypedArray(arrayimage)
        val recyclerSocialMedia: RecyclerView = view.findViewById(R.id.recyclerDialog)
        val headingText: TextView = view.findViewById(R.id.txtDialog)
        val headingImage: ImageView = view.findViewById(R.id.imgvDialog)
        headingText.setText(heading)
        headingImage.setImageResource(image)
        // This is the dialog that the row listener below dismisses.
        val listDialog = builder.create()
        val recyclerDialog = DialogRecycler(socialMediaTopic, socialMediaImages, mContext)
        recyclerDialog.setClickListener(object : DialogRecycler.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                Log.i("clicked", socialMediaTopic[position])
                if (utils().isOnline(this@LinksActivity)) {
                    // Rows are matched by comparing the adapter's item text with string resources,
                    // not by position. Reordering the array is harmless, but a row whose text
                    // matches none of these strings opens nothing.
                    if (recyclerDialog.getItem(position) == resources.getString(R.string.follow_facebook)) {
                        startActivity(
                            Intent(
                                this@LinksActivity,
                                WebLinkActivity::class.java
                            ).putExtra("name", "Sam's Facebook").putExtra(
                                "link",
                                "https://www.facebook.com/samrivers.fanpage"
                            )
                        )
                    } else if (recyclerDialog.getItem(position) == resources.getString(R.string.follow_instagram)) {
                        startActivity(
                            Intent(
                                this@LinksActivity,
                                WebLinkActivity::class.java
                            ).putExtra("name", "Sam's Instagram").putExtra(
                                "link",
                                "https://www.instagram.com/sam_rivers"
                            )
                        )
                    } else if (recyclerDialog.getItem(position) == resources.getString(R.string.follow_twitter)) {
                        startActivity(
                            Intent(
                                this@LinksActivity,
                                WebLinkActivity::class.java
                            ).putExtra("name", "Sam's Twitter").putExtra(
                                "link",
                                "https://www.twitter.com/samrivers"
                            )
                        )
                    } else if (recyclerDialog.getItem(position) == resources.getString(R.string.follow_youtube)) {
                        // Unlike the other rows, the video channel opens through ACTION_VIEW,
                        // which lets the system pick an app or browser instead of WebLinkActivity.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.youtube.com/user/samriversaudio")
                        )
                        startActivity(intent)
                    } else if (recyclerDialog.getItem(position) == resources.getString(R.string.website_glenn_harold)) {
                        startActivity(
                            Intent(
                                this@LinksActivity,
                                WebLinkActivity::class.java
                            ).putExtra("name", "Sam Rivers Website").putExtra(
                                "link",
                                "http://www.samrivers.example"
                            )
                        )
                    } else if (recyclerDialog.getItem(position) == resources.getString(R.string.website_divinti_publishing)) {
                        startActivity(
                            Intent(
                                this@LinksActivity,
                                WebLinkActivity::class.java
                            ).putExtra("name", "Example Publishing Website").putExtra(
                                "link",
                                "http://www.publisher.example"
                            )
                        )
                    }
                } else {
                    utils().showNoNetworkDialog(this@LinksActivity)
                }
                // Runs after every tap: when a page was opened, when nothing matched, and when the
                // no-network dialog was shown.
                listDialog.dismiss()
            }
        })
        recyclerSocialMedia.layoutManager = LinearLayoutManager(mContext)
        recyclerSocialMedia.adapter = recyclerDialog
        listDialog.show()
    }

    fun showMailingDialog() {
        // The styled Dialog is passed to utils().getDialog, and the returned instance is the one
        // the rest of the method uses.
        dialog = Dialog(this, R.style.dialog_no_border)
        dialog = utils().getDialog(R.layout.dialog_join_mailing_list, dialog)
        iContactFirstName = dialog.findViewById(R.id.iContactFirstName)
        iContactLastName = dialog.findViewById(R.id.iContactLastName)
        iContactEmailId = dialog.findViewById(R.id.iContactEmailId)
        dialog.findViewById<TextView>(R.id.txtMailDescription).movementMethod =
            LinkMovementMethod.getInstance()
        dialog.findViewById<Button>(R.id.buttonAdd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // First name is checked before email, so when both are invalid only the first-name
                // alert appears. Last name is not validated.
                if (!utils().isValidName(iContactFirstName!!.text.toString())) {
                    utils().showMyAlert(
                        constants.mActivity,
                        "FIRST NAME",
                        "To sign up to Sam's mailing list, please enter your valid name",
                        object : CustomAlertDialog.MyAlertListener {
                            override fun doClick(dialog: DialogFragment) {
                                dialog.dismiss()
                            }
                        }
                    )
                } else if (!utils().isValidEmail(iContactEmailId!!.text.toString())) {
                    utils().showMyAlert(
                        constants.mActivity,
                        "EMAIL",
                        "To sign up to Sam's mailing list, please enter your valid email address",
                        object : CustomAlertDialog.MyAlertListener {
                            override fun doClick(dialog: DialogFragment) {
                                dialog.dismiss()
                            }
                        }
                    )
                } else {
                    if (utils().isOnline(this@LinksActivity)) {
                        // The progress dialog opened here is closed only by onFail or by the final
                        // subscription step of onSuccess.
                        showProgDialog("Subscribing")
                        subscribeToMail()
                    } else {
                        utils().showNoNetworkDialog(this@LinksActivity)
                    }
                }
            }
        })
        dialog.findViewById<Button>(R.id.butnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    fun subscribeToMail() {
        // Starts the chain. The ICONTACT_GET_ACCOUNT_ID code makes the reply land in the first
        // branch of onSuccess.
        RetroClient.getInstance().hitApi(
            RetroClient.BASE_URL,
            jsonArray,
            this,
            constants.ICONTACT_GET_ACCOUNT_ID
        )
    }

    override fun onFail(error: String, callback: Int) {
        // Any failing step ends the whole chain: the progress dialog is closed, the error text is
        // shown, and no later request is sent.
        dismissProgDialog()
        utils().showMyAlert(
            constants.mActivity,
            "Relax & Sleep Well",
            error,
            object : CustomAlertDialog.MyAlertListener {
                override fun doClick(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            }
        )
    }

    // Subscription runs as a chain: account id -> client folder -> contact -> list subscription
    override fun onSuccess(jsonObject: JsonObject, apiName: String, callback: Int) {
        // Each branch takes the first element of the reply's array. Gson's get(0) throws on an
        // empty array, so these branches assume each reply lists at least one account, folder or
        // contact.
        if (callback == constants.ICONTACT_GET_ACCOUNT_ID) {
            request = JsonObject()
            jsonArray = JsonArray()
            // The account id found here is reused in every later URL, so this step must finish
            // before any of the others.
            accountID =
                jsonObject.get("accounts").asJsonArray.get(0).asJsonObject.get("accountId").asInt
            Log.i("here", "" + accountID)
            RetroClient.getInstance().hitApi(
                constants.ICONTACT_BASE_URL + accountID + "/c/",
                jsonArray,
                this,
                constants.ICONTACT_GET_FOLDER_ID
            )

        } else if (callback == constants.ICONTACT_GET_FOLDER_ID) {
            request = JsonObject()
            jsonArray = JsonArray()
            clientFolderId =
                jsonObject.get("clientfolders").asJsonArray.get(0).asJsonObject.get("clientFolderId").asInt
            // Contact fields are read from the dialog's inputs at this point, not when the user
            // pressed Add, so edits made while earlier requests run are included.
            request.addProperty("firstName", iContactFirstName!!.text.toString())
            request.addProperty("lastName", iContactLastName!!.text.toString())
            request.addProperty("email", iContactEmailId!!.text.toString())
            request.addProperty("status", "normal")
            jsonArray.add(request)
            Log.i("here", "" + clientFolderId)
            // The folder id just parsed and the stored account id together form the contacts URL.
            // The posted array holds one contact object.
            RetroClient.getInstance().hitApi(
                constants.ICONTACT_BASE_URL + accountID + "/c/" + clientFolderId + "/contacts",
                jsonArray,
                this,
                constants.ICONTACT_CONTACT_ID
            )

        } else if (callback == constants.ICONTACT_CONTACT_ID) {
            request = JsonObject()
            jsonArray = JsonArray()
            contactID =
                jsonObject.get("contacts").asJsonArray.get(0).asJsonObject.get("contactId").asInt
            Log.i("here", "" + contactID)
            // contactId goes in as a number, while listId is sent as a string.
            request.addProperty("contactId", contactID)
            request.addProperty("listId", "77002")
            request.addProperty("status", "normal")
            jsonArray.add(request)
            // The subscriptions request reuses accountID and clientFolderId from the two earlier
            // steps.
            RetroClient.getInstance().hitApi(
                constants.ICONTACT_BASE_URL + accountID + "/c/" + clientFolderId + "/subscriptions",
                jsonArray,
                this,
                constants.ICONTACT_SUBSCRIPTION_ID
            )

        } else if (callback == constants.ICONTACT_SUBSCRIPTION_ID) {
            // An empty subscriptions array is treated as the address already being on the list;
            // any non-empty array counts as success.
            val subscriptionCount = jsonObject.getAsJsonArray("subscriptions").size()
            if (subscriptionCount == 0) {
                dismissProgDialog()
                utils().showMyAlert(
                    constants.mActivity,
                    "Subscription Failed",
                    "Email already registered",
                    object : CustomAlertDialog.MyAlertListener {
                        override fun doClick(dialog: DialogFragment) {
                            dialog.dismiss()
                        }
                    }
                )
            } else {
                dismissProgDialog()
                utils().showMyAlert(
                    constants.mActivity,
                    "Subscription Successful",
                    "You are successfully subscribed for the mailing list",
                    object : CustomAlertDialog.MyAlertListener {
                        override fun doClick(dialog: DialogFragment) {
                            dialog.dismiss()
                            this@LinksActivity.dialog.dismiss()
                        }
                    }
                )
            }
        }
    }
}
