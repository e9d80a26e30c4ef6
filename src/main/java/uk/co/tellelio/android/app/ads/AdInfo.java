/*
 * Base slot description that carries a section uid. Its protected constructor leaves creation to
 * subclasses or to this package.
 */
package uk.co.tellelio.android.app.ads;

public class AdInfo {

    private final String sectionUid;

    protected AdInfo(String uid) {
        this.sectionUid = uid;
    }

    public final String sectionUid() {
        return sectionUid;
    }

}
