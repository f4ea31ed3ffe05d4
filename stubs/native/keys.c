/*
 * Stand-in for the app's native "keys" library, built for this machine by build-res.sh. It holds
 * no keys and no functions: it only lets the classes that load it be loaded.
 */
