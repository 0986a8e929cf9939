/*
 * Holds a single public id and has no accessors, so callers read the field directly.
 */
package com.example.jiajiale.bean;

/**
 * The result of an upload: the id under which the back end stored the file.
 */
public class ImageBean {

    public long id;
}
