/*
 * Builds a date-ordered Section from a section-articles response. The JSON object is bound to
 * NitroSectionArticles, and its headline list goes to a NitroSectionConverter capped by the
 * configured article limit. The resulting Section, tagged with the section id given at
 * construction, is returned as a JSON tree.
 */
package uk.co.tellelio.android.nitro.request.responseprocessor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import uk.co.tellelio.android.baobab.processors.SectionResponseProcessor;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.model.section.articles.NitroSectionArticles;
import uk.co.tellelio.android.nitro.request.converter.NitroSectionConverter;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;

public class NitroSectionArticlesResponseProcessor extends SectionResponseProcessor {

    private String sectionId;

    public NitroSectionArticlesResponseProcessor(String sectionId)
    {
        this.sectionId = sectionId;
    }

    @Override
    protected JsonElement getJsonElement(JsonElement response)
    {
        Gson gson = NitroManager.getInstance().getGson();
        JsonObject jsonObject = response.getAsJsonObject();
        NitroSectionArticles nitroSectionArticles =
                gson.fromJson(jsonObject, NitroSectionArticles.class);

        // Read on every call, so a newly applied Parse configuration changes the cap from the next
        // response on; before one is applied, getInstance falls back to the built-in default
        // configuration.
        int maxNumberOfArticles = TMGParseConfigurationManager
                .getInstance()
                .getDateOrderedArticlesConfiguration()
                .getArticlesLimit();

        NitroSectionConverter nitroSectionConverter  =
                new NitroSectionConverter(maxNumberOfArticles);

        Section section = nitroSectionConverter.convert(nitroSectionArticles.getHeadlineList(),
                sectionId);

        return gson.toJsonTree(section);
    }

    /**
     * False marks this as the date-ordered variant, in contrast to the editorial-order processor.
     */
    @Override
    protected boolean isEditorialOrder() {
        return false;
    }
}
