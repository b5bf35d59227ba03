/*
 * Shows one player slot as a compound button: jersey number, name, role icon and a Lottie
 * animation over a background panel. The constructor reads the styled attributes, inflates the
 * children into the button itself and registers a BgLayoutListener, since setBground takes its
 * corner radius from the panel height, which is only known after layout. Three bind methods fill
 * the same views from a MatchPlayers and store it in the shared player field behind btMatchPlayer.
 * playRoleAnimation records the animate flag those bind methods check before clearing the icon's
 * fade.
 */
package com.drabevik.nsvolleyscoutpro.myUtils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import app.firebase.MatchFormatter
import app.pdf.coroutines.AppConstants
import app.pdf.coroutines.ButtonFailureCallback
import utils.CoroutineUtils
import java.util.Locale

class NSButton : LinearLayout {
    //--------------------------------------------------------------------------------------------------------------
    // VARIABILI PRINCIPALI
    private lateinit var iconView: ImageView
    private lateinit var bgLayout: ConstraintLayout
    lateinit var animationView: LottieAnimationView
    private lateinit var numberText: AppCompatTextView
    private lateinit var nameText: AppCompatTextView
    //--------------------------------------------------------------------------------------------------------------
    // VARIABILI PER SALVARE l'ATTRIBUTO PASSATO NEL LAYOUT
    val colorMode: Int
    /**
     * Set on every playRoleAnimation call; while true, the bind methods clear any running view
     * animation on the icon before redrawing it. Starts true.
     */
    private var animate = true
    //--------------------------------------------------------------------------------------------------------------
    // VARIABILE PER POTER USARE BTMATCHPLAYER
    var btMatchPlayer: MatchPlayers?
        get() = player
        set(value) {
            player = value
        }
    private var player: MatchPlayers? = null
    //--------------------------------------------------------------------------------------------------------------
    // VARIABILI PER POTER USARE ICONA E NUMERO DAL LAYOUT
    var icona: Drawable
        get() = iconView.drawable
        set(d) {
            iconView.setImageDrawable(d)
        }
    var numero: String
        get() = numberText.text as String
        set(n) {
            numberText.text = n
        }
    //--------------------------------------------------------------------------------------------------------------
    // COSTRUTTORE
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        //recupero gli attributi passati nel file layout
        val a = ctx.obtainStyledAttributes(attrs, R.styleable.NSButton, 0, 0)
        // Attributes are read by their index in the NSButton styleable array, so these four
        // positions must match the order of that declaration.
        val indexNum = a.getString(3)
        val indexName = a.getString(2)
        val indexDrawable = a.getDrawable(1)
        // A missing attribute gives DEFAULT_VALUE 0: BgLayoutListener then leaves the background
        // untouched and bindPlayer uses Color.BLACK for named players.
        colorMode      = a.getInteger(0, DEFAULT_VALUE)
        a.recycle()
        //gonfio il layout
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this button itself, so the lookups below find
        // the children just added to it.
        val rootView = inflater.inflate(R.layout.ns_button, this, true)

        //registro la view per sapere quando l'altezza di bgLayout è noto
        val layoutObserver = rootView.viewTreeObserver
        // bgLayout has no height until the first layout pass, so the background is drawn from a
        // one-shot listener; isAlive avoids adding to an observer that can no longer be used.
        if(layoutObserver.isAlive)layoutObserver.addOnGlobalLayoutListener(BgLayoutListener(rootView, this))

