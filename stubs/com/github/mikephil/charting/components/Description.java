// Stand-in for MPAndroidChart's Description (the charting library is not served here): the text in
// a chart's corner; a chart whose description is set to null draws none.
package com.github.mikephil.charting.components;

/**
 * Holds no text, unlike the library's.
 */
public class Description extends ComponentBase {
}
