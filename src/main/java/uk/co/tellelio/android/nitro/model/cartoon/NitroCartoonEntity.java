/*
 * Value object for one cartoon: its image address, description and date. Sorting puts newer dates
 * first. Equality and hashing use only the url, so two entries with the same url but different
 * dates count as equal yet may sort apart.
 */
package uk.co.tellelio.android.nitro.model.cartoon;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

public class NitroCartoonEntity implements Serializable, Comparable<NitroCartoonEntity> {
    private String url;
    private String description;
    private Date date;

    public NitroCartoonEntity(String url, String description, Date date) {
        this.url = url;
        this.description = description;
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public int compareTo(@NonNull NitroCartoonEntity another) {
        // Compares the other date against this one, reversing natural order, so a later date sorts
        // before an earlier one; both dates must be non-null.
        return another.date.compareTo(this.date);
    }

    @Override
    public boolean equals(Object o) {
        boolean same = true;

        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                same = false;
            } else {
                NitroCartoonEntity that = (NitroCartoonEntity) o;

                // The url must be non-null here and in hashCode; description and date take no part
                // in equality.
                if (!url.equals(that.url)) {
                    same = false;
                }
            }
        }

        return same;
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
