/*
 * Read-only holder for the home section's name, id and editorial-order flag, filled from JSON
 * fields with the same names.
 */
package uk.co.tellelio.android.parse.model;

import java.io.Serializable;

/**
 * Data class encapsulating home section config from parse/default_parse_meta_sections.json
 */
public class HomeSection implements Serializable {

    private String name;
    private String tmgId;
    private boolean useEditorialOrder;

    public String getName() {
        return name;
    }

    public String getTmgId() {
        return tmgId;
    }

    public boolean isUseEditorialOrder() {
        return useEditorialOrder;
    }

}
