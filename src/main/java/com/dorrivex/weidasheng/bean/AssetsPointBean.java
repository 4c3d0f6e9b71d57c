/*
 * Plain data holder filled from JSON by field name: three integer lists, two ints and a uiData
 * string, with no logic.
 */
package com.dorrivex.weidasheng.bean;

import java.util.List;

// 字段名与 JSON 键一致，不可改名
public class AssetsPointBean extends BaseBean {
    public List<Integer> p;
    public List<Integer> s;
    public List<Integer> a;
    public String uiData;
    public int t;
    public int r;
}
