package com.drabevik.nsvolleyscoutpro.myScreens

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.firebase.MatchFormatter
import com.drabevik.nsvolleyscoutpro.MainScreenTestBase
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.Users
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sharing a match, from the archive row's share button, against the database stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreenSharedWithTest : MainScreenTestBase() {
    private val anna = Users("Anna", "u2", "anna@club.it")
    private val bob = Users("Bob", "u3", "bob@club.it")
    private val carl = Users("Carl", "u4", "carl@club.it")

    /** The user's match, shared with Anna; Anna and Carl are the user's known users; Bob uses the app. */
    @Before
    fun aSharedMatch() {
        // Every user has a record keyed by the encoded mail, so a mail lookup finds Bob even
        // though he is in no list.
        listOf(anna, bob, carl).forEach { root.child("users").child(MatchFormatter.encodeKey(it.userMail)).setValue(it) }
        store(match("m1", uid, "Lions", "Tigers", year(2024)))
        // Access values are a flag followed by the user id; Anna's 0u2 becomes 1u2 when she is
        // made an editor.
        root.child("sharedWith").child("m1").child(MatchFormatter.encodeKey(anna.userMail)).setValue("0u2")
        root.child("matchList").child("u2").child("m1").setValue(0L)
        // Anna and Carl are the known users the picker draws from; Anna is left out there because
        // she already has the match.
        root.child("sharedList").child(uid).child(MatchFormatter.encodeKey(anna.userMail)).setValue(true)
        root.child("sharedList").child(uid).child(MatchFormatter.encodeKey(carl.userMail)).setValue(true)
        // Robolectric creates no content provider by itself: the one the manifest declares for Picasso.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.drabevik.nsvolleyscoutpro.com.squareup.picasso")
    }

    @Test
    fun theShareButtonListsTheUsersTheMatchIsSharedWith() {
        val screen = openShare()
        assertEquals(listOf("Coach", "Anna"), names(screen))
    }

    @Test
    fun aSharedUserWithoutARecordLeavesTheOthersListed() {
        // u9's mail has no users record, so that entry is left out and the other users are still
        // listed.
        root.child("sharedWith").child("m1").child(MatchFormatter.encodeKey("gone@club.it")).setValue("0u9")
        assertEquals(listOf("Coach", "Anna"), names(openShare()))
    }

    @Test
    fun aKnownMailSharesTheMatchWithThatUser() {
        val screen = openShare()
        tap(screen.findViewById(R.id.shareByMail))
        val dialog = waitForDialog()
        // Spaces around the mail: the key written below, bob@club,it, shows that they are trimmed
        // before the lookup.
        dialog.findViewById<EditText>(R.id.myUserEditText).setText(" bob@club.it ")
        tap(dialog.findViewById(R.id.userMailOk))
        settle()

        // Bob gets the value 0u3, joins the user's sharedList, and gets m1 in his matchList with
        // 0L; the toast begins with the mail.
        assertEquals("0u3", read("sharedWith/m1/bob@club,it"))
        assertEquals(true, read("sharedList/$uid/bob@club,it"))
        // Bob's archive lists the match.
        assertEquals(0L, read("matchList/u3/m1"))
        assertEquals(listOf("Coach", "Anna", "Bob"), names(screen))
        assertEquals("bob@club.it " + app.getString(R.string.userAddedToList), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMailWithoutUserOffersAnInvitation() {
        val screen = openShare()
        tap(screen.findViewById(R.id.shareByMail))
        waitForDialog().findViewById<EditText>(R.id.myUserEditText).setText("dora@club.it")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.userMailOk))
        settle()
        // Dora has no users record, so a second dialog offers an invitation, with the mail in
        // front of its text.
        val invitation = waitForDialog()
        assertEquals("dora@club.it " + app.getString(R.string.userNotFuondDesctiption),
            invitation.findViewById<TextView>(R.id.myTextViewText).text.toString())

        tap(invitation.findViewById(R.id.myTaxtViewOk))
        // Its Ok starts a chooser wrapping a text intent that carries inviteString, and nothing is
        // written under sharedWith for that mail.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(app.getString(R.string.inviteString),
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(read("sharedWith/m1/dora@club,it"))
    }

    @Test
    fun aMailThatIsNoMailIsRefused() {
        val screen = openShare()
        tap(screen.findViewById(R.id.shareByMail))
        val dialog = waitForDialog()
        val field = dialog.findViewById<EditText>(R.id.myUserEditText)
        // Ok on an empty field sets a warning plus erroreMancaMail as the field's error and leaves
        // the dialog open.
        tap(dialog.findViewById(R.id.userMailOk))

        assertEquals(app.getString(R.string.warning) + "\n" + app.getString(R.string.erroreMancaMail), field.error.toString())
        assertEquals(true, dialog.isShowing)
    }

    @Test
    fun usersPickedFromTheKnownOnesAreShared() {
        val screen = openShare()
        tap(screen.findViewById(R.id.shareWithMyUsers))
        val dialog = waitForDialog()
        val known = laidOut(dialog.findViewById(R.id.userListSelect))
        // Anna has the match already: only Carl is offered.
        assertEquals(1, known.adapter!!.itemCount)
        // The single row is Carl, shown as name and mail; ticking his box before Ok puts him in
        // the picked set.
        val carlRow = known.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Carl (carl@club.it)", carlRow.findViewById<TextView>(R.id.checkBoxText).text.toString())
        carlRow.findViewById<CheckBox>(R.id.checkBoxItem).performClick()
        tap(dialog.findViewById(R.id.userListSelectOk))
        settle()

        // A picked user is written the same way as a mail share: flag 0 with his id, and m1 in his
        // matchList.
        assertEquals("0u4", read("sharedWith/m1/carl@club,it"))
        assertEquals(0L, read("matchList/u4/m1"))
        assertEquals(listOf("Coach", "Anna", "Carl"), names(screen))
    }

    @Test
    fun aRemovedUserLosesTheMatch() {
        val screen = openShare()
        tap(userRow(screen, "Anna").findViewById(R.id.recycler_shared_item_button_cancel))
        settle()

        assertNull(read("sharedWith/m1/anna@club,it"))
        assertNull(read("matchList/u2/m1"))
        assertEquals(listOf("Coach"), names(screen))
    }

    @Test
    fun aUserMadeEditorIsStoredWithTheEditorFlag() {
        val screen = openShare()
        val editor = userRow(screen, "Anna").findViewById<CheckBox>(R.id.userEditorCB)
        editor.performClick()
        settle()

        assertEquals("1u2", read("sharedWith/m1/anna@club,it"))
        assertEquals(true, editor.isChecked)
    }

    /** The archive row's share button (shown to the match's owner) and the screen it opens. */
    private fun openShare(): ScreenSharedWith {
        val list = archiveList(startScreen1(), 1)
        // The share action sits on the button with id recycler_match_item_button_edit_match; the
        // component check below confirms which screen it starts.
        val share = row(list, 0).findViewById<View>(R.id.recycler_match_item_button_edit_match)
        tap(share)
        val intent = nextStarted(share)
        assertEquals(ScreenSharedWith::class.java.name, intent.component!!.className)
        // Robolectric records a started activity without launching it, so the screen is built here
        // from the recorded intent.
        val screen = Robolectric.buildActivity(ScreenSharedWith::class.java, intent).setup().get()
        settle()
        return screen
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        // Measured 1080 px wide exactly and at most 1920 px high; without a measure and layout
        // pass the RecyclerView has no row views, and findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun names(screen: ScreenSharedWith): List<String> {
        val list = laidOut(screen.findViewById(R.id.sharedWithList))
        // Names are read in adapter order. Every row must fit in the 1920 px height, or the !!
        // fails on a row that was not laid out.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.recycler_shared_item_name).text.toString()
        }
    }

    private fun userRow(screen: ScreenSharedWith, name: String): View {
        val list = laidOut(screen.findViewById(R.id.sharedWithList))
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.recycler_shared_item_name).text.toString() == name }
    }
}
