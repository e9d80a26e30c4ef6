/*
 * Unwraps a section-articles response down to its headlines: the first "@graph" node, then its
 * "contains" container, then the "@list". No step is checked, so a missing level throws and a
 * missing list returns null.
 */
package uk.co.tellelio.android.nitro.model.section.articles;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import uk.co.tellelio.android.nitro.model.section.HeadlineContainer;
import uk.co.tellelio.android.nitro.model.section.NitroHeadline;

public class NitroSectionArticles
{
    @SerializedName("@graph")
    private List<Graph> graph;

    private Graph getGraph()
    {
        return graph.get(0);
    }

    private HeadlineContainer getContains()
    {
        return getGraph().getHeadlineContainer();
    }

    public List<NitroHeadline> getHeadlineList()
    {
        return getContains().getNitroHeadlines();
    }
}
