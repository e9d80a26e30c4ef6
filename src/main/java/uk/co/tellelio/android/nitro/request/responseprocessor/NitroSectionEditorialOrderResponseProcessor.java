/*
 * Builds a Section in editorial order. The response is bound to NitroSectionEditorialOrder, and
 * only buckets whose ids the bucket configuration lists for this section are kept. Their headlines
 * are merged without repeats, and NitroSectionConverter turns them into a Section returned as a
 * JSON tree. No article cap is applied here, unlike the date-ordered processor.
 */
package uk.co.tellelio.android.nitro.request.responseprocessor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import uk.co.tellelio.android.baobab.processors.SectionResponseProcessor;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.model.section.NitroHeadline;
import uk.co.tellelio.android.nitro.model.section.editorialOrder.Bucket;
import uk.co.tellelio.android.nitro.model.section.editorialOrder.NitroSectionEditorialOrder;
import uk.co.tellelio.android.nitro.request.converter.NitroSectionConverter;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;

public class NitroSectionEditorialOrderResponseProcessor extends SectionResponseProcessor {

    private String sectionId;

    public NitroSectionEditorialOrderResponseProcessor(String sectionId)
    {
        this.sectionId = sectionId;
    }

    @Override
    protected JsonElement getJsonElement(JsonElement response)
    {
        Gson gson = NitroManager.getInstance().getGson();
        JsonObject jsonObject = response.getAsJsonObject();

        NitroSectionEditorialOrder nitroSection = gson.fromJson(jsonObject,
                NitroSectionEditorialOrder.class);

        List<NitroHeadline> filteredNitroHeadlines =
                filterHeadlinesFromKnownBuckets(nitroSection);

        NitroSectionConverter nitroSectionConverter  = new NitroSectionConverter();
        Section section = nitroSectionConverter.convert(filteredNitroHeadlines, sectionId);

        return gson.toJsonTree(section);
    }

    /**
     * Walks buckets in response order, not configuration order, adding headlines from known
     * buckets to a LinkedHashSet. The first occurrence keeps its position and later repeats (by
     * equals/hashCode) are dropped. For A(known: h1,h2), B(unknown: h3), C(known: h2,h4) the
     * result is [h1, h2, h4]; with no known bucket ids it is empty.
     */
    private List<NitroHeadline> filterHeadlinesFromKnownBuckets(
            NitroSectionEditorialOrder nitroSection) {

        Set<NitroHeadline> result = new LinkedHashSet<>();

        List<String> knownBucketIds  = TMGParseConfigurationManager
                                        .getInstance()
                                        .getBucketConfiguration()
                                        .getBucketIds(sectionId);

        for (Bucket bucket : nitroSection.getBucketList())
        {
            if (knownBucketIds.contains(bucket.getId()))
            {
                result.addAll(bucket.getNitroHeadlines());
            }
        }

        return new ArrayList<>(result);
    }

    @Override
    protected boolean isEditorialOrder() {
        return true;
    }
}
