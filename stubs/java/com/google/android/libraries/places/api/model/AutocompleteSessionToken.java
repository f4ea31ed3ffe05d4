// Stand-in for Google's Places SDK (see PlacesClient): groups the queries of one search.
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
