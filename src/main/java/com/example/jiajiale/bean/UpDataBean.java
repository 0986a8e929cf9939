/*
 * A read-only version record. version_code is an int, so it can be compared numerically; mandatory
 * is an int flag; version_desc and file_path are Strings.
 */
package com.example.jiajiale.bean;

/**
 * The latest app version the back end offers.
 */
public class UpDataBean {

    private int version_code;
    private String version_desc;
    private int mandatory;
    private String file_path;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public int getMandatory() {
        return mandatory;
    }

    public String getFile_path() {
        return file_path;
    }
}
