// Stand-in for the Clipper polygon library (not served by the registry): only the members PolygonModel calls.
package com.example.pinshilibrary.clipper;

public interface Clipper {

    enum JoinType { MITER }

    enum EndType { CLOSED_POLYGON }
}
