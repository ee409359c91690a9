/*
 * Holds a named bus route and its list of stops; only the stops have a getter, and the list is
 * stored as given, null by default.
 */
package com.soldedor.teacherlanding.schoolbus;

import java.util.List;

public class BusRoute {
    String name;
    List<BusStop> stops = null;

    public BusRoute() {
    }

    public BusRoute(String name, List<BusStop> stops) {
        this.stops = stops;
        this.name = name;
    }

    public List<BusStop> getStops() {
        return stops;
    }
}
