/*
 * Keeps a polygon as an ordered list of point ids, turns them into drawable outlines, and answers
 * geometry questions about the result. insetPolygon looks each id up through the manager and fills
 * polygonPoints with one or more closed contours, optionally shrunk with the Clipper offsetter.
 * Bounds, flat command arrays, Android paths with rounded corners, hit testing and the fit
 * transform for the cover image all read polygonPoints. So setManager and points must be set, and
 * insetPolygon run, before the other calls give meaningful results.
 */
package com.example.pinshilibrary.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import com.example.pinshilibrary.clipper.Clipper;
import com.example.pinshilibrary.clipper.ClipperOffset;
import com.example.pinshilibrary.clipper.Path;
import com.example.pinshilibrary.clipper.Paths;
import com.example.pinshilibrary.clipper.Point;
import com.example.pinshilibrary.util.AffineTransform;

import java.util.ArrayList;

public class PolygonModel {
    public String id;
    /**
     * Rebuilt by insetPolygon; each inner list is one closed contour whose last vertex joins back
     * to its first. An inset can split one polygon into several contours or remove it entirely.
     */
    public ArrayList<ArrayList<PointF>> polygonPoints = new ArrayList<>();
    /**
     * Vertex ids in drawing order, resolved to positions through manager.
     */
    public ArrayList<String> points;

    public PinTuAssetModel assetModel;
    public AffineTransform mImageTransform = new AffineTransform();
    /**
     * Must be set before insetPolygon, which dereferences it for every id and would throw
     * NullPointerException otherwise.
     */
    private PointModelManager manager;
    private int backgroundColor = Color.WHITE;

    public void setManager(PointModelManager manager) {
        this.manager = manager;
    }

    /**
     * Replaces polygonPoints rather than appending, so calling it again with another distance does
     * not stack insets. A distance of 0 copies the positions directly and keeps any null position;
     * any other distance goes through Clipper's integer offsetter, which skips null positions.
     */
    public void insetPolygon(float distance) {
        polygonPoints.clear();
        if (distance == 0) {
            ArrayList<PointF> path = new ArrayList<>();
            for (String pointId : points) {
                PointModel point = manager.getPointById(pointId);
                path.add(point.getPosition());
            }
            polygonPoints.add(path);
        } else {
            // Miter limit 20 and arc tolerance 0.25 in Clipper's scaled units; with MITER joins,
            // very sharp corners are squared off once the miter would pass 20 times the offset.
            ClipperOffset clipperOffset = new ClipperOffset(20, 0.25);
            Path srcPath = new Path(points.size());
            for (String pointId : points) {
                PointModel point = manager.getPointById(pointId);
                PointF p = point.getPosition();
                if (p != null) {
                    // Clipper works on longs, so coordinates are scaled by 100 and truncated,
                    // keeping 0.01 units of precision: x = 12.345 becomes 1234.
                    srcPath.add(new Point.LongPoint((long) (p.x * 100.0), (long) (p.y * 100.0)));
                }
            }
            clipperOffset.addPath(srcPath, Clipper.JoinType.MITER, Clipper.EndType.CLOSED_POLYGON);

            Paths dstPaths = new Paths();
            // The sign is flipped so that a positive distance gives a negative delta, which
            // shrinks a closed outline in Clipper's convention. A distance of 2 becomes a delta of
            // -200 in scaled units.
            clipperOffset.execute(dstPaths, distance * -100.0);

            // If the inset collapses the shape, no paths come back and polygonPoints stays empty.
            if (dstPaths.size() > 0) {
                for (Path dstPath : dstPaths) {
                    ArrayList<PointF> path = new ArrayList<>();
                    for (Point.LongPoint longPoint : dstPath) {
                        PointF point = new PointF(longPoint.getX() / 100f, longPoint.getY() / 100f);
                        path.add(point);
                    }
                    polygonPoints.add(path);
                }
            }
        }
    }

    /**
     * Z component of the 2D cross product; positive when (ex, ey) lies counter-clockwise of (dx,
     * dy) in y-up axes.
     */
    public static float cross(float dx, float dy, float ex, float ey) {
        return dx * ey - dy * ex;
    }

    public static float dot(float dx, float dy, float ex, float ey) {
        return dx * ex + ey * dy;
    }

