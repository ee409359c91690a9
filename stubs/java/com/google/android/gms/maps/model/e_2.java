// Stands in for the scrambled name of play-services-maps' Marker (served, but final so it can't be
// extended): the app only declares an unused field of this type.
package com.google.android.gms.maps.model;

public class e_2 {
}
