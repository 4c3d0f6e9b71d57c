// Stand-in for the Clipper polygon library (not served by the registry): only the members PolygonModel calls.
package com.example.pinshilibrary.clipper;

public class Point {

    public static class LongPoint {
        private final long x;
        private final long y;

        public LongPoint(long x, long y) {
            this.x = x;
            this.y = y;
        }

        public long getX() {
            return x;
        }

        public long getY() {
            return y;
        }
    }
}
