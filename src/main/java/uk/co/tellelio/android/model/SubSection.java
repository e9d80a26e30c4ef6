/*
 * Describes a child entry of a Section with its display color, index and name. The JSON key id
 * fills sectionId, and the class exposes its fields through getters only.
 */
package uk.co.tellelio.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class to represent a SubSection - Sections contain headlines
 *
 */
public class SubSection implements Serializable {

    private static final long serialVersionUID = 1320261415352610704L;
    
    private String color;
    private int index;
    private String name;
    
    @SerializedName("id")
    private long sectionId;
    
    public String getColor() {
        return color;
    }
    
    public int getIndex() {
        return index;
    }
    
    public String getName() {
        return name;
    }

    public long getSectionId() {
        return sectionId;
    }

}
