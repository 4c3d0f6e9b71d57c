/*
 * Holds a template's polygons, points, vectors and move buttons, and creates a PointModelManager
 * on first request.
 */
package com.example.pinshilibrary.model;

import java.util.ArrayList;

public class TemplateModel {
    public String id;
    public ArrayList<PolygonModel> polygons;
    public ArrayList<PointModel> points;
    public ArrayList<VectorModel> vectors;
    public ArrayList<MoveButtonModel> moveButtons;
    private PointModelManager manager;
    private Size size;

    public TemplateModel(Size size) {
        this.size = size;
        this.moveButtons = new ArrayList<>();

    }

    /**
     * Created once and then reused; the constructor sets up only moveButtons, and the other lists
     * stay null until assigned.
     */
    public PointModelManager getPointModelManager() {
        if (this.manager == null) {
            this.manager = new PointModelManager(this, this.size);

        }
        return manager;
    }
}
