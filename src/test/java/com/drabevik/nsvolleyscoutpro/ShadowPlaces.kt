package com.drabevik.nsvolleyscoutpro

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The geocoding service a test's device answers with (the host has none): every lookup, by
 * position or by name, finds the places the test sets.
 */
@Implements(Geocoder::class)
class ShadowPlaces {
    /**
     * Answers with the first maxResults places; a negative maxResults throws from take.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = places.take(maxResults)

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> = places.take(maxResults)

    companion object {
        // Static, so a value set by one test stays until another sets it; empty means every lookup
        // finds nothing.
        var places: List<Address> = emptyList()
    }
}
