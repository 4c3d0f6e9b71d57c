// Stand-in for the Clipper polygon library (not served by the registry): only the members PolygonModel calls.
// Offsets closed polygons with mitred joins; own code.
package com.example.pinshilibrary.clipper;

import java.util.ArrayList;
import java.util.List;

public class ClipperOffset {
    private final double miterLimit;
    private final List<Path> paths = new ArrayList<>();

    public ClipperOffset(double miterLimit, double arcTolerance) {
        // miterLimit is used as given and arcTolerance is dropped, whereas Clipper treats any
        // miter limit below 2 as 2.
        this.miterLimit = miterLimit;
    }

    /**
     * The join and end types are ignored, so every path is offset as a closed polygon with mitred
     * joins; Clipper honours the types given, including open paths and round or square joins.
     */
    public void addPath(Path path, Clipper.JoinType joinType, Clipper.EndType endType) {
        paths.add(path);
    }

    /**
     * Moves every edge of each added ring by delta along its outward normal (a negative delta
     * shrinks) and joins neighbouring edges where their lines meet. Edges that turn round while
     * shrinking are dropped; a ring that collapses gives no output.
     */
    public void execute(Paths solution, double delta) {
        solution.clear();
        // Each ring's result is added as it is, whereas Clipper unions the offset polygons, so
        // overlapping outputs merge there but not in this stub.
        for (Path path : paths) {
            Path result = offset(path, delta);
            if (result != null) {
                solution.add(result);
            }
        }
    }

    private static class Edge {
        double px, py, dx, dy, nx, ny, ox, oy;
        int index;
    }

    private Path offset(Path path, double delta) {
        List<double[]> pts = new ArrayList<>();
        for (Point.LongPoint p : path) {
            double[] q = {p.getX(), p.getY()};
            if (pts.isEmpty() || !same(pts.get(pts.size() - 1), q)) {
                pts.add(q);
            }
        }
        while (pts.size() > 1 && same(pts.get(0), pts.get(pts.size() - 1))) {
            pts.remove(pts.size() - 1);
        }
        if (pts.size() < 3) {
            return null;
        }
        double area = area(pts);
        if (area == 0) {
            return null;
        }
        double side = area > 0 ? 1 : -1;
        int n = pts.size();
        List<Edge> edges = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            double[] a = pts.get(i);
            double[] b = pts.get((i + 1) % n);
            double len = Math.hypot(b[0] - a[0], b[1] - a[1]);
            Edge e = new Edge();
            e.index = i;
            e.px = a[0];
            e.py = a[1];
            e.dx = (b[0] - a[0]) / len;
            e.dy = (b[1] - a[1]) / len;
            e.nx = side * e.dy;
            e.ny = -side * e.dx;
            e.ox = a[0] + e.nx * delta;
            e.oy = a[1] + e.ny * delta;
            edges.add(e);
        }
        List<double[]> out = new ArrayList<>();
        while (out.isEmpty()) {
            int m = edges.size();
            if (m < 3) {
                return null;
            }
            double[][] v = new double[m][];
            for (int k = 0; k < m; k++) {
                v[k] = meet(edges.get((k + m - 1) % m), edges.get(k));
            }
            int reversed = -1;
            double worst = 0;
            for (int k = 0; k < m; k++) {
                Edge e = edges.get(k);
                double along = (v[(k + 1) % m][0] - v[k][0]) * e.dx + (v[(k + 1) % m][1] - v[k][1]) * e.dy;
                if (along < worst) {
                    worst = along;
                    reversed = k;
                }
            }
            if (reversed >= 0) {
                edges.remove(reversed);
                continue;
            }
            for (int k = 0; k < m; k++) {
                Edge prev = edges.get((k + m - 1) % m);
                Edge e = edges.get(k);
                double turn = (prev.dx * e.dy - prev.dy * e.dx) * side;
                double cos = prev.dx * e.dx + prev.dy * e.dy;
                boolean adjacent = (prev.index + 1) % n == e.index;
                // Where the offset edges move apart, a join longer than miterLimit * |delta| is cut
                // off at the ends of the two offset edges.
                if (adjacent && turn * delta > 0 && 2 / (1 + cos) > miterLimit * miterLimit) {
                    out.add(new double[]{e.px + prev.nx * delta, e.py + prev.ny * delta});
                    out.add(new double[]{e.ox, e.oy});
                } else {
                    out.add(v[k]);
                }
            }
        }
        if (area(out) * area <= 0) {
            return null;
        }
        Path result = new Path(out.size());
        for (double[] p : out) {
            result.add(new Point.LongPoint(Math.round(p[0]), Math.round(p[1])));
        }
        return result;
    }

    private static double[] meet(Edge a, Edge b) {
        double cross = a.dx * b.dy - a.dy * b.dx;
        if (Math.abs(cross) < 1e-9) {
            return new double[]{b.ox, b.oy};
        }
        double t = ((b.ox - a.ox) * b.dy - (b.oy - a.oy) * b.dx) / cross;
        return new double[]{a.ox + a.dx * t, a.oy + a.dy * t};
    }

    private static boolean same(double[] a, double[] b) {
        return a[0] == b[0] && a[1] == b[1];
    }

    private static double area(List<double[]> pts) {
        double sum = 0;
        for (int i = 0; i < pts.size(); i++) {
            double[] a = pts.get(i);
            double[] b = pts.get((i + 1) % pts.size());
            sum += a[0] * b[1] - b[0] * a[1];
        }
        return sum / 2;
    }
}
