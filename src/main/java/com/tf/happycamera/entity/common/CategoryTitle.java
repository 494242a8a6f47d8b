package com.tf.happycamera.entity.common;

/**
 * A tab or tile of the catalogue: a type, category or collection (face/getTypes, face/getCategories,
 * face/getCollections, template/getCategories). Screens also build their own titles with name and
 * type only.
 */
public class CategoryTitle {
    /**
     * Titles built on screens leave id at 0 and key, photo and coverPhoto null.
     */
    public long id;
    public String name;
    /** The content type the entry lists, e.g. "show", "facephoto", "photo". */
    public String type;
    /** The type key the tab's list is loaded with. */
    public String key;
    public String photo;
    public String coverPhoto;
}
