/*
 * A vector between two points named by id, resolved through a PointModelManager, giving positions
 * along it and the crossing point of two such lines; setManager must be called before either
 * method.
 */
package com.example.pinshilibrary.model;

import android.graphics.PointF;

// 向量模型
public class VectorModel {

    public String id;

    public String startPoint;
    public String endPoint;
    private PointModelManager manager;

    public void setManager(PointModelManager manager) {
        this.manager = manager;
    }

    // 按比例取向量上的点
    PointF getScalarPosition(float scalar) {
        // A scalar of 0 gives the start and 1 gives the end, so start (0,0), end (10,4) and 0.25
        // give (2.5,1); values outside 0 to 1 extend past the ends.
        PointModel start = this.manager.getPointById(this.startPoint);
        PointModel end = this.manager.getPointById(this.endPoint);
        PointF startPosition = start.getPosition();
        PointF endPosition = end.getPosition();

        if (startPosition == null || endPosition == null)
            return null;
        else
            return new PointF(startPosition.x + (endPosition.x - startPosition.x) * scalar,
                    startPosition.y + (endPosition.y - startPosition.y) * scalar);
    }

    // 两条向量所在直线的交点，平行时返回 null
    PointF getCrossPosition(VectorModel vector) {

        PointModel start1 = this.manager.getPointById(this.startPoint);
        PointModel end1 = this.manager.getPointById(this.endPoint);
        PointModel start2 = this.manager.getPointById(vector.startPoint);
        PointModel end2 = this.manager.getPointById(vector.endPoint);

        PointF startPosition1 = start1.getPosition();
        if (startPosition1 != null) {
            PointF endPosition1 = end1.getPosition();
            PointF startPosition2 = start2.getPosition();
            PointF endPosition2 = end2.getPosition();
            if (endPosition1 == null || startPosition2 == null || endPosition2 == null)
                return null;

            // Intersects the two lines by determinants; the lines are unbounded, so the result can
            // lie outside both segments. For (0,0)-(2,2) and (0,2)-(2,0), nx, ny and d are each
            // -8, which gives (1,1).
            float nx = (startPosition1.x * endPosition1.y - startPosition1.y * endPosition1.x) *
                    (startPosition2.x - endPosition2.x) - (startPosition1.x - endPosition1.x) *
                    (startPosition2.x * endPosition2.y - startPosition2.y * endPosition2.x);
            float ny = (startPosition1.x * endPosition1.y - startPosition1.y * endPosition1.x) * (startPosition2.y - endPosition2.y) -
                    (startPosition1.y - endPosition1.y) * (startPosition2.x * endPosition2.y - startPosition2.y * endPosition2.x);

            float d = (startPosition1.x - endPosition1.x) * (startPosition2.y - endPosition2.y) -
                    (startPosition1.y - endPosition1.y) * (startPosition2.x - endPosition2.x);
            // d is zero when the lines are parallel or are the same line.
            if (d == 0) {
                return null;
            } else {
                return new PointF(nx / d, ny / d);
            }

        }
        return null;
    }

}
