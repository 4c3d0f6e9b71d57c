// Stand-in for the Clipper polygon library (not served by the registry): only the members PolygonModel calls.
package com.example.pinshilibrary.clipper;

import java.util.ArrayList;

public class Path extends ArrayList<Point.LongPoint> {

    public Path(int capacity) {
        super(capacity);
    }
}
