/*
 * Drives the map screen through the app's own entry points: a match's gym button in the archive
 * list and a team card's location button. Each opener taps the button, takes the intent it started
 * and builds the map activity from it. Before each test the geocoder is given one Milano address,
 * the GPS provider gets an enabled state and a fresh fix, and one match without gym is stored for
 * the signed-in user. Results are read back from the database paths the screen writes, from the
 * latest dialog's text, and from the text view the map fragment places first in its frame, which
 * acts as the marker's info window.
 */
package com.drabevik.nsvolleyscoutpro

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.scout.TeamsFragment
import com.drabevik.nsvolleyscoutpro.myModels.Team
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The map screen of a match's gym and of a team's seat, opened from the archive row and the team card. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlaces::class])
class MapsActivityTest : MainScreenTestBase() {
    /** The device is at a known place, whose address the geocoder finds. */
    @Before
    fun aDeviceSomewhere() {
        // The address the tests expect back from every lookup: reverse ones from the fix or a tap,
        // and the forward one from the typed search. Its line and locality joined by a comma give
        // the "Via Roma 1, Milano" shown in dialogs.
        ShadowPlaces.places = listOf(Address(Locale.ITALY).apply {
            setAddressLine(0, "Via Roma 1"); locality = "Milano"; latitude = 45.46; longitude = 9.19
        })
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The fix at 45.0, 9.0 differs from the address's 45.46, 9.19, so a stored 45.46 or 9.19
        // can only have come from the geocoded address and not from the device.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.0; longitude = 9.0; time = System.currentTimeMillis()
        })
        // The match has no gym and is owned by the test user; its two team names give the "Lions
        // vs Tigers" marker title.
        store(match("m1", uid, "Lions", "Tigers", year(2024)))
    }

    @Test
    fun theArchiveRowOfAMatchWithoutGymShowsWhereTheUserIs() {
        // With fine location granted up front, opening the map locates the device at once: the
        // dialog shows the fix's address and the marker carries only the match title, since no gym
        // is stored yet.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val map = openFromArchive()

        assertEquals("Via Roma 1, Milano", dialogText())
        assertEquals("Lions vs Tigers", infoWindow(map))
    }

    @Test
    fun aTeamWithoutSeatPicksOneByTappingTheMap() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Written under the user's teams before the teams tab opens, so the card list holds
        // exactly this team, which openFromTeamCard waits for.
        root.child("teams").child(uid).child("t1").setValue(Team("t1", "Lions", "U18", 2024))
        val map = openFromTeamCard()
        // Closes the dialog with the device's address, so the next latest dialog is the one the
        // map tap opens.
        ShadowDialog.getLatestDialog().dismiss()

        tapCentre(map.supportFragmentManager.findFragmentById(R.id.map)!!.requireView())
        assertEquals("Via Roma 1, Milano", dialogText())
        // Confirming the address dialog is what writes the seat's name and coordinates to the
        // team.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.myTaxtViewOk))

        assertEquals("Via Roma 1, Milano", read("teams/$uid/t1/sedeSquadra"))
        assertEquals(45.46, read("teams/$uid/t1/sedeLatitudine"))
        // Once a seat exists, the info window shows the team name with the seat on a second line.
        assertEquals("Lions\nVia Roma 1, Milano", infoWindow(map))
    }

    @Test
    fun aSearchedAddressBecomesTheMatchGym() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val map = openFromArchive()
        ShadowDialog.getLatestDialog().dismiss()

        // With no gym stored, the address button opens the search dialog instead of showing an
        // address.
        tap(map.findViewById(R.id.mapAddressButton))
        val search = ShadowDialog.getLatestDialog()
        search.findViewById<EditText>(R.id.myEditText).setText("Via Roma 1")
        tap(search.findViewById(R.id.championshipNameOk))

        // The gym keeps the text as typed, while its coordinates come from the found address,
        // hence longitude 9.19.
        assertEquals("Via Roma 1", read("matches/m1/palestra"))
        assertEquals(9.19, read("matches/m1/palestraLongitudine"))
        assertEquals("Lions vs Tigers\nVia Roma 1", infoWindow(map))
        // The address button now shows the gym.
        tap(map.findViewById(R.id.mapAddressButton))
        assertEquals("Via Roma 1", dialogText())
    }

    @Test
    fun withoutTheLocationPermissionTheMapAsksAndExplainsARefusal() {
        // No permission is granted here, so opening the map requests those in
        // MapsActivity.PERMISSIONS; the answers are fed back by hand with that request's code.
        val map = openFromArchive()
        val request = shadowOf(map).lastRequestedPermission
        assertEquals(MapsActivity.PERMISSIONS.toList(), request.requestedPermissions.toList())

        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        // Both refused: a toast explains it and no marker is placed, so the info window stays
        // hidden.
        assertEquals(app.getString(R.string.locationPermissionDenied), ShadowToast.getTextOfLatestToast())
        assertNull(infoWindow(map))

        // Granting coarse location alone is enough; the second answer is marked granted to match
        // it, and after a second of looper time the marker with the match title appears.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        idle(1000)
        assertEquals("Lions vs Tigers", infoWindow(map))
    }

    /** The archive row's gym button, for a match without gym, and the map it opens. */
    private fun openFromArchive(): MapsActivity {
        // Row 0 of the archive list on a freshly started main screen is the stored match; the tap
        // only starts an activity, whose intent nextStarted returns.
        val gym = row(archiveList(startScreen1(), 1), 0).findViewById<View>(R.id.recycler_match_item_button_location)
        tap(gym)
        return open(nextStarted(gym))
    }

    /** The team card's location button, for a team without seat, and the map it opens. */
    private fun openFromTeamCard(): MapsActivity {
        val screen = startScreen1()
        // The teams tab is pager page 2; ViewPager2 tags its fragments "f" plus the item id, which
        // is the position here, hence "f2".
        screen.b.viewPager.setCurrentItem(2, false)
        idle(100)
        val teams = screen.supportFragmentManager.findFragmentByTag("f2") as TeamsFragment
        waitUntil { teams.teams.size == 1 }
        settle()
        val list: RecyclerView = teams.binding!!.recyclerViewTeam
        // The list is measured and laid out at 1080 by 1920 so that its first row's view exists to
        // be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val location = row(list, 0).findViewById<View>(R.id.recycler_team_item_button_location)
        tap(location)
        return open(nextStarted(location))
    }

    private fun open(intent: Intent): MapsActivity {
        // Checks the intent targets the map screen, then runs the activity through setup and gives
        // it a second of looper time for the locating and geocoding it posts.
        assertEquals(MapsActivity::class.java.name, intent.component!!.className)
        val map = Robolectric.buildActivity(MapsActivity::class.java, intent).setup().get()
        idle(1000)
        return map
    }

    /** The marker's info window over the map, or null when none is shown. */
    private fun infoWindow(map: MapsActivity): String? {
        // The info window is the first child of the map fragment's root frame; a hidden window
        // reads as null, which is how the refusal test sees that no marker was placed.
        val view = map.supportFragmentManager.findFragmentById(R.id.map)!!.requireView() as FrameLayout
        val window = view.getChildAt(0) as TextView
        return if (window.visibility == View.VISIBLE) window.text.toString() else null
    }

    private fun dialogText(): String = waitForDialog().findViewById<TextView>(R.id.myTextViewText).text.toString()

    private fun tapCentre(view: View) {
        val time = SystemClock.uptimeMillis()
        // A down and an up at the centre, 50 ms apart, make one tap on the map view.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        idle(100)
    }
}