    /**
     * Opcodes written into getPolygonPathCommands output; each v equals the constant's ordinal, so
     * the two ways of writing an opcode there produce the same numbers.
     */
    enum PathCommand {
        kMoveTo(0),
        kLineTo(1),
        kBezierTo(2),
        kQuadraTo(3),
        kArcTo(4);

        public float v;

        PathCommand(float i) {
            v = i;
        }
    }

    /**
     * Signed angle from the first vector to the second, in (-π, π], from atan2(cross, dot).
     * Example: (1,0) to (0,1) gives dot 0, cross 1, result π/2.
     */
    static float angleBetween(float xd1, float yd1, float xd2, float yd2) {
        float dot = dot(xd1, yd1, xd2, yd2);
        float det = cross(xd1, yd1, xd2, yd2);
        return (float) Math.atan2(det, dot);
    }

    /**
     * Works out to cross(a - b, c - b), twice the signed area of the triangle with b as the
     * corner. The corner loops use its sign to order the angleBetween arguments so the half angle
     * comes out non-negative.
     */
    static float Triarea(PointF a, PointF b, PointF c) {
        float ax = b.x - a.x;
        float ay = b.y - a.y;
        float bx = c.x - a.x;
        float by = c.y - a.y;
        return bx * ay - ax * by;
    }

    /**
     * The ±1e8 sentinels assume coordinates stay inside that range. With no contours the result is
     * an inverted rect (left 1e8, right -1e8).
     */
    public RectF getBounds() {
        float minX = 100000000;
        float maxX = -100000000;
        float minY = 100000000;
        float maxY = -100000000;
        for (ArrayList<PointF> polygonPoint : polygonPoints) {
            for (PointF p : polygonPoint) {
                minX = Math.min(p.x, minX);
                maxX = Math.max(p.x, maxX);
                minY = Math.min(p.y, minY);
                maxY = Math.max(p.y, maxY);
            }
        }
        return new RectF(minX, minY, maxX, maxY);
    }

