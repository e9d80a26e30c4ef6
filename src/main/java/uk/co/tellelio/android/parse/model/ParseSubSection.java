/*
 * Read-only entry for one sub-section: id, display name, editorial-order flag and fixed client id,
 * filled from JSON fields with the same names.
 */
package uk.co.tellelio.android.parse.model;

import java.io.Serializable;

public class ParseSubSection implements Serializable {

    private String tmgId;
    private String name;
    private boolean useEditorialOrder;
    private String fixedClientId;

    public String getTmgId() {
        return tmgId;
    }

    public String getName() {
        return name;
    }

    public boolean isUseEditorialOrder() {
        return useEditorialOrder;
    }

    public String getFixedClientId() {
        return fixedClientId;
    }
}
