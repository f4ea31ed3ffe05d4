// Stand-in for Google's Places SDK (its servers can't be had here): the client answers from a
// small local list of places (see PlacesClient); no key is needed or checked.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    public static void initialize(Context context, String apiKey) {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
