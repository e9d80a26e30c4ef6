/*
 * Graph node whose "contains" key fills the bucket container by field name.
 */
package uk.co.tellelio.android.nitro.model.section.editorialOrder;

public class Graph
{
    private ContainsEditorialOrder contains;

    public ContainsEditorialOrder getContains()
    {
        return contains;
    }
}
