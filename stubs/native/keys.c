/*
 * Stand-in for the app's native "keys" library, built for this machine by build-res.sh. It holds
 * no keys: it lets the classes that load it be loaded, and PlacesAPIKey gives none (null).
 */
void *Java_com_dalbenia_velankannigroupofschools_adapter_GooglePlacesAutocompleteAdapter_PlacesAPIKey(void *env, void *self) {
    return 0;
}
