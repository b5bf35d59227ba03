package com.drabevik.nsvolleyscoutpro

import android.content.Context
import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.firebase.FirebaseMatchController
import app.firebase.MainController
import app.purchase.ClickHandler
import app.purchase.DialogClickHandler
import app.purchase.MapLocationHandler
import app.purchase.MapRefreshAction
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Team
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.database.FirebaseDatabase
import utils.CoroutineUtils
import java.io.IOException

/**
 * The map of a team's seat (from the team card) or of a match's gym (from the archive row and the
 * line-up tabs), opened with MatchFormatter.buildMatchIntent. It centres on the stored place, or on
 * the device position when there is none, and marks it with the title (team name or "A vs B") and the
 * address. A tap on the map looks up the address there and offers it; the address button shows the
 * address or asks for one. A chosen address is looked up and saved as the team's seat or the match's
 * gym.
 */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback {
    /** The map, once ready (MapLocationHandler and MapRefreshAction draw on it). */
    lateinit var mMap: GoogleMap

    /** The place shown; 0.0 means not known yet (MapLocationHandler then takes the device's). */
    @JvmField
    var latitude = 0.0

    @JvmField
    var longitude = 0.0

    /** The address shown under the marker; "" when the team or match has none. */
    @JvmField
    var address = ""

    /** The address the screen opened with: an empty search goes back to it. */
    @JvmField
    var initialAddress = ""

    /** The marker's title: the team's name or "team 1 vs team 2". */
    @JvmField
    var title = ""

    /** The team whose seat is shown, or null for a match's gym. */
    @JvmField
    var team: Team? = null

    /** The match whose gym is shown, or null for a team's seat. */
    @JvmField
    var match: Match? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)

        val teamId = intent.getStringExtra(EXTRA_TEAM_ID) ?: ""
        val matchId = intent.getStringExtra(EXTRA_MATCH_ID) ?: ""
        team = MainController.teamsById[teamId]
        match = MainController.allMatches.firstOrNull { it.idMatch == matchId }
            ?: MainController.activeMatch.takeIf { matchId != "" && it.idMatch == matchId }
        // let returns Unit here, never null, so the match branch runs only when no team was found;
        // a team wins over a match.
        team?.let {
            title = it.nomeSquadra
            address = it.sedeSquadra
            latitude = it.sedeLatitudine
            longitude = it.sedeLongitudine
        } ?: match?.let {
            title = it.team1.nomeSquadra + " vs " + it.team2.nomeSquadra
            // The "@*" scouting marker is stripped for display, and savePlace puts it back.
            address = it.palestra.replace("@*", "")
            latitude = it.palestraLatitudine
            longitude = it.palestraLongitudine
        }
        // This is kept after the marker is removed, so going back restores the address as shown.
        initialAddress = address

        findViewById<TextView>(R.id.mapAddressButton).setOnClickListener(ClickHandler(this))

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.setOnMapClickListener(MapLocationHandler(this, 1))
        // A stored address without coordinates is looked up first.
        if (latitude == 0.0 && address != "") {
            // With initial set to true, the stored address is placed without being written back.
            searchAddress(address, true)
        } else {
            updateLocation()
        }
    }

    /**
     * Centres the map on the place (the device position fills unknown coordinates) and marks it;
     * without a location permission the user is asked for one first.
     */
    fun updateLocation() {
        // Both permissions are asked for, and either one granted is enough.
        if (PERMISSIONS.none { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            // The answer comes to onRequestPermissionsResult, which calls this again once a
            // permission is granted.
            requestPermissions(PERMISSIONS, REQUEST_LOCATION)
            return
        }
        // lastLocation can succeed with a null location when the device has none cached.
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnSuccessListener(MapLocationHandler(this, 0))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes do not belong to this screen.
        if (requestCode != REQUEST_LOCATION) return
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            updateLocation()
        } else {
            Toast.makeText(this, R.string.locationPermissionDenied, Toast.LENGTH_LONG).show()
            // Without permission only a known place is shown; with no known place the camera is
            // not moved.
            if (latitude != 0.0) onMapLoaded(LatLng(latitude, longitude))
        }
    }

    /** The map has loaded around the place: zoom in on it and mark it shortly after. */
    fun onMapLoaded(myCoordinates: LatLng) {
        // Zoom 16, tilt 30 degrees, bearing 0: a street-level view facing north.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(myCoordinates, 16.0f, 30.0f, 0.0f)))
        // MapRefreshAction runs 400 ms after the camera move.
        CoroutineUtils.postDelayed(MapRefreshAction(this), 400L)
    }

    /** A tap on the map: the address of the tapped point is offered as the place. */
    fun onMapClick(latLng: LatLng) {
        val geocoder = Geocoder(App.getContext())
        // The lookup blocks on the network, so it runs off the main thread; the answer is shown on it.
        Thread {
            try {
                // At most one address is asked for, and only the first is shown.
                val fromLocation = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                // Dialogs and toasts must be made on the main thread.
                runOnUiThread {
                    // getFromLocation may return null as well as an empty list.
                    if (!fromLocation.isNullOrEmpty()) {
                        showMessage(getString(R.string.mapTitle),
                            fromLocation[0].getAddressLine(0) + ", " + fromLocation[0].locality)
                    } else {
                        Toast.makeText(App.getContext(), R.string.no_address_found, Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Looks the address up and shows it. With initial the address is the stored one being placed;
     * otherwise the user chose it, and it is saved as the team's seat or the match's gym.
     */
    fun searchAddress(text: String, initial: Boolean) {
        val found = try {
            Geocoder(App.getContext()).getFromLocationName(text, 1)
        } catch (e: IOException) {
            Toast.makeText(this, getString(R.string.connectionProblem), Toast.LENGTH_LONG).show()
            return
        }
        if (found.isNullOrEmpty()) {
            Toast.makeText(this, R.string.no_address_found, Toast.LENGTH_LONG).show()
            return
        }
        latitude = found[0].latitude
        longitude = found[0].longitude
        // The text is kept as typed, not as the geocoder formats it; the coordinates come from the
        // first match.
        address = text
        // Placing the stored address never writes; only an address the user chose is saved.
        if (!initial) savePlace()
        // The coordinates are now set, so updateLocation centres on them and not on the device.
        updateLocation()
    }

    /** Stores the place as the team's seat (teams/<uid>/<id>) or the match's gym (matches/<id>). */
    private fun savePlace() {
        team?.let {
            it.sedeSquadra = address
            it.sedeLatitudine = latitude
            it.sedeLongitudine = longitude
            // The user id comes from the "userid" entry in myPrefs.
            val uid = getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "") ?: ""
            FirebaseDatabase.getInstance().reference.child("teams").child(uid).child(it.idSquadra).setValue(it)
            // A team takes precedence: when a team is set, the match is never written.
            return
        }
        match?.let {
            // The free-form scouting marker stays with the gym.
            it.palestra = address + if (it.palestra.contains("@*")) "@*" else ""
            it.palestraLatitudine = latitude
            it.palestraLongitudine = longitude
            FirebaseMatchController.updateMatch(it, -1L)
        }
    }

    /** Asks for an address: empty goes back to the initial place, any other text is searched. */
    fun requestAddress() {
        val view = LayoutInflater.from(this).inflate(R.layout.my_edittext_dialog, null)
        val editText = view.findViewById<EditText>(R.id.myEditText)
        // The field is prefilled with the current address so it can be edited.
        editText.setText(address)
        val builderEnterName = AlertDialog.Builder(this).setTitle(R.string.mapTitle).setView(view).create()
        view.findViewById<TextView>(R.id.championshipNameOk).setOnClickListener(DialogClickHandler(editText, this, builderEnterName))
        view.findViewById<TextView>(R.id.championshipNameAnnulla).setOnClickListener { builderEnterName.dismiss() }
        builderEnterName.show()
    }

    /** Shows a text under a title, with an OK button. */
    fun showInfoDialog(title: String, text: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.my_textview_dialog, null)
        view.findViewById<TextView>(R.id.myTextViewText).text = text
        val dialog = AlertDialog.Builder(this).setTitle(title).setView(view).create()
        // Only OK is shown, because the text is information, not a choice.
        view.findViewById<TextView>(R.id.myTaxtViewAnnulla).visibility = android.view.View.GONE
        view.findViewById<TextView>(R.id.myTaxtViewOk).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** Offers a tapped place's address: OK makes it the place (searched and saved). */
    fun showMessage(title: String, text: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.my_textview_dialog, null)
        view.findViewById<TextView>(R.id.myTextViewText).text = text
        val dialog = AlertDialog.Builder(this).setTitle(title).setView(view).create()
        view.findViewById<TextView>(R.id.myTaxtViewAnnulla).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.myTaxtViewOk).setOnClickListener {
            dialog.dismiss()
            // The offered text, in the form "address line, locality", is looked up by name again
            // and then saved.
            searchAddress(text, false)
        }
        dialog.show()
    }

    companion object {
        /** The location permissions the map asks for (either is enough). */
        @JvmField
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        const val EXTRA_TEAM_ID = "teamId"
        const val EXTRA_MATCH_ID = "matchId"
        const val REQUEST_LOCATION = 1
    }
}
