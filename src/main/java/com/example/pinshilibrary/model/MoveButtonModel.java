/*
 * Drags a pair of linked points, plus any points listed in moveWith, along one axis. All lookups
 * go through the PointModelManager, so setManager must be called before getPosition or
 * movePositonBy. The button sits at the midpoint of its two points.
 */
package com.example.pinshilibrary.model;

import android.graphics.PointF;

import java.util.ArrayList;

public class MoveButtonModel {
    private PointModelManager manager;

    public enum MoveButtonDirection {
        UP_DOWN, LEFT_RIGHT
    }

    public String id;
    public String startPoint;// A point id
    public String endPoint;// B point id
    public ArrayList<String> moveWith;
    public MoveButtonDirection direction;

    public void setManager(PointModelManager manager) {
        this.manager = manager;
    }

    public PointF getPosition() {

        // Reads the manager's inset-adjusted copies rather than the source points; if either end
        // has no resolvable position, the result is null.
        PointF startPosition = manager.getPointById(startPoint).getPosition();
        if (startPosition == null) {
            return null;
        }
        PointF endPosition = manager.getPointById(endPoint).getPosition();
        if (endPosition == null) {
            return null;
        }

        return new PointF((startPosition.x + endPosition.x) * 0.5f, (startPosition.y + endPosition.y) * 0.5f);
    }

    public void movePositonBy(PointF offset) {

        // Only the component along the button's axis is kept: with UP_DOWN an offset of (5, 8)
        // becomes (0, 8), and with LEFT_RIGHT it becomes (5, 0).
        PointF revisedOffset = offset;
        switch (direction) {
            case UP_DOWN:
                revisedOffset = new PointF(0, offset.y);
                break;
            case LEFT_RIGHT:
                revisedOffset = new PointF(offset.x, 0);
                break;
        }

        // Each point is shifted in both the source map and the adjusted map so the two copies stay
        // in step; every id named here and in moveWith must exist in the manager.
        manager.getSourcePointById(startPoint).movePositionBy(revisedOffset.x, revisedOffset.y);
        manager.getSourcePointById(endPoint).movePositionBy(revisedOffset.x, revisedOffset.y);
        manager.getPointById(startPoint).movePositionBy(revisedOffset.x, revisedOffset.y);
        manager.getPointById(endPoint).movePositionBy(revisedOffset.x, revisedOffset.y);

        if (moveWith != null) {
            for (String pointId : moveWith) {
                manager.getSourcePointById(pointId).movePositionBy(revisedOffset.x, revisedOffset.y);
                manager.getPointById(pointId).movePositionBy(revisedOffset.x, revisedOffset.y);
            }
        }
    }

    public MoveButtonDirection getDirection() {
        return direction;
    }
}
