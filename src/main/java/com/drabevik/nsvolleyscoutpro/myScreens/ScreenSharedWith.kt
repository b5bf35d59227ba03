package com.drabevik.nsvolleyscoutpro.myScreens

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.firebase.SharedUserListLoader
import app.scout.AddShareUserDialogLambda
import app.scout.SharedWithCounter
import app.scout.SharedWithLoadTask
import app.scout.SharedWithRemoveCallback
import app.scout.adapters.CheckableUserAdapter
import app.scout.adapters.SharedUsersAdapter
import app.ui.ClickBinder
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.Users
import com.google.firebase.database.FirebaseDatabase

/**
 * The users a match is shared with (opened from the archive row's share button with the match's
 * id in "extra_id_match"): each row can be removed or made an editor; new users are added by mail
 * or picked from the user's known users.
 */
class ScreenSharedWith : AppCompatActivity() {
    /** The match shared. Its helpers read it also as matchId and sharedTarget. */
    @JvmField
    var idMatch = ""

    @JvmField
    var matchId = ""

    @JvmField
    var sharedTarget = ""

    /** The users the match is shared with, and their ids in the same order. */
    @JvmField
    var sharedUsers = ArrayList<Users>()

    @JvmField
    var sharedUserIds = ArrayList<String>()

    /** Shares of a picked batch that have completed (SharedWithCounter reloads after the last). */
    @JvmField
    var loadedCount = 0

    /** The known users' remove button armed by a first tap, or null. */
    @JvmField
    var selectedButton: ImageView? = null

    /** The shared users' list adapter. */
    @JvmField
    var sharedAdapter: SharedUsersAdapter? = null

    /** The known users' list in the pick dialog. */
    lateinit var simpleStringAdapter: CheckableUserAdapter

    private lateinit var sharedList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_shared_with)
        // A missing extra gives an empty id.
        idMatch = intent.getStringExtra(EXTRA_ID_MATCH) ?: ""
        // The same id under the three names the helpers read; set together here, they must stay
        // equal.
        matchId = idMatch
        sharedTarget = idMatch

        // A match not among allMatches leaves the title as laid out.
        MainController.allMatches.firstOrNull { it.idMatch == idMatch }?.let {
            findViewById<TextView>(R.id.sharedWithTitle).text = MatchFormatter.matchTitle(it)
        }
        sharedList = findViewById(R.id.sharedWithList)
        sharedList.layoutManager = LinearLayoutManager(this)
        ClickBinder.bind(findViewById(R.id.shareByMail), AddShareUserDialogLambda(this))
        ClickBinder.bind(findViewById(R.id.shareWithMyUsers), SharedWithLoadTask(this))

        // A single read of sharedWith/<idMatch>, not a live listener: later changes show only when
        // the list is loaded again. The loader starts from fresh empty lists.
        FirebaseDatabase.getInstance().reference.child("sharedWith").child(idMatch)
            .addListenerForSingleValueEvent(SharedUserListLoader(ArrayList(), ArrayList(), SharedWithCounter.SharedWithCallback(this)))
    }

    companion object {
        const val EXTRA_ID_MATCH = "extra_id_match"

        /** Shows the screen's shared users (sharedUsers) in its list. */
        @JvmStatic
        fun refreshSharedUsers(screen: ScreenSharedWith) {
            // A new adapter over the current sharedUsers each time, so the whole list is rebuilt.
            val adapter = SharedUsersAdapter(screen.sharedUsers, screen.idMatch, SharedWithRemoveCallback(screen))
            screen.sharedAdapter = adapter
            // sharedList is set in onCreate; calling this earlier throws
            // UninitializedPropertyAccessException.
            screen.sharedList.adapter = adapter
        }

        /** The name UserAddedCallback uses for refreshSharedUsers. */
        @JvmStatic
        fun refreshList(screen: ScreenSharedWith) = refreshSharedUsers(screen)
    }
}
