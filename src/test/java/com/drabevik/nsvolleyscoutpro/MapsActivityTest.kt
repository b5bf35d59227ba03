package com.drabevik.nsvolleyscoutpro

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.firebase.MainController
import app.firebase.MatchFormatter
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.Team
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** The map screen of a team's seat and of a match's gym, opened with the intent MatchFormatter builds. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlaces::class])
class MapsActivityTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedInUserWithAPlaceAround() {
        FirebaseDatabase.getInstance().resetForTests()
        context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
            .putString("userid", "user1").putString("usermail", "coach@club.it")
            .putLong("trial", System.currentTimeMillis() + 86_400_000L).commit()
        ShadowPlaces.places = listOf(place("Via Roma 1", "Milano", 45.46, 9.19))
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.0; longitude = 9.0; time = System.currentTimeMillis()
        })
        MainController.setTeamsById(emptyMap())
        MainController.allMatches = ArrayList()
    }

    @Test
    fun aMatchMapShowsTheGymUnderTheMatchTitle() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val match = Match().apply {
            idMatch = "m1"; palestra = "Palazzetto, Via Roma 1@*"; palestraLatitudine = 45.46; palestraLongitudine = 9.19
            team1 = MatchTeam(idSquadra = "t1", nomeSquadra = "LIONS"); team2 = MatchTeam(idSquadra = "t2", nomeSquadra = "TIGERS")
        }
        MainController.allMatches = arrayListOf(match)
        // The archive row's gym button and the line-up tabs' map button build this intent.
        val screen = open(MatchFormatter.buildMatchIntent(context, null, "m1", false))

        assertEquals("LIONS vs TIGERS\nPalazzetto, Via Roma 1", infoWindow(screen))
    }

    @Test
    fun aTeamWithoutSeatPicksOneByTappingTheMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        MainController.setTeamsById(mapOf("t1" to Team(idSquadra = "t1", nomeSquadra = "LIONS")))
        // The team card's location entry opens the map of a team with no seat yet.
        val screen = open(MatchFormatter.buildMatchIntent(context, "t1", "", false))
        // No seat: the device position is shown, with its address.
        assertEquals("Via Roma 1, Milano", dialogText())
        ShadowDialog.getLatestDialog().dismiss()

        tap(screen.supportFragmentManager.findFragmentById(R.id.map)!!.requireView())
        assertEquals("Via Roma 1, Milano", dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.myTaxtViewOk).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("Via Roma 1, Milano", read("teams/user1/t1/sedeSquadra"))
        assertEquals(45.46, read("teams/user1/t1/sedeLatitudine"))
        assertEquals("LIONS\nVia Roma 1, Milano", infoWindow(screen))
    }

    @Test
    fun withoutTheLocationPermissionTheMapAsksAndExplainsARefusal() {
        MainController.setTeamsById(mapOf("t1" to Team(idSquadra = "t1", nomeSquadra = "LIONS", sedeSquadra = "Via Roma 1",
            sedeLatitudine = 45.46, sedeLongitudine = 9.19)))
        val screen = open(MatchFormatter.buildMatchIntent(context, "t1", "", false))
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(MapsActivity.PERMISSIONS.toList(), request.requestedPermissions.toList())

        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertEquals(context.getString(R.string.locationPermissionDenied), ShadowToast.getTextOfLatestToast())
        assertNull(infoWindow(screen))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("LIONS\nVia Roma 1", infoWindow(screen))
    }

    private fun open(intent: android.content.Intent): MapsActivity {
        val screen = Robolectric.buildActivity(MapsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen
    }

    private fun place(line: String, city: String, latitude: Double, longitude: Double) = Address(Locale.ITALY).apply {
        setAddressLine(0, line); locality = city; this.latitude = latitude; this.longitude = longitude
    }

    /** The marker's info window over the map, or null when none is shown. */
    private fun infoWindow(screen: MapsActivity): String? {
        val map = screen.supportFragmentManager.findFragmentById(R.id.map)!!.requireView() as FrameLayout
        val window = map.getChildAt(0) as TextView
        return if (window.visibility == View.VISIBLE) window.text.toString() else null
    }

    private fun dialogText(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.myTextViewText).text.toString()

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun read(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().reference.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }
}
