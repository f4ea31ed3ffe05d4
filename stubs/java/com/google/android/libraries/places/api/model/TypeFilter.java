// Stand-in for Google's Places SDK (see PlacesClient): the kinds of place suggested.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    REGIONS
}
