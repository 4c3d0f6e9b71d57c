/*
 * Top area level; its cities list starts empty and holds MyCityBean entries.
 */
package com.dorrivex.weidasheng.bean;

import java.util.ArrayList;
import java.util.List;

public class MyProvinceBean extends MyAreaBean {
    public List<MyCityBean> data = new ArrayList<>();
}
