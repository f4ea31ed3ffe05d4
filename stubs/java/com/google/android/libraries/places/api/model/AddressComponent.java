// Stand-in for Google's Places SDK (see PlacesClient): one address part and its type.
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public class AddressComponent {
    private final String name;
    private final String type;

    public AddressComponent(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public List<String> getTypes() {
        return Collections.singletonList(type);
    }
}
