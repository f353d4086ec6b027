// A stand-in for com.github.drjacky.imagepicker (an image picker library), which is not served
// here, with the members this app calls.
package com.github.drjacky.imagepicker.constant;

/**
 * Where the picked image may come from.
 */
public enum ImageProvider {
    /**
     * The camera or the gallery; this stand-in offers the system's image picker, through which a
     * camera app may also be reached.
     */
    BOTH
}
