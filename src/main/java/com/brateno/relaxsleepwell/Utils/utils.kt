/*
 * Collects shared helpers for screens, dialogs, validation, formatting, local audio paths and AWS
 * S3 transfers. The `utils` class has no constructor arguments, so callers create an instance and
 * call its methods directly, while the companion holds the database accessor and a song list
 * shared by every instance. The S3 helpers chain together: `getTransferUtility` builds an S3
 * client through `getS3Client`, which builds Cognito credentials through `getCredProvider`. Each
 * call replaces the stored field, so every transfer utility gets a fresh client and credential
 * provider.
 */
package com.brateno.relaxsleepwell.Utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.activity.BaseActivity
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.database.GlennDao
import com.brateno.relaxsleepwell.database.GlennRoomDatabase

import java.io.File
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

class utils {
    /**
     * Lateinit fields are assigned inside the same helper that reads them, so they are never read
     * before they are set.
     */
    private lateinit var sCredProvider: CognitoCachingCredentialsProvider
    private lateinit var sS3Client: AmazonS3Client
    private lateinit var sTransferUtility: TransferUtility

     /**
      * Any exception from the connectivity lookup is swallowed, so the method returns false
      * instead of throwing.
      */
     fun isOnline(context: Context): Boolean {
        var isNetworkAvailable = false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo.isConnected) {
                isNetworkAvailable = true
            }
        } catch (ex: Exception) {
        }
        return isNetworkAvailable
    }

     fun showNoNetworkDialog(context: Context) {
        displayMessage(context,"No network available")
    }

    /**
     * The other alert overloads all delegate here. Any exception from creating or showing the
     * dialog fragment is printed and otherwise ignored, so a failed alert never crashes the
     * caller.
     */
    fun showMyAlert(activity: BaseActivity, title: String,
                     message: String, label1: String?,
                     label2: String?,listener1:CustomAlertDialog.MyAlertListener,listener2:CustomAlertDialog.MyAlertListener?) {
        try{

            CustomAlertDialog.newInstance(title,message,label1,label2,listener1,listener2).show(activity.supportFragmentManager,CustomAlertDialog::class.java.simpleName)

        }catch (e:Exception){
            e.printStackTrace()
        }


    }
    fun showMyAlert(activity: BaseActivity, title: String,
                    message: String,
                    listener1:CustomAlertDialog.MyAlertListener) {

        // A single-button alert: the button is labelled "OK" and there is no second button or
        // listener.
        showMyAlert(activity,title,message,"OK",null,listener1,null)
    }

    fun showMyAlert(activity: BaseActivity, title: String,
                    message: String,label:String,
                    listener1:CustomAlertDialog.MyAlertListener) {

        showMyAlert(activity,title,message,label,null,listener1,null)
    }
    fun showDownloadAllAlert(activity: BaseActivity, title: String,
                    message: String,label:String,label2:String,
                    listener1:CustomAlertDialog.MyAlertListener,listener2:CustomAlertDialog.MyAlertListener?) {

        showMyAlert(activity,title,message,label,label2,listener1,listener2)
    }


    /**
     * The window feature must be requested before `setContentView`, which is why the calls come in
     * this order. The dialog must already have a window, or the `!!` throws. The result is a
     * centred, content-sized dialog that ignores taps outside it.
     */
    fun getDialog(layout: Int, dialog: Dialog): Dialog {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width =  WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog.window!!.attributes = layoutParams
        dialog.setCanceledOnTouchOutside(false);
        return dialog
    }


    /**
     * On tablets `newConfig` must be non-null or the `!!` throws. Landscape gives 4, portrait 3
     * and any other orientation 2. Phones are locked to portrait and always get 2.
     */
    fun getType(activity: Activity, newConfig: Configuration?): Int {
        if (isTablet(activity)) {
            return if (newConfig!!.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                4
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                3
            } else {
                2
            }
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return 2
        }
    }

    fun isTablet(activity: Activity): Boolean {
        // Infix `and` binds tighter than `>=`, so the masked size class is compared with XLARGE.
        val xlarge = activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK  >= Configuration.SCREENLAYOUT_SIZE_XLARGE
        if (xlarge) {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH || metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT || metrics.densityDpi == DisplayMetrics.DENSITY_TV || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                return true
            }
        }
        return false
    }

    fun showReviewDialog3(context:Context) {
        // The dialog and checkbox state are kept in AtomicReferences so the click listener objects
        // built below share the same mutable values.
        val dialog=AtomicReference<Dialog?>(Dialog(context,R.style.dialog_no_border))
        dialog.set(getDialog(R.layout.dialog_review_3,dialog.get()!!))
        val isChecked=AtomicReference<Boolean?>(false)
        // The flag flips on every click instead of reading the CheckBox, so it tracks the box only
        // while every change comes from a click.
        dialog.get()!!.findViewById<CheckBox>(R.id.checkBoxPrivacyPolicy).setOnClickListener {
                isChecked.set(!isChecked.get()!!)
        }


        // LinkMovementMethod lets clickable spans respond to taps. Setting the text as SPANNABLE
        // lets the cast below succeed.
        dialog.get()!!.findViewById<TextView>(R.id.txtReviewPrivacy).movementMethod = LinkMovementMethod.getInstance()
        dialog.get()!!.findViewById<TextView>(R.id.txtReviewPrivacy).setText(context.resources.getString(R.string.review_app_checkbox_text),
                TextView.BufferType.SPANNABLE)

        val privacyText:Spannable=dialog.get()!!.findViewById<TextView>(R.id.txtReviewPrivacy).text as Spannable

        // The privacy span starts at the first "P" in the string resource and covers 14
        // characters.
        val start=privacyText.indexOf("P")
        val end=start+14

        privacyText.setSpan(PrivacyPolicySpan(context),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        dialog.get()!!.findViewById<Button>(R.id.buttonReviewConfirm).setOnClickListener(ReviewConfirmClickListener(isChecked,context,dialog))
        dialog.get()!!.findViewById<Button>(R.id.buttonCancel).setOnClickListener(ReviewCancelClickListener(dialog))

        dialog.get()!!.show()
    }

    fun isValidEmail(email: String): Boolean {
          val pattern=  Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,}")
        val matcher=  pattern.matcher(email)
        return matcher.matches()
    }

    fun isValidName(name: String): Boolean {
        // A name needs at least three characters and must start with a letter. After that only
        // letters, spaces, apostrophes and hyphens are allowed: "Ann" and "O'Neil" pass, "Al"
        // fails.
        val pattern=  Pattern.compile("\\p{L}[\\p{L} '-]{2,}")
        val matcher=  pattern.matcher(name)
        return matcher.matches()
    }


    fun hideKeyboard(activity: Activity) {
        if (activity.window != null && activity.window.decorView != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }

    /**
     * The whole back stack is popped first, so after the commit the stack holds only this one
     * replace transaction.
     */
    fun addFragmentToActivity(fragmentManager: FragmentManager, fragment: Fragment, frameId: Int, bundle: Bundle?=null) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if(bundle!=null){
            fragment.arguments = bundle
        }
        fragmentManager.beginTransaction().run {

            replace(frameId, fragment)
            addToBackStack(null)
            commit()
        }
    }

    fun getDirPath(context:Context):String{
        // `getDir` creates the private directory if it is missing. File paths from `getFilePath`
        // resolve inside it.
        return context.getDir("Audio", Context.MODE_PRIVATE).absolutePath

    }

    fun getFilePath(context:Context,fileName:String):String{

       return getDirPath(context) + File.separator + fileName;
    }


    fun sendReportMail(context:Context,privacy:String,mailing:String) {

        // The two labelled values are joined with no separator between them, for example "<label>
        // : yes<label> : no".
        var description=context.resources.getString(R.string.privacy_policy_accept)+" : "+privacy+
                context.resources.getString(R.string.mail_accept) + " : "+mailing


        val emailIntent = Intent(Intent.ACTION_SEND);
        // The rfc822 type narrows the chooser toward email apps. If none is installed, a toast is
        // shown instead.
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@example.com"));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.report_mail_subject))
        emailIntent.putExtra(Intent.EXTRA_TEXT, description)
        try
        {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
        catch (ex: android.content.ActivityNotFoundException)
        {
           displayMessage(context,"There are no email clients installed.");
        }
    }


    fun changeBackground(activity: Activity,layout: ConstraintLayout, background:Int){
        // On Lollipop and newer, top padding is added and every other side is reset to zero.
        layout.setBackgroundResource(background)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layout.setPadding(0, activity.resources.getDimension(R.dimen._20sdp).toInt(), 0, 0)
        }
    }


    fun displayMessage(context:Context, message:String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * For example, 3,725,000 ms gives hours 1, minutes 2 and seconds 5, which becomes "1:02:05".
     * 65,000 ms has no hours and gives "01:05".
     */
    fun milliSecondsToTimer(milliseconds:Long):String{
        var timerString : String
        var secondsString : String

        // Convert total duration into time
        val hours = (milliseconds/( 1000 * 60 * 60) ).toInt()
        val minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60)
        val seconds = ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000).toInt()
        // Add hours if there
        if (hours > 0) {
            timerString = "$hours:"
        } else {
            timerString = "";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0$seconds";
        } else {
           secondsString = "" + seconds;}

        timerString = timerString + (if(minutes < 10) {"0"+minutes} else {""+minutes}) + ":" + secondsString;

        return timerString;
    }

    companion object {

        /**
         * Throws if `getDatabase` returns null.
         */
        fun database(context: Context):GlennDao{
            return GlennRoomDatabase.getDatabase(context)!!.glenDao()
        }

        /**
         * Because it lives in the companion, this list is shared across every `utils` instance
         * until it is reassigned.
         */
        var glennSongs:List<Glenn>? = null

    }

    private fun getCredProvider(context: Context):CognitoCachingCredentialsProvider{

        // A new provider is built on every call, using the application context so no Activity is
        // retained.
        sCredProvider = CognitoCachingCredentialsProvider(
                context.getApplicationContext(),
                "eu-west-1:YOUR_IDENTITY_POOL_ID",  // Identity pool ID
                Regions.fromName("eu-west-1") // Region
        )

        return sCredProvider
    }

   private fun getS3Client(context: Context):AmazonS3Client{

        sS3Client = AmazonS3Client(getCredProvider(context.applicationContext))
        sS3Client.setRegion(Region.getRegion(Regions.fromName("eu-west-1")))

        return sS3Client
    }

     /**
      * Any non-null category, whatever its value, selects the first default bucket. A null
      * category selects the second. Each call builds a new client and a new utility.
      */
     fun getTransferUtility(context: Context,category:String?=null):TransferUtility{

        if(category!=null)
        sTransferUtility = TransferUtility.builder().context(context.applicationContext).defaultBucket("binauralaudios")
                .s3Client(getS3Client(context.applicationContext)).build()
        else
            sTransferUtility = TransferUtility.builder().context(context.applicationContext).defaultBucket("sample-audio-bucket")
                    .s3Client(getS3Client(context.applicationContext)).build()


        return sTransferUtility

        }

    /**
     * The first division happens before any check, so the smallest unit is KB. For example, 2048
     * gives "2.00 KB" and 614,400 gives 600 KB, which is not under 512, so it becomes "0.59 MB".
     * Sizes of 512 TB or more return an empty string. The decimal separator follows the default
     * locale.
     */
    fun getBytesString(bytes: Long): String {
        val quantifiers = arrayOf("KB", "MB", "GB", "TB")
        var size = bytes.toDouble()
        for (i in quantifiers.indices) {
            size /= 1024.0
            if (size < 512) {
                return String.format("%.2f", size) + " " + quantifiers[i]
            }
        }
        return ""
    }

    fun fillMap(
            map: MutableMap<String, Any>,
            observer: TransferObserver,
            isChecked: Boolean
    ) {
        // For example, 512 of 2048 bytes gives 25 and "25%". A zero total makes 0/0 NaN, which
        // converts to 0.
        val progress = (observer.bytesTransferred.toDouble() * 100 / observer.bytesTotal).toInt()
        map["id"] = observer.id
        map["checked"] = isChecked
        map["fileName"] = observer.absoluteFilePath
        map["progress"] = progress
        map["bytes"] =
                getBytesString(observer.bytesTransferred) + "/" + getBytesString(observer.bytesTotal)
        map["state"] = observer.state
        map["percentage"] = "$progress%"
    }

    fun changeDrawableColor(drawable:Int,context: Context, color:String){

        val coloredDrawable =  context.resources.getDrawable(drawable,null)
        // `color` must be a string that `Color.parseColor` accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException.
        coloredDrawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP)
    }




}
