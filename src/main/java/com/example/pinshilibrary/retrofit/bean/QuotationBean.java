/*
 * Quotation list answer with a title and content per entry.
 */
package com.example.pinshilibrary.retrofit.bean;

import java.util.List;

public class QuotationBean {
    public List<DataBean> data;

    public static class DataBean {
        public String title;
        public String content;
    }
}
