/*
 * Robolectric test of the mailing-list signup form opened from LinksActivity, run against stub
 * servers started once for the class. A local submit helper fills the form, presses Add and waits
 * for an alert fragment. It then returns the alert's title and message joined by ": " and closes
 * the alert with its first button. The form is sent with a bad first name, then a bad email, then
 * valid data. A second form with the same email must then be refused.
 */
package com.brateno.relaxsleepwell.remote

import android.support.v4.app.DialogFragment
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brateno.relaxsleepwell.AppHost
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.StubServers
import com.brateno.relaxsleepwell.activity.LinksActivity.LinksActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MailingListTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = StubServers.start()
    }

    @Test
    fun signupValidatesThenSubscribesOnceThroughTheFourCalls() {
        val links = Robolectric.buildActivity(LinksActivity::class.java).setup().get()
        links.showMailingDialog()
        var form = ShadowDialog.getLatestDialog()
        // nanoTime makes the address new on each run, so the first valid signup is not refused
        // because a stub server already holds that email from an earlier run.
        val email = "ann.lee." + System.nanoTime() + "@example.com"
        fun submit(first: String, mail: String): String {
            form.findViewById<EditText>(R.id.iContactFirstName).setText(first)
            form.findViewById<EditText>(R.id.iContactLastName).setText("Lee")
            form.findViewById<EditText>(R.id.iContactEmailId).setText(mail)
            form.findViewById<Button>(R.id.buttonAdd).performClick()
            var alert: DialogFragment? = null
            AppHost.idleUntil("an alert") {
                // The newest DialogFragment is accepted only once its view exists, since both
                // texts are read from that view.
                alert = links.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
                alert?.view != null
            }
            val text = alert!!.view!!.findViewById<TextView>(R.id.txtAlertTitle).text.toString() + ": " +
                alert!!.view!!.findViewById<TextView>(R.id.txtAlertMsg).text
            alert!!.view!!.findViewById<TextView>(R.id.btnAlert1).performClick()
            AppHost.idle()
            return text
        }
        // Only the title is compared; a first name with a digit is refused under FIRST NAME.
        assertEquals("FIRST NAME", submit("A1", email).substringBefore(":"))
        assertEquals("EMAIL", submit("Annie", "not-an-email").substringBefore(":"))
        assertEquals("Subscription Successful", submit("Annie", email).substringBefore(":"))
        // Closing the success alert must also close the form, so a new form is opened for the
        // repeat signup.
        assertFalse("the success alert's OK closes the form", form.isShowing)
        links.showMailingDialog()
        form = ShadowDialog.getLatestDialog()
        // Here the whole text is compared, so the server's refusal message must reach the alert
        // unchanged.
        assertEquals("Subscription Failed: Email already registered", submit("Annie", email))
    }
}