        //imposto il valore nella variabile
        numberText    = rootView.findViewById(R.id.bt_number)
        nameText      = rootView.findViewById(R.id.bt_name)
        iconView      = rootView.findViewById(R.id.bt_icon)
        animationView = rootView.findViewById(R.id.bt_animation)
        bgLayout      = rootView.findViewById(R.id.bt_bg)
        //imposto i testi e la drawable mappati sulle proprietà
        numberText.text = indexNum
        nameText.text = indexName
        iconView.setImageDrawable(indexDrawable)
    }
    //--------------------------------------------------------------------------------------------------------------
    // FUNZIONI
    fun bindPlayer(p: MatchPlayers?, number: Int ) {
        player = p
        p?.let {
            tag = it.idGiocatore
            // An empty name falls back to the role name, drawn in colorDark instead of black.
            if(it.nomeGiocatore == ""){
                nameText.text = MatchFormatter.roleName(it.ruoloGiocatore)
                nameText.setTextColor(CoroutineUtils.getColor(R.color.colorDark))
            }
            else{
                nameText.text = it.nomeGiocatore
                // Default colorMode 0 uses the platform black; any other mode takes the colorBlack
                // resource for both texts.
                if (colorMode==0){
                    nameText.setTextColor(Color.BLACK)
                    numberText.setTextColor(Color.BLACK)
                }
                else{
                    nameText.setTextColor(CoroutineUtils.getColor(R.color.colorBlack))
                    numberText.setTextColor(CoroutineUtils.getColor(R.color.colorBlack))
                }
            }
            numberText.text = it.numeroMaglia.toString()
            nameText.visibility = View.VISIBLE
            iconView.visibility = View.VISIBLE
            // A bound player shows the static role icon, so any Lottie overlay left from
            // playRoleAnimation is hidden.
            animationView.visibility = View.GONE
            if (animate) {
                iconView.clearAnimation()
            }
            iconView.setImageDrawable(context.getDrawable(MatchFormatter.roleDrawableRes(it.ruoloGiocatore)))
        }?:let {
            tag = null
            // Number 7 shows Lib, any other number shows P plus the number, for example 3 shows
            // P3; there is no range check, so 0 shows P0.
            val text: String = if (number==7) "Lib"
            else "P$number"

            numberText.text = text
            iconView.visibility = View.GONE
            animationView.visibility = View.GONE
            nameText.visibility = View.GONE
        }
    }
    /**
     * Keeps an empty slot on screen: null dims the button to half alpha and shows the role 0 name
     * and icon with no number. It lowercases the fallback role name, never changes the name's
     * visibility and does not recolor the number.
     */
    fun setFreeformButtonPlayer(p: MatchPlayers?){
        player = p
        iconView.visibility = View.VISIBLE
        if (animate) { iconView.clearAnimation() }
        p?.let{
            alpha=1.0f
            tag = it.idGiocatore
            if(it.nomeGiocatore == ""){
                nameText.text = MatchFormatter.roleName(it.ruoloGiocatore).lowercase(Locale.getDefault())
                nameText.setTextColor(CoroutineUtils.getColor(R.color.colorDark))
            }
            else{
                nameText.text = it.nomeGiocatore
                nameText.setTextColor(CoroutineUtils.getColor(R.color.colorBlack))
            }
            numberText.text = it.numeroMaglia.toString()
            iconView.setImageDrawable(context.getDrawable(MatchFormatter.roleDrawableRes(it.ruoloGiocatore)))
        }?:let{
            alpha=0.5f
            tag = null
            nameText.text = MatchFormatter.roleName(0)
            iconView.setImageDrawable(context.getDrawable(MatchFormatter.roleDrawableRes(0)))
            animationView.visibility = View.GONE
            nameText.setTextColor(CoroutineUtils.getColor(R.color.colorDark))
            numberText.text = ""
        }
    }
    /**
     * Non-null variant: makes the icon and name visible, but touches neither the view tag nor the
     * Lottie view's visibility.
     */
    fun setRecyclerButtonPlayer(player:MatchPlayers) {
        this.player = player
        if(player.nomeGiocatore == ""){
            nameText.text = MatchFormatter.roleName(player.ruoloGiocatore).lowercase(Locale.getDefault())
            nameText.setTextColor(CoroutineUtils.getColor(R.color.colorDark))
        }
        else{
            nameText.text = player.nomeGiocatore
            nameText.setTextColor(CoroutineUtils.getColor(R.color.colorBlack))
        }
        numberText.text = player.numeroMaglia.toString()
        iconView.visibility = View.VISIBLE
        if (animate) { iconView.clearAnimation() }
        nameText.visibility = View.VISIBLE
        iconView.setImageDrawable(context.getDrawable(MatchFormatter.roleDrawableRes(player.ruoloGiocatore)))
    }
    /**
     * Roles 1 to 5 map to an animation key and anything else to "wait"; if that key has no url in
     * lottieUrls nothing is played.
     */
    fun playRoleAnimation(role: Int, animate:Boolean) {
        // Stored first, so later bind calls know whether to clear the icon's animation even when
        // no url is found below.
        this.animate = animate
        animationView.cancelAnimation()
        // chiave dell'animazione Lottie associata al fondamentale
        val animationKey = when (role) {
            1    -> "alzata"
            2    -> "ricezione"
            3    -> "muro"
            4    -> "attacco"
            5    -> "difesa"
            else -> "wait"
        }
        val url = AppConstants.lottieUrls[animationKey]
        url?.let { u ->
            val iconAnimation = AnimationUtils.loadAnimation(App.appContext(), R.anim.fade_animation)

            iconView.startAnimation(iconAnimation)
            // While the icon runs fade_animation, the Lottie view's own alpha goes from 1 to 0
            // over 2000 ms, so the overlay fades out as it plays.
            val logoAni = ObjectAnimator.ofFloat(animationView, View.ALPHA, 1f, 0f)
            logoAni.duration = 2000
            logoAni.start()
            animationView.visibility = View.VISIBLE
            // The cache key carries MatchFormatter.roleKey(role), so each role's downloaded
            // animation is cached under its own key.
            animationView.setAnimationFromUrl(u, "animationCacheKey-${MatchFormatter.roleKey(role)}")
            animationView.setFailureListener(ButtonFailureCallback(role,this))
            animationView.playAnimation()
            // A new listener is added on every call; ending is routed into cancelAnimation, and
            // the cancel handler hides the Lottie view and removes all animator listeners, this
            // one included.
            animationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { animationView.cancelAnimation()}
                override fun onAnimationCancel(animation: Animator) { animationView.apply { visibility = View.GONE
                    removeAllAnimatorListeners() } }
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }
    fun setBg (drawable: Drawable){
        bgLayout.background = drawable
    }
    /**
     * Builds a rectangle with a 1dp black stroke and corner radius a quarter of the panel height
     * by integer division: 90 px gives 22f, while 0 before layout gives square corners. Mode 1
     * rounds the left side in giallo, mode 3 stays square in gialloIntenso, any other mode rounds
     * the right side in giallo.
     */
    fun setBground(tipo:Int){
        val height=bgLayout.height
        val cornerRadius: Float = (height/4).toFloat()
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(resources.getDimension(R.dimen.x1dp).toInt(), Color.BLACK)
            when (tipo){
                1 -> {
                    setColor(CoroutineUtils.getColor(R.color.giallo))
                    cornerRadii = floatArrayOf(cornerRadius,cornerRadius,0f,0f,0f,0f,cornerRadius,cornerRadius)
                }
                3-> {
                    setColor(CoroutineUtils.getColor(R.color.gialloIntenso))
                }
                else -> {
                    setColor(CoroutineUtils.getColor(R.color.giallo))
                    cornerRadii = floatArrayOf(0f,0f,cornerRadius,cornerRadius,cornerRadius,cornerRadius,0f,0f)
                }
            }
            bgLayout.background = this
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0 // Puoi scegliere il valore di default che preferisci
    }
}