    /**
     * Flattens the contours into opcode-prefixed floats: kMoveTo x y, kLineTo x y, kArcTo cornerX
     * cornerY endX endY r. A radius in (0, 1] rounds every corner by that fraction of half the
     * shorter adjacent edge. Any other radius emits plain straight edges and returns null if a
     * contour holds a null vertex.
     */
    public float[] getPolygonPathCommands(float radius) {
        ArrayList<Float> tempCommands = new ArrayList<>();
        if (radius > 0 && radius <= 1.0f) {
            for (ArrayList<PointF> polygonPoint : polygonPoints) {
                // Neighbours wrap around, so vertex 0 uses the last vertex as its left neighbour
                // and the last vertex uses vertex 0 as its right neighbour.
                for (int i = 0; i < polygonPoint.size(); i++) {
                    PointF currentPoint = polygonPoint.get(i);
                    if (currentPoint == null) {
                        continue;
                    }
                    PointF leftPoint;
                    if (i == 0) {
                        leftPoint = polygonPoint.get(polygonPoint.size() - 1);
                    } else {
                        leftPoint = polygonPoint.get(i - 1);
                    }
                    if (leftPoint == null) {
                        continue;
                    }
                    PointF rightPoint;
                    if (i == polygonPoint.size() - 1) {
                        rightPoint = polygonPoint.get(0);
                    } else {
                        rightPoint = polygonPoint.get(i + 1);
                    }
                    if (rightPoint == null) {
                        continue;
                    }
                    float leftLength = (float) Math.sqrt(((leftPoint.x - currentPoint.x) * (leftPoint.x - currentPoint.x) + ((leftPoint.y - currentPoint.y) * (leftPoint.y - currentPoint.y))));
                    float rightLength = (float) Math.sqrt(((rightPoint.x - currentPoint.x) * (rightPoint.x - currentPoint.x) + ((rightPoint.y - currentPoint.y) * (rightPoint.y - currentPoint.y))));
                    // Both tangent points end up radius * shortLength / 2 from the corner.
                    // Example: left edge 10, right edge 4, radius 1 gives leftLengthPercent 1 -
                    // 0.4 * 0.5 = 0.8 (2 units before the corner) and rightLengthPercent 0.5 (2
                    // units after). At radius 1 the shorter edge is used only up to its midpoint,
                    // so neighbouring corners never overlap.
                    float shortLength = Math.min(leftLength, rightLength);
                    float leftLengthPercent = (1 - shortLength / leftLength * radius * 0.5f);
                    float rightLengthPercent = shortLength / rightLength * radius * 0.5f;
                    PointF leftRoundStartPoint = new PointF(leftPoint.x + (currentPoint.x - leftPoint.x) * leftLengthPercent, leftPoint.y + (currentPoint.y - leftPoint.y) * leftLengthPercent);
                    PointF rightRoundStartPoint = new PointF(currentPoint.x + (rightPoint.x - currentPoint.x) * rightLengthPercent, currentPoint.y + (rightPoint.y - currentPoint.y) * rightLengthPercent);

                    float area = Triarea(leftPoint, currentPoint, rightPoint);

                    // Half of the unsigned angle between the two edges at the corner, in [0, π/2],
                    // whichever way the contour turns.
                    float angle;
                    if (area < 0) {
                        angle = angleBetween(rightPoint.x - currentPoint.x, rightPoint.y - currentPoint.y, leftPoint.x - currentPoint.x, leftPoint.y - currentPoint.y) / 2;
                    } else {
                        angle = angleBetween(leftPoint.x - currentPoint.x, leftPoint.y - currentPoint.y, rightPoint.x - currentPoint.x, rightPoint.y - currentPoint.y) / 2;
                    }

                    // A circle tangent to both edges at distance t from the corner has radius t *
                    // tan(half angle). For a right angle tan(π/4) = 1, so the example above gives
                    // a radius of 2.
                    float roundRadius = (float) (radius * shortLength * 0.5 * Math.tan(angle));
                    // Only the first corner starts a subpath. The arc of the last corner ends on
                    // the first edge, and the command list leaves closing the contour to its
                    // consumer.
                    if (i == 0) {
                        tempCommands.add((float) PathCommand.kMoveTo.ordinal());
                        tempCommands.add(leftRoundStartPoint.x);
                        tempCommands.add(leftRoundStartPoint.y);
                    } else {
                        tempCommands.add((float) PathCommand.kLineTo.ordinal());
                        tempCommands.add(leftRoundStartPoint.x);
                        tempCommands.add(leftRoundStartPoint.y);
                    }
                    tempCommands.add((float) PathCommand.kArcTo.ordinal());
                    tempCommands.add(currentPoint.x);
                    tempCommands.add(currentPoint.y);
                    tempCommands.add(rightRoundStartPoint.x);
                    tempCommands.add(rightRoundStartPoint.y);
                    tempCommands.add(roundRadius);
                }
            }
        } else {
            for (ArrayList<PointF> polygonPoint : polygonPoints) {
                PointF p = polygonPoint.get(0);
                if (p != null) {
                    tempCommands.add(PathCommand.kMoveTo.v);
                    tempCommands.add(p.x);
                    tempCommands.add(p.y);
                    for (int i = 1; i < polygonPoint.size(); i++) {
                        PointF p1 = polygonPoint.get(i);
                        if (p1 != null) {
                            tempCommands.add(PathCommand.kLineTo.v);
                            tempCommands.add(p1.x);
                            tempCommands.add(p1.y);
                        } else {
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            }
        }
        float[] commands = new float[tempCommands.size()];
        for (int i = 0; i < tempCommands.size(); i++) {
            commands[i] = tempCommands.get(i);
        }
        return commands;
    }

    /**
     * Tolerance for treating points as equal or collinear, and the minimum radius worth drawing as
     * an arc.
     */
    private static final float distTol = 0.01f;

    /**
     * Compares squared lengths, avoiding a square root.
     */
    private boolean ptEquals(float x1, float y1, float x2, float y2, float tol) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return dx * dx + dy * dy < tol * tol;
    }

    /**
     * Squared distance from (x, y) to segment p–q. The projection parameter t is clamped to [0, 1]
     * so the nearest point stays on the segment; a zero-length segment leaves t at 0 and measures
     * to p. Callers compare against tol squared.
     */
    private float distPtSeg(float x, float y, float px, float py, float qx, float qy) {
        float pqx, pqy, dx, dy, d, t;
        pqx = qx - px;
        pqy = qy - py;
        dx = x - px;
        dy = y - py;
        d = pqx * pqx + pqy * pqy;
        t = pqx * dx + pqy * dy;
        if (d > 0) t /= d;
        if (t < 0) t = 0;
        else if (t > 1) t = 1;
        dx = px + t * pqx - x;
        dy = py + t * pqy - y;
        return dx * dx + dy * dy;
    }


    /**
     * Returns {unitX, unitY, originalLength}; vectors shorter than 1e-6 are returned unscaled,
     * avoiding division by zero.
     */
    private float[] normalize(float x, float y) {
        float d = (float) Math.sqrt(x * x + y * y);
        if (d > 1e-6f) {
            float id = 1.0f / d;
            x *= id;
            y *= id;
        }
        return new float[]{x, y, d};
    }

    /**
     * Draws a fillet from the current point last, turning at corner pt1 toward pt2, like a canvas
     * arcTo. It falls back to a straight line to the corner when two points coincide, the corner
     * is nearly on the line last–pt2, or the radius is tiny.
     */
    private void pathAddArcTo(android.graphics.Path path, PointF last, PointF pt1, PointF pt2, float radius) {
        float x0 = last.x;
        float y0 = last.y;
        float x1 = pt1.x;
        float y1 = pt1.y;
        float x2 = pt2.x;
        float y2 = pt2.y;
        // Handle degenerate cases.
        if (ptEquals(x0, y0, x1, y1, distTol) ||
                ptEquals(x1, y1, x2, y2, distTol) ||
                distPtSeg(x1, y1, x0, y0, x2, y2) < distTol * distTol ||
                radius < distTol)
            path.lineTo(x1, y1);
        else {
            float dx0, dy0, dx1, dy1, a, d, cx, cy, a0, a1;
            boolean dir;

            // Calculate tangential circle to lines (x0,y0)-(x1,y1) and (x1,y1)-(x2,y2).
            dx0 = x0 - x1;
            dy0 = y0 - y1;
            dx1 = x2 - x1;
            dy1 = y2 - y1;
            float[] v0 = normalize(dx0, dy0);
            dx0 = v0[0];
            dy0 = v0[1];
            float[] v1 = normalize(dx1, dy1);
            dx1 = v1[0];
            dy1 = v1[1];
            // a is the angle between the edges and d is the distance from the corner to each
            // tangent point. Because getPolygonPath derives the radius as t * tan(half angle), d
            // comes back to t here, so the arc starts exactly at leftRoundStartPoint. Example: a =
            // π/2 gives d = radius.
            a = (float) Math.acos(dx0 * dx1 + dy0 * dy1);
            d = (float) (radius / Math.tan(a / 2.0f));

            // Edges that are almost collinear make tan(a / 2) tiny and d huge, so the corner is
            // drawn as a line instead.
            if (d > 10000.0f) {
                path.lineTo(x1, y1);
            } else {
                // The cross sign says on which side of the edges the centre lies. a0 and a1 are
                // the angles from the centre to the two tangent points, and dir picks the sweep
                // direction.
                if (cross(dx1, dy1, dx0, dy0) > 0.0f) {
                    cx = x1 + dx0 * d + dy0 * radius;
                    cy = y1 + dy0 * d + -dx0 * radius;
                    a0 = (float) Math.atan2(dx0, -dy0);
                    a1 = (float) Math.atan2(-dx1, dy1);
                    dir = true;
                } else {
                    cx = x1 + dx0 * d + -dy0 * radius;
                    cy = y1 + dy0 * d + dx0 * radius;
                    a0 = (float) Math.atan2(-dx0, dy0);
                    a1 = (float) Math.atan2(dx1, -dy1);
                    dir = false;
                }

                pathAddArcTo(path, cx, cy, radius, a0, a1, dir);
            }
        }
    }

    /**
     * Approximates a circular arc around (cx, cy) with cubic Béziers. It starts with lineTo to the
     * arc's first point, which joins the arc to whatever the path currently ends at.
     */
    private void pathAddArcTo(android.graphics.Path path, float cx, float cy, float r, float a0, float a1, boolean dir) {
        float a, da, hda, kappa;
        float dx = 0, dy = 0, x, y, tanx = 0, tany = 0;
        float px = 0, py = 0, ptanx = 0, ptany = 0;
        int i, ndivs;

        // Clamp angles
        da = a1 - a0;
        // Normalises the sweep to the requested direction: positive for dir, negative otherwise,
        // capped at one full turn.
        if (dir) {
            if (Math.abs(da) >= Math.PI * 2) {
                da = (float) (Math.PI * 2);
            } else {
                while (da < 0.0f) da += Math.PI * 2;
            }
        } else {
            if (Math.abs(da) >= Math.PI * 2) {
                da = (float) -(Math.PI * 2);
            } else {
                while (da > 0.0f) da -= Math.PI * 2;
            }
        }

        // Split arc into segments of at most about 90 degrees.
        ndivs = Math.max(1, Math.min((int) (Math.abs(da) / (Math.PI * 0.5f) + 0.5f), 5));
        hda = (da / (float) ndivs) / 2.0f;
        // Control-arm length per unit radius for an arc of half angle hda. For a quarter circle,
        // hda = π/4 gives about 0.5523.
        kappa = (float) Math.abs(4.0f / 3.0f * (1.0f - Math.cos(hda)) / Math.sin(hda));
        if (!dir) kappa = -kappa;

        for (i = 0; i <= ndivs; i++) {
            a = a0 + da * (i / (float) ndivs);
            dx = (float) Math.cos(a);
            dy = (float) Math.sin(a);
            x = cx + dx * r;
            y = cy + dy * r;
            tanx = -dy * r * kappa;
            tany = dx * r * kappa;

            if (i == 0) {
                path.lineTo(x, y);
            } else {
                // Control points lie on the tangent lines: forward from the previous point and
                // backward from the current one.
                path.cubicTo(px + ptanx, py + ptany, x - tanx, y - tany, x, y);
            }
            px = x;
            py = y;
            ptanx = tanx;
            ptany = tany;
        }
    }

    /**
     * Same corner geometry as getPolygonPathCommands, written straight into an android Path with
     * each contour closed. scale is a divisor, so 2 halves every coordinate, and 0 gives infinite
     * or NaN coordinates. The straight-edge branch returns null on any null vertex.
     */
    public android.graphics.Path getPolygonPath(float scale, float radius) {
        android.graphics.Path outputPath = new android.graphics.Path();
        if (radius > 0 && radius <= 1.0f) {
            for (ArrayList<PointF> polygonPoint : polygonPoints) {
                for (int i = 0; i < polygonPoint.size(); i++) {
                    PointF currentPoint = polygonPoint.get(i);
                    if (currentPoint == null) {
                        continue;
                    }
                    PointF leftPoint;
                    if (i == 0) {
                        leftPoint = polygonPoint.get(polygonPoint.size() - 1);
                    } else {
                        leftPoint = polygonPoint.get(i - 1);
                    }
                    if (leftPoint == null) {
                        continue;
                    }
                    PointF rightPoint;
                    if (i == polygonPoint.size() - 1) {
                        rightPoint = polygonPoint.get(0);
                    } else {
                        rightPoint = polygonPoint.get(i + 1);
                    }
                    if (rightPoint == null) {
                        continue;
                    }
                    // Points are scaled before lengths are measured, so the fillet radius is in
                    // output units.
                    currentPoint = scalePoint(currentPoint, scale);
                    leftPoint = scalePoint(leftPoint, scale);
                    rightPoint = scalePoint(rightPoint, scale);
                    float leftLength = (float) Math.sqrt(((leftPoint.x - currentPoint.x) * (leftPoint.x - currentPoint.x) + ((leftPoint.y - currentPoint.y) * (leftPoint.y - currentPoint.y))));
                    float rightLength = (float) Math.sqrt(((rightPoint.x - currentPoint.x) * (rightPoint.x - currentPoint.x) + ((rightPoint.y - currentPoint.y) * (rightPoint.y - currentPoint.y))));
                    float shortLength = Math.min(leftLength, rightLength);
                    float leftLengthPercent = (1 - shortLength / leftLength * radius * 0.5f);
                    float rightLengthPercent = shortLength / rightLength * radius * 0.5f;
                    PointF leftRoundStartPoint = new PointF(leftPoint.x + (currentPoint.x - leftPoint.x) * leftLengthPercent, leftPoint.y + (currentPoint.y - leftPoint.y) * leftLengthPercent);
                    PointF rightRoundStartPoint = new PointF(currentPoint.x + (rightPoint.x - currentPoint.x) * rightLengthPercent, currentPoint.y + (rightPoint.y - currentPoint.y) * rightLengthPercent);

                    float area = Triarea(leftPoint, currentPoint, rightPoint);

                    float angle;
                    if (area < 0) {
                        angle = angleBetween(rightPoint.x - currentPoint.x, rightPoint.y - currentPoint.y, leftPoint.x - currentPoint.x, leftPoint.y - currentPoint.y) / 2;
                    } else {
                        angle = angleBetween(leftPoint.x - currentPoint.x, leftPoint.y - currentPoint.y, rightPoint.x - currentPoint.x, rightPoint.y - currentPoint.y) / 2;
                    }

                    float roundRadius = (float) (radius * shortLength * 0.5f * Math.tan(angle));

                    if (i == 0) {
                        outputPath.moveTo(leftRoundStartPoint.x, leftRoundStartPoint.y);
                    } else {
                        outputPath.lineTo(leftRoundStartPoint.x, leftRoundStartPoint.y);
                    }
                    pathAddArcTo(outputPath, leftRoundStartPoint, currentPoint, rightRoundStartPoint, roundRadius);
                }
                // Closes from the last arc's end back to the first tangent point, which draws the
                // remaining stretch of the first edge.
                outputPath.close();
            }
        } else {
            for (ArrayList<PointF> polygonPoint : polygonPoints) {
                PointF p = polygonPoint.get(0);
                if (p != null) {
                    outputPath.moveTo(p.x / scale, p.y / scale);
                    for (int i = 1; i < polygonPoint.size(); i++) {
                        PointF p1 = polygonPoint.get(i);
                        if (p1 != null) {
                            outputPath.lineTo(p1.x / scale, p1.y / scale);
                        } else {
                            return null;
                        }
                    }
                    outputPath.close();
                } else {
                    return null;
                }
            }
        }
        return outputPath;
    }

    private PointF scalePoint(PointF point, float scale) {
        if (point == null) return null;
        return new PointF(point.x / scale, point.y / scale);
    }


    /**
     * Returns null when the asset has no cover image; assetModel itself must not be null. Scales
     * the image by the larger of the two ratios so it covers the polygon bounds completely, and
     * centres it on them. Example: bounds 200×100 at (10, 20) with a 100×100 bitmap give realScale
     * 2, an image 200×200, and an offset of (10, -30) before dividing by scale.
     */
    public AffineTransform getFitTransform(float scale) {
        AffineTransform affineTransform = null;
        if (assetModel.getCoverImage() != null) {
            Bitmap bitmap = assetModel.getCoverImage();
            RectF rect = getBounds();
            float widthScale = rect.width() / bitmap.getWidth();
            float heightScale = rect.height() / bitmap.getHeight();
            float realScale;
            if (widthScale > heightScale) {
                realScale = widthScale;
            } else {
                realScale = heightScale;
            }
            float realWidth = bitmap.getWidth() * realScale;
            float realHeight = bitmap.getHeight() * realScale;
            float x = ((rect.width() - realWidth) / 2 + rect.left) / scale;
            float y = ((rect.height() - realHeight) / 2 + rect.top) / scale;

            affineTransform = new AffineTransform();
            affineTransform.setScale(realScale / scale, realScale / scale);
            // The centring offset, already divided by scale, is stored in mE and mF.
            affineTransform.mE = x;
            affineTransform.mF = y;
        }
        return affineTransform;
    }

    /**
     * Even-odd ray casting toward +x, run separately per contour. The point counts as inside if it
     * is inside any contour, so a point in a hole of one contour still returns true when another
     * contour covers it.
     */
    public boolean isPointInside(PointF point) {
        boolean c = false;
        for (ArrayList<PointF> polygonPoint : polygonPoints) {
            boolean k = false;
            int j = polygonPoint.size() - 1;
            for (int i = 0; i < polygonPoint.size(); i++) {
                PointF iPosition = polygonPoint.get(i);
                PointF jPosition = polygonPoint.get(j);
                // The first test makes sure the edge straddles point.y, so the division below
                // never has a zero denominator. The second test counts the edge only where it
                // meets the horizontal line at or right of the point.
                if (((iPosition.y >= point.y) != (jPosition.y >= point.y)) &&
                        (point.x <= (jPosition.x - iPosition.x) * (point.y - iPosition.y) / (jPosition.y - iPosition.y) + iPosition.x)) {
                    if (!k) {
                        k = true;
                    } else {
                        k = false;
                    }
                }
                j = i;
            }
            if (c || k) {
                c = true;
            } else {
                c = false;
            }
        }
        return c;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Swaps the asset references between the two models; passing this model itself leaves it
     * unchanged.
     */
    public void switchAssetWith(PolygonModel polygonModel) {
        PinTuAssetModel temp = polygonModel.assetModel;
        polygonModel.assetModel = this.assetModel;
        this.assetModel = temp;
    }

}
