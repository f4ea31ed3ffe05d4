// Stand-in for Google's Places SDK (see PlacesClient): one suggested place.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public class AutocompletePrediction {
    private final String placeId, primary, secondary;

    public AutocompletePrediction(String placeId, String primary, String secondary) {
        this.placeId = placeId;
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The place's name, marked with the style (when one is given). */
    public SpannableString getPrimaryText(CharacterStyle style) {
        SpannableString text = new SpannableString(primary);
        if (style != null) {
            text.setSpan(CharacterStyle.wrap(style), 0, primary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** The place's name and the region it lies in. */
    public SpannableString getFullText(CharacterStyle style) {
        SpannableString text = new SpannableString(primary + ", " + secondary);
        if (style != null) {
            text.setSpan(CharacterStyle.wrap(style), 0, primary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
