/*
 * Top-level sections configuration pairing global metadata with per-section metadata; both getters
 * return the fields as stored, so either may be null.
 */
package uk.co.tellelio.corelib.contentapi.model;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SectionsConfig {

    private GlobalMetaData globalMetaData;
    private List<SectionMetaData> sectionMetaData;

    public GlobalMetaData getGlobalMetaData() {
        return globalMetaData;
    }

    public List<SectionMetaData> getSectionMetaData() {
        return sectionMetaData;
    }

}
