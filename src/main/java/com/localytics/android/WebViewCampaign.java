package com.localytics.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that represents a campaign whose creative is displayed in a web view.
 */
abstract class WebViewCampaign extends Campaign
{
    ////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////
    
    /** Protected instance variables */
    
    /**
     * The location of the creative file on disk.
     */
    protected Uri localCreativeUri;
    
    /**
     * A map of attributes for the web view.
     */
    protected Map<String, String> webViewAttributes;
    
    ////////////////////////////////////////////////////////////////////////////
    // Methods
    ////////////////////////////////////////////////////////////////////////////
    
    /** Abstract methods */
    
    protected abstract String getConversionEventName();
    /**
     * Entries returned here are added after the schema version keys, so a subclass value replaces
     * either schema key if the names clash.
     */
    protected abstract Map<String, String> getExtraCampaignEventAttributes(String action);
    
    /** Getters */
    
    /**
     * Gets the local {@link Uri} for the creative.
     * 
     * @return The local {@link Uri} for the creative.
     */
    public Uri getCreativeFilePath()
    {
        return this.localCreativeUri;
    }
    
    /**
     * Gets the currently set webview attributes.
     * 
     * @return A set of webview attributes.
     */
    protected Map<String, String> getWebViewAttributes()
    {
        return this.webViewAttributes;
    }
    
    /** Protected methods */
    
    /**
     * Tags a general campaign event.
     * 
     * @param action Action to take on the campaign.
     */
    void tagCampaignEvent(final LocalyticsDelegate delegate, final String action)
    {
        // Any exception from the subclass hooks or the delegate is logged with the action and
        // swallowed, so callers never see a tagging failure.
        try
        {
            Map<String, String> campaignEventAttributes = new HashMap<>();
            // The client schema version is always reported as 5.
            campaignEventAttributes.put("Schema Version - Client", String.valueOf(5));
            
            // A server schema version of 0 is treated as absent and the key is left out.
            if (this.schemaVersion != 0)
            {
                campaignEventAttributes.put("Schema Version - Server", Long.toString(this.schemaVersion));
            }
            
            campaignEventAttributes.putAll(getExtraCampaignEventAttributes(action));
            
            delegate.tagEvent(getConversionEventName(), campaignEventAttributes);
            // Each event is uploaded as soon as it is tagged, not batched until a later upload.
            delegate.upload();
            
            if (delegate.isLoggingEnabled())
            {
                StringBuilder logMessageBuilder = new StringBuilder();
                
                // HashMap gives no fixed iteration order, so the logged attribute order can differ
                // between events.
                for(Map.Entry<String, String> entry : campaignEventAttributes.entrySet())
                {
                    logMessageBuilder.append(" Key = " + entry.getKey() + ", Value = " + entry.getValue());
                }
                
                Localytics.Log.v(String.format("Marketing event tagged successfully.\n" +
                                    "   Attributes Dictionary = \n%s",
                                    logMessageBuilder.toString()));
            }
        }
        catch (Exception e)
        {
            Localytics.Log.e(String.format("Failed to tag marketing action: %s", action), e);
        }
    }
}
