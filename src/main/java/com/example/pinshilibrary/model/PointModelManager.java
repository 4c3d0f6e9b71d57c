/*
 * Builds and owns the editable geometry of one template on a canvas of given size: vectors,
 * points, polygons and move buttons, each linked back to it by id. Every point is kept twice.
 * pointMap holds the source copy where the user put it, and intersectedPointMap holds the copy
 * after the edge inset is applied, which PointModel and MoveButtonModel read through getPointById.
 * Edits go to both copies, then updatePointEdgeInsetPoints re-applies the inset. Polygons are
 * re-inset whenever the inset changes or reset runs.
 */
package com.example.pinshilibrary.model;

import android.graphics.PointF;

import com.example.pinshilibrary.util.GeometryTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PointModelManager {
    private TemplateModel template;
    private Size size;
    public ArrayList<PolygonModel> polygons = new ArrayList<>();
    private HashMap<String, PointModel> pointMap = new HashMap<>();
    /**
     * Adjusted twins of the source points, under the same ids, created by copying in
     * addSourcePoint.
     */
    private HashMap<String, PointModel> intersectedPointMap = new HashMap<>();
    /**
     * Source copies of edge points: the four canvas corners made in checkPointExists and any
     * template point flagged isEdgePoint.
     */
    private HashMap<String, PointModel> edgePointMap = new HashMap<>();

    private HashMap<String, VectorModel> vectorMap = new HashMap<>();
    private HashMap<String, MoveButtonModel> moveBtnMap = new HashMap<>();

    private float inset = 0;
    private final int[] presetColors = GeometryTool.getPolygonPresetColor();

    /**
     * Loading runs inside the constructor, so generated corner points take their coordinates from
     * the size given here.
     */
    public PointModelManager(TemplateModel template, Size size) {
        this.template = template;
        this.size = size;
        loadTemplates();
    }

    private void loadTemplates() {

        // Vectors register first, creating any corner points their ends name; a template point
        // that reuses a corner id is added later and replaces that corner in all maps.
        if (template.vectors != null) {
            for (VectorModel vector : template.vectors) {
                // startPoint, endPoint
                // LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM, LEFT_BOTTOM
                checkPointExists(vector.startPoint);
                checkPointExists(vector.endPoint);

                vector.setManager(this);
                vectorMap.put(vector.id, vector);
            }
        }

        // Unlike vectors and moveButtons, the template must supply points and polygons, because
        // these lists are iterated without a null check.
        for (PointModel point : template.points) {
            point.setManager(this);
            // Setup backup point for reset when changed inset
            addSourcePoint(point.id, point);
        }

        int colorIndex = 0;
        for (PolygonModel polygon : template.polygons) {
            for (String pointId : polygon.points) {
                // Corner names used only by polygons are created here; any other unknown id stays
                // absent from the maps.
                if (!pointMap.containsKey(pointId)) {
                    checkPointExists(pointId);
                }
            }
            // Each polygon takes the next preset colour, starting again from the first when there
            // are more polygons than preset colours.
            polygon.setBackgroundColor(presetColors[colorIndex++ % presetColors.length]);
            polygon.setManager(this);
            polygon.insetPolygon(inset);
            polygons.add(polygon);
        }

        if (template.moveButtons != null) {
            for (MoveButtonModel moveBtn : template.moveButtons) {
                moveBtn.setManager(this);
                moveBtnMap.put(moveBtn.id, moveBtn);
            }
        }
    }

    private void checkPointExists(String pointId) {

        // Only the four corner names create a point, and any other id leaves the maps unchanged.
        // Backups match the initial corner positions, so reset returns the corners to the canvas
        // corners.
        PointModel point = null;
        if ("LEFT_TOP".equals(pointId)) {
            point = new PointModel();
            point.id = "LEFT_TOP";
            point.x = 0.f;
            point.backUpX = 0.f;
            point.y = 0.f;
            point.backUpY = 0.f;
        } else if ("RIGHT_TOP".equals(pointId)) {
            point = new PointModel();
            point.id = "RIGHT_TOP";
            point.x = size.width * 1.f;
            point.backUpX = size.width * 1.f;
            point.y = 0.f;
            point.backUpY = 0.f;
        } else if ("RIGHT_BOTTOM".equals(pointId)) {
            point = new PointModel();
            point.id = "RIGHT_BOTTOM";
            point.x = size.width * 1.f;
            point.backUpX = size.width * 1.f;
            point.y = size.height * 1.f;
            point.backUpY = size.height * 1.f;
        } else if ("LEFT_BOTTOM".equals(pointId)) {
            point = new PointModel();
            point.id = "LEFT_BOTTOM";
            point.x = 0.f;
            point.backUpX = 0.f;
            point.y = size.height * 1.f;
            point.backUpY = size.height * 1.f;
        }

        if (point != null) {
            point.type = PointModel.PointModelType.COORDINATES;
            point.isEdgePoint = true;
            point.movable = true;
            point.setManager(this);
            addSourcePoint(pointId, point);
        }
    }

    /**
     * Restores both copies from their backups, then rebuilds the adjusted copies of edge points
     * and re-insets the polygons, so the current inset still holds after a reset.
     */
    public void reset() {

        // Reset points
        for (Map.Entry<String, PointModel> item : pointMap.entrySet()) {
            item.getValue().reset();
        }

        for (Map.Entry<String, PointModel> item : intersectedPointMap.entrySet()) {
            item.getValue().reset();
        }

        // Reset polygons
        updatePointEdgeInsetPoints();
        for (PolygonModel polygon : polygons) {
            polygon.insetPolygon(inset);
        }
    }

    public void addSourcePoint(String pointId, PointModel pointModel) {

        pointMap.put(pointId, pointModel);
        // The twin is a field copy made at registration, so later writes reach only one copy
        // unless the code writes to both; registering the same id again replaces both entries.
        intersectedPointMap.put(pointId, new PointModel(pointModel));
        // isEdgePoint is read only at registration; setting it later does not add the point to
        // edgePointMap.
        if (pointModel.isEdgePoint == true) {
            edgePointMap.put(pointId, pointModel);
        }
    }

    public void updatePointEdgeInsetPoints() {

        // With no inset, each edge twin snaps back to its source point's position before the
        // general clamp below.
        if (inset == 0) {

            // Ensure edge points are right on the edge
            for (Map.Entry<String, PointModel> item : edgePointMap.entrySet()) {

                PointF position = item.getValue().getPosition();
                intersectedPointMap.get(item.getKey()).setPosition(position.x, position.y);
            }

            // Ensure all points coordinates are in the edge range
            for (Map.Entry<String, PointModel> item : intersectedPointMap.entrySet()) {

                PointModel point = item.getValue();
                if (point.getPointType() == PointModel.PointModelType.COORDINATES) {

                    PointF position = point.getPosition();
                    point.setPosition(GeometryTool.clamp(position.x, inset, size.width - inset),
                            GeometryTool.clamp(position.y, inset, size.height - inset));
                }
            }
        } else {

            // Ensure edge points are right inset from the edge
            for (Map.Entry<String, PointModel> item : edgePointMap.entrySet()) {

                PointF position = item.getValue().getPosition();
                float x = position.x;
                float y = position.y;

                // Only coordinates exactly on the border are pulled in, by exact float comparison:
                // with inset 10 on a 200-wide canvas, x 0 becomes 10, x 200 becomes 190 and x 57
                // stays 57.
                if (x == 0) {
                    x += inset;
                } else if (x == size.width) {
                    x -= inset;
                }

                if (y == 0) {
                    y += inset;
                } else if (y == size.height) {
                    y -= inset;
                }

                intersectedPointMap.get(item.getKey()).setPosition(x, y);
            }

            // Ensure all points coordinates are in the edge range
            for (Map.Entry<String, PointModel> item : intersectedPointMap.entrySet()) {

                PointModel point = item.getValue();
                if (point.getPointType() == PointModel.PointModelType.COORDINATES) {

                    PointF position = point.getPosition();
                    point.setPosition(GeometryTool.clamp(position.x, inset, size.width - inset),
                            GeometryTool.clamp(position.y, inset, size.height - inset));
                }
            }
        }
    }

    /**
     * The points are repositioned before each polygon is inset, so the order of these two steps
     * must be kept.
     */
    public void updateEdgeInset(float newInset) {
        inset = newInset;

        updatePointEdgeInsetPoints();

        for (PolygonModel polygon : polygons) {
            polygon.insetPolygon(inset);
        }
    }

    public VectorModel getVectorById(String vectorId) {
        return vectorMap.get(vectorId);
    }

    public PointModel getPointById(String pointId) {
        // Returns the inset-adjusted twin; use getSourcePointById for the copy the user placed.
        return intersectedPointMap.get(pointId);
    }

    public PointModel getSourcePointById(String pointId) {
        return pointMap.get(pointId);
    }

    public MoveButtonModel getMoveButtoById(String buttonId) {
        return moveBtnMap.get(buttonId);
    }

    /**
     * Filters the twins, so callers get adjusted positions, in the unspecified iteration order of
     * HashMap.
     */
    public ArrayList<PointModel> getMovablePoints() {
        ArrayList<PointModel> movablePoints = new ArrayList<>();
        for (Map.Entry<String, PointModel> item : intersectedPointMap.entrySet()) {
            if (item.getValue().movable == true) {
                movablePoints.add(item.getValue());
            }
        }
        return movablePoints;
    }

    public ArrayList<PointModel> getPoints() {
        ArrayList<PointModel> points = new ArrayList<>();
        for (Map.Entry<String, PointModel> item : intersectedPointMap.entrySet()) {
            points.add(item.getValue());
        }
        return points;
    }

    public ArrayList<MoveButtonModel> getMoveButtons() {
        ArrayList<MoveButtonModel> buttons = new ArrayList<>();
        for (Map.Entry<String, MoveButtonModel> item : moveBtnMap.entrySet()) {
            buttons.add(item.getValue());
        }
        return buttons;
    }

    public void setPoint(String pointId, PointF position) {

        // Unknown ids are ignored. The source copy and its twin get the same target, then the
        // inset pass may clamp the twin or pull it in from the border.
        PointModel pointModel = getSourcePointById(pointId);
        if (pointModel != null) {
            pointModel.setPosition(position.x, position.y);
            getPointById(pointId).setPosition(position.x, position.y);
            updatePointEdgeInsetPoints();
        }
    }

    public void movePoint(String pointId, PointF offset) {
        PointModel pointModel = getSourcePointById(pointId);
        if (pointModel != null) {
            pointModel.movePositionBy(offset.x, offset.y);
            getPointById(pointId).movePositionBy(offset.x, offset.y);
            updatePointEdgeInsetPoints();
        }
    }

    /**
     * Only VECTOR_BASE points accept the value, and unlike setPoint and movePoint this skips the
     * inset pass.
     */
    public void setPointScalar(String pointId, float newScalar) {
        PointModel pointModel = getSourcePointById(pointId);
        if (pointModel != null) {
            pointModel.setVectorPointScalar(newScalar);
            getPointById(pointId).setVectorPointScalar(newScalar);
        }
    }

    /**
     * True as soon as any polygon holds an unmuted video; whether that video actually has an audio
     * track is not checked here, and each polygon needs a non-null assetModel.
     */
    public boolean hasAudio() {

        for (PolygonModel polygon : polygons) {
            if (polygon.assetModel.hasVideo() == true && polygon.assetModel.shouldMute() == false) {
                return true;
            }
        }
        return false;
    }

    public float getInset() {
        return inset;
    }

    public Size getSize() {
        return size;
    }
}
