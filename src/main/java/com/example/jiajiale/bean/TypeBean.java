/*
 * One bill type that can hold the same data in two shapes: name with childs of ChildsBean, or
 * sys_name with subordinate of SubordinateBean. Each caller reads only one of the two pairs, so
 * the other pair may be null on a given object.
 */
package com.example.jiajiale.bean;

import java.util.List;

/**
 * A bill type with its sub-types; callers read it as name/childs or as sys_name/subordinate.
 */
public class TypeBean {

    private String name;
    private List<ChildsBean> childs;
    private String sys_name;
    private List<SubordinateBean> subordinate;

    public String getName() {
        return name;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public String getSys_name() {
        return sys_name;
    }

    public List<SubordinateBean> getSubordinate() {
        return subordinate;
    }

    /**
     * A sub-type as the typed callback reads it.
     */
    public static class ChildsBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A sub-type as the signing screen's own parse reads it.
     */
    public static class SubordinateBean {
        /**
         * These correspond to id and name in ChildsBean. Only the field names differ.
         */
        private int id;
        private String sys_name;

        public int getId() {
            return id;
        }

        public String getSys_name() {
            return sys_name;
        }
    }
}
