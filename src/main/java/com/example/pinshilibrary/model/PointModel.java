/*
 * Models one control point of a template layout in one of three forms: fixed coordinates, a
 * fraction along a vector, or the crossing of two vectors. The owning PointModelManager resolves
 * vector and point ids, so setManager must be called before positions are read or changed.
 * getPosition computes the location from the form, while moves and sets either clamp coordinates
 * to the canvas or project onto the vector and store a clamped fraction. Crossing points are only
 * derived and ignore moves, and the backUp fields let reset restore the loaded state.
 */
package com.example.pinshilibrary.model;

import android.graphics.PointF;
import android.util.Log;

import com.example.pinshilibrary.util.GeometryTool;

public class PointModel {

    public enum PointModelType {
        COORDINATES, VECTOR_BASE, VECTOR_CROSS
    }

    public String id;
    public boolean movable;
    public boolean isEdgePoint;

    public float x;
    public float y;
    public String scalarVector; // Vector id
    public float scalar; // point as a scalar point: vector id and percent position on the vector

    public String crossVectorStart; // TY vector id
    public String crossVectorEnd; //AB vector id

    public float backUpX;
    public float backUpY;
    public float backUpScalar;
    public PointModelType type;

    private PointModelManager manager;

    public void setManager(PointModelManager manager) {
        this.manager = manager;
    }

    public PointModel() {
    }

    /**
     * Copy constructor that addSourcePoint uses to make each point's adjusted twin; the copy keeps
     * the same manager and ids, and nothing is shared with later edits.
     */
    public PointModel(PointModel rhs) {
        manager = rhs.manager;
        movable = rhs.movable;
        isEdgePoint = rhs.isEdgePoint;
        id = rhs.id;
        x = rhs.x;
        y = rhs.y;
        backUpX = rhs.backUpX;
        backUpY = rhs.backUpY;
        scalarVector = rhs.scalarVector;
        scalar = rhs.scalar;
        backUpScalar = rhs.backUpScalar;
        crossVectorStart = rhs.crossVectorStart;
        crossVectorEnd = rhs.crossVectorEnd;
        type = rhs.type;
    }

    public void reset() {
        this.x = backUpX;
        this.y = backUpY;
        this.scalar = backUpScalar;
    }

    /**
     * Only vector-based points use scalar, so on other types this call does nothing.
     */
    public void setVectorPointScalar(float scalar) {
        if (type == PointModelType.VECTOR_BASE) {
            this.scalar = scalar;
        }
    }

    public void movePositionBy(float bx, float by) {

        if (type == PointModelType.COORDINATES) {
            bx += this.x;
            by += this.y;
            // New coordinates are clamped to the manager's canvas, for example x 95 moved by +20
            // on a width of 100 ends at 100.
            bx = GeometryTool.clamp(bx, 0, manager.getSize().width);
            by = GeometryTool.clamp(by, 0, manager.getSize().height);
            x = bx;
            y = by;
        } else if (type == PointModelType.VECTOR_BASE) {

            // For a vector point, the shifted position is projected back onto the point's vector.
            // If any position in the chain cannot be resolved, the method returns and the scalar
            // stays as it was.
            PointF pointPosition = getPosition();
            if (pointPosition == null) {
                return;
            }

            pointPosition.x += bx;
            pointPosition.y += by;

            VectorModel vectorModel = manager.getVectorById(scalarVector);
            PointF startPoint = manager.getPointById(vectorModel.startPoint).getPosition();
            if (startPoint == null) {
                return;
            }

            PointF endPoint = manager.getPointById(vectorModel.endPoint).getPosition();
            if (endPoint == null) {
                return;
            }

            // The target is made relative to the vector's start before GeometryTool.projectPercent
            // turns it into a fraction, which is clamped to [0, 1] so the point stays between the
            // vector's ends.
            pointPosition.x -= startPoint.x;
            pointPosition.y -= startPoint.y;

            float newScalar = GeometryTool.projectPercent(pointPosition, startPoint, endPoint);
            Log.e("movePositionBy Scalar","start:"+startPoint+" end:"+endPoint+" scalar:"+newScalar);
            setVectorPointScalar(GeometryTool.clamp(newScalar, 0, 1));
        }
    }

    public void setPosition(float bx, float by) {

        // Absolute counterpart of movePositionBy: coordinates are clamped to the canvas, and
        // vector points are projected from the given target. VECTOR_CROSS points are left
        // unchanged.
        if (type == PointModelType.COORDINATES) {

            x = GeometryTool.clamp(bx, 0, manager.getSize().width);
            y = GeometryTool.clamp(by, 0, manager.getSize().height);
        } else if (type == PointModelType.VECTOR_BASE) {

            VectorModel vectorModel = manager.getVectorById(scalarVector);
            PointF startPoint = manager.getPointById(vectorModel.startPoint).getPosition();
            if (startPoint == null) {
                return;
            }

            PointF endPoint = manager.getPointById(vectorModel.endPoint).getPosition();
            if (endPoint == null) {
                return;
            }

            bx -= startPoint.x;
            by -= startPoint.y;

            float newScalar = GeometryTool.projectPercent(new PointF(bx,by), startPoint, endPoint);
            Log.e("setPosition Scalar","start:"+startPoint+" end:"+endPoint+" position:"+new PointF(bx,by)+"scalar:"+newScalar);
            setVectorPointScalar(GeometryTool.clamp(newScalar, 0, 1));
        }
    }

    public PointModelType getPointType() {
        return type;
    }

    public PointF getPosition() {

        PointF point = null;
        // VECTOR_BASE asks its vector for the point at the stored fraction, and VECTOR_CROSS asks
        // the crossVectorStart vector where it crosses the crossVectorEnd vector.
        switch (type) {
            case COORDINATES:
                point = new PointF(x, y);
                break;
            case VECTOR_BASE:
                point = manager.getVectorById(scalarVector).getScalarPosition(scalar);
                break;
            case VECTOR_CROSS:
                point = manager.getVectorById(crossVectorStart).getCrossPosition(manager.getVectorById(crossVectorEnd));
                break;
        }
        return point;
    }
}
