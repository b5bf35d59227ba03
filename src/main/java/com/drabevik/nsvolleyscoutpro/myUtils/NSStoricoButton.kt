/*
 * A custom row view that inflates the ns_storico_button layout into itself and keeps its child
 * views in fields set once in init. bindPoint only changes the two icon views: it hides the
 * animated icon, shows the static icon for the point's technique, and flips that icon horizontally
 * according to which team the player is on and whether the viewer's perspective is used.
 */
package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.scout.adapters.TeamMatchUtils
import com.airbnb.lottie.LottieAnimationView
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.Point

/**
 * The only constructor takes a non-null AttributeSet, so the view is meant to be built by layout
 * inflation rather than created in code.
 */
class NSStoricoButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    lateinit var elementoText: TextView
    lateinit var setNumText: TextView
    lateinit var colorView: View
    lateinit var cardView: ConstraintLayout
    lateinit var falloText: TextView
    lateinit var image: ImageView
    lateinit var animatedIcon: LottieAnimationView
    lateinit var points1Text: TextView
    lateinit var points2Text: TextView
    lateinit var team1Text: TextView
    lateinit var team2Text: TextView
    lateinit var rot1Text: TextView
    lateinit var rot2Text: TextView
    lateinit var clippedImage: ImageView

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Because attachToRoot is true, the layout's children are added to this LinearLayout and
        // inflate returns this same root, so each findViewById below searches those children.
        val view = inflater.inflate(R.layout.ns_storico_button, this, true)
        elementoText = view.findViewById(R.id.storico_elemento)
        setNumText = view.findViewById(R.id.storicoSetNum)
        colorView = view.findViewById(R.id.elementoColor)
        cardView = view.findViewById(R.id.storicoCardView)
        falloText = view.findViewById(R.id.falloContainer)
        image = view.findViewById(R.id.storicoImage)
        animatedIcon = view.findViewById(R.id.storicoAnimatedIcon)
        points1Text = view.findViewById(R.id.storicoPunti1)
        points2Text = view.findViewById(R.id.storicoPunti2)
        team1Text = view.findViewById(R.id.storicoTeam1)
        team2Text = view.findViewById(R.id.storicoTeam2)
        rot1Text = view.findViewById(R.id.storicoRot1)
        rot2Text = view.findViewById(R.id.storicoRot2)
        clippedImage = view.findViewById(R.id.storicoClipped)
    }

    /**
     * The flip rule uses MainController.activeMatch, so an active match must be set before this is
     * called.
     */
    fun bindPoint(point: Point, showMyPerspective: Boolean) {
        // The animated icon is hidden and the static image shown on every bind, so the static icon
        // is what appears even if the animation was visible before.
        animatedIcon.visibility = View.GONE
        image.visibility = View.VISIBLE
        image.setImageResource(MatchFormatter.getTypeIcon(point.gestoTecnico))

        // Mirror the icon depending on which side the player's team is on
        val scaleMultiplier: Float = if (showMyPerspective) {
            // With showMyPerspective true, a team1 player flips when invert is 1, and a player
            // whose team equals team2's idSquadra flips when invert is 0; for example team2 with
            // invert 1 gives 1f. A player who matches neither test is never flipped. With
            // showMyPerspective false, team1 gives 1f and every other team gives -1f.
            if (TeamMatchUtils.isTeam1(MainController.activeMatch, point.player.teamGiocatore) && point.invert == 1) -1f
            else if (point.player.teamGiocatore == MainController.activeMatch.team2.idSquadra && point.invert == 0) -1f
            else 1f
        } else if (TeamMatchUtils.isTeam1(MainController.activeMatch, point.player.teamGiocatore)) {
            1f
        } else {
            -1f
        }

        // A scaleX of -1 mirrors the image across its pivot, which is the view's center by
        // default; 1 restores normal orientation.
        image.scaleX = scaleMultiplier
    }
}
