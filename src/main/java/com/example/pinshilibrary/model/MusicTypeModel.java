/*
 * Plain data holder with a status, a time and an info text, plus a list of Data entries that each
 * carry name, sort, cate_id and add_time strings.
 */
package com.example.pinshilibrary.model;

import java.util.List;

public class MusicTypeModel {

        public int status;
        public int time;
        public String info;
        public List<Data> data;

        public static class Data {

            public String add_time;
            public String name;
            public String sort;
            public String cate_id;
        }

}
