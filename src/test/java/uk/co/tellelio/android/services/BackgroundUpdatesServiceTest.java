/*
 * Checks that scheduling background updates sets a repeating alarm whose interval is the given
 * number of hours. It then runs BackgroundUpdatesService with the alarm's intent and expects the
 * request cache to hold top stories and every configured sub-section. The service runs directly
 * through handleIntent, and because its section requests end later, the cache is polled.
 */
package uk.co.tellelio.android.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Cache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.baobab.profiles.NitroProfile;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.parse.configuration.SectionConfiguration;
import uk.co.tellelio.android.parse.model.ParseSubSection;

public class BackgroundUpdatesServiceTest extends LegacyServerTest {

    @Test
    public void alarmStartsTheUpdateThatFillsTheCacheOfEverySection() {
        new BackgroundUpdatesAlarmScheduler(app).scheduleAlarm(2);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // With scheduleAlarm(2), the interval is 2 × INTERVAL_HOUR = 7,200,000 ms.
        assertEquals(2 * AlarmManager.INTERVAL_HOUR, alarm.interval);

        // The intent saved in the alarm's PendingIntent is the one the alarm would deliver.
        Intent update = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildIntentService(BackgroundUpdatesService.class, update).create().handleIntent();

        final Cache cache = NitroRequestQueueManager.getRequestQueue().getCache();
        final NitroProfile profile = app.getProfile();
        final SectionConfiguration sections = TMGParseConfigurationManager.getInstance().getSectionConfiguration();
        await(() -> {
            // Cache keys are section URIs. Top stories use the editorial-order flag true, while
            // each sub-section uses its own flag; a different flag gives a different key, so the
            // wait would not end.
            boolean cached = cache.get(profile.getSectionURI(sections.getTopStoriesSectionId(), true)) != null;
            for (ParseSubSection section : sections.getSubSections()) {
                // &= keeps the result false once any section is missing, but every section is
                // still looked up on each poll.
                cached &= cache.get(profile.getSectionURI(section.getTmgId(), section.isUseEditorialOrder())) != null;
            }
            return cached;
        });
    }
}
