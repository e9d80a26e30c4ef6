/*
 * Holds a flag telling the section listener whether the delivered section came from editorial
 * ordering, which the request code sets before forwarding.
 */
package uk.co.tellelio.android.nitro.request;

import com.android.volley.Response;

public abstract class NitroSectionSuccessListener<T> implements Response.Listener<T> {

    private boolean isEditorialOrder;

    public boolean isEditorialOrder() {
        return isEditorialOrder;
    }

    public void setEditorialOrder(boolean isEditorialOrder) {
        this.isEditorialOrder = isEditorialOrder;
    }
}
