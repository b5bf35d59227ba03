// Part of the Google Maps stand-in (see SupportMapFragment): the map's view. It draws no map (a plain
// background), shows the info window of a marker, and hands taps to its GoogleMap.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

final class MapSurfaceView extends FrameLayout {
    private static final int BACKGROUND = Color.rgb(0xE8, 0xEA, 0xD6);
    private final TextView infoWindow;
    GoogleMap map;

    MapSurfaceView(Context context) {
        super(context);
        setBackgroundColor(BACKGROUND);
        infoWindow = new TextView(context);
        infoWindow.setBackgroundColor(Color.WHITE);
        infoWindow.setTextColor(Color.BLACK);
        infoWindow.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        infoWindow.setPadding(padding, padding, padding, padding);
        infoWindow.setVisibility(GONE);
        addView(infoWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the marker's title over its snippet; null hides the info window. */
    void showInfoWindow(Marker marker) {
        if (marker == null) {
            infoWindow.setVisibility(GONE);
            return;
        }
        String snippet = marker.getSnippet();
        // A null title shows as the word null here; Google Maps shows no info window for a marker
        // without a title.
        infoWindow.setText(snippet == null || snippet.isEmpty() ? marker.getTitle() : marker.getTitle() + "\n" + snippet);
        infoWindow.setVisibility(VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && map != null) {
            map.onTap(event.getX(), event.getY());
        }
        return true;
    }
}
