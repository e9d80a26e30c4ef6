/*
 * Static helpers that gather diagnostic text about the device and app, build share intents, and
 * send analytics through Google Analytics, Webtrends, Crashlytics and Amazon Insights. They also
 * rewrite thumbnail URLs, read assets, write text to external storage, build section content URLs
 * and pick A/B-test analytics labels. The class keeps no mutable state of its own, but several
 * methods read the TMGApplication singleton, which must exist before they are called. Version
 * lookups go through the package manager and can throw NameNotFoundException, which most callers
 * here catch and ignore.
 */
package uk.co.tellelio.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.amazon.insights.Event;
import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.webtrends.mobile.analytics.WebtrendsConfigurator;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.images.ImageResolution;
import uk.co.tellelio.android.model.Section;

/**
 * Class with helper methods.
 */
public class Util {

	/**
	 * Logger used by getApplicationVersionNo.
	 */
	private  final static TMGLog log = TMGLog.getLogger(Util.class);
	private  final static TMGLog logger = TMGLog.getLogger(Util.class);

	/** Flag for toggling debug mode. */
	public final static boolean DEBUG = false;
	
	/**
	 * Checks whether an active network connection is available.
	 */
	public static boolean hasNetworkAccess(Context context) {
		// Returns false when there is no active network, and true only when the active network is
		// connected. A context without a connectivity service would fail here, because cm is not
		// null-checked.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Collect device info.
	 */
	public static String getDegugInfo(Context context) {

		// Builds labelled lines, each starting with a line break. The text covers the OS release,
		// package and version details, and the build model, device and manufacturer.
		StringBuilder developerInfo = new StringBuilder();

		developerInfo.append("\n OS: ").append("android ").append(android.os.Build.VERSION.RELEASE).append("\n");

		// If a version lookup throws, the rest of this block is skipped. Labels already appended
		// stay in the text, and the device lines still follow.
		try {
			developerInfo.append("\n APP Package Name: ").append(context.getPackageName()).append("\n");
			developerInfo.append("\n APP Version Name: ").append(getVersionName(context));
			developerInfo.append("\n APP Version Code: ").append(getVersionCode(context));
			developerInfo.append("\n");
		} catch (NameNotFoundException e) {
		}

		developerInfo.append("\n Model: ").append(android.os.Build.MODEL);
		developerInfo.append("\n Device: ").append(android.os.Build.DEVICE);
		developerInfo.append("\n Manufacturer: ").append(android.os.Build.MANUFACTURER);

		return developerInfo.toString();
	}

	/**
	 * Collect more exhausting device info.
	 */
	public static String getEnvironmentInfo(Context context, String email) {

		StringBuilder info = new StringBuilder();

		// Formatters are created per call, so no SimpleDateFormat instance is shared between
		// threads. Both use the default time zone.
		DateFormat commentDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
		// "HH" gives hours 0 to 23.
		DateFormat commentTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.UK);

		// One Calendar instance, so the date line and the time line describe the same instant.
		Calendar calendar = Calendar.getInstance();

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService( Context.CONNECTIVITY_SERVICE );

		// Stays "Unknown" when there is no connectivity manager, no active network, or the active
		// network is neither connected nor connecting.
		String network = "Unknown";

		if ( connectivityManager != null ) {
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			if ( activeNetwork != null ) {

				if ( activeNetwork.isConnectedOrConnecting() ) {
					network = activeNetwork.getTypeName();
				}
			}
		}

		// -1 marks an unknown value. The division truncates bytes to whole megabytes:
		// 1,610,612,736 bytes gives 1536.
		long availableMemory = -1;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService( Context.ACTIVITY_SERVICE );

		if ( activityManager != null ) {
			MemoryInfo memoryInfo = new MemoryInfo();
			activityManager.getMemoryInfo( memoryInfo );
			availableMemory = memoryInfo.availMem / (1024 * 1024);
		}

		// The email line is written only when an email is given; null omits it.
		if ( email != null ) {
			info.append( "\n Email: " ).append( email );
		}

		info.append( "\n Date: " ).append( commentDateFormat.format( calendar.getTime() ) );
		info.append( "\n Time: " ).append( commentTimeFormat.format( calendar.getTime() ) );

		info.append( "\n OS: " ).append( "android " ).append( android.os.Build.VERSION.RELEASE );
		info.append( "\n Model: " ).append( android.os.Build.MODEL );
		info.append( "\n Device: " ).append( android.os.Build.DEVICE );
		info.append( "\n Manufacturer: " ).append( android.os.Build.MANUFACTURER );

		if ( availableMemory != -1 ) {
			info.append( "\n Memory available: " ).append( String.valueOf( availableMemory ) ).append( " MB" );
		} else {
			info.append( "\n Memory available: Unknown" );
		}
		info.append( "\n Network: " ).append( network );

		// If the version lookup fails, the remaining version lines are skipped and the time-zone
		// line still follows.
		try {
			info.append( "\n APP Version Name: " ).append( getVersionName( context) );
			info.append( "\n APP Version Code: " ).append( getVersionCode( context ) );
			info.append( "\n" );
		} catch ( NameNotFoundException e ) {
		}

		// Display name of the default time zone in the default locale.
		info.append( "\n Time zone setting: " ).append( TimeZone.getDefault().getDisplayName() );

		return info.toString();
	}

	/**
	 * Read version code.
	 */
	public static int getVersionCode( Context context ) throws NameNotFoundException {
		// Looks up this app's own package. NameNotFoundException propagates to the caller.
		PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		return pInfo.versionCode;
	}

	/**
	 * Read version number.
	 */
	public static String getVersionName(Context context) throws NameNotFoundException {
		PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		return pInfo.versionName;
	}

	/**
	 * Simple string obfuscation.
	 * Implementation could be replaced with some stronger algorithms.
	 */
	public static String stringXor( String input ) {

		// Each character is XORed with the key character at the same position modulo 6, so index 7
		// uses key[1]. Applying the method twice returns the input. For example, 'A' (65) XOR 'K'
		// (75) gives char 10, and 10 XOR 75 gives 65 again. A null input throws when its length is
		// read.
		char[] key = { 'K', 'E', 'Y', '_', 'I', 'D' };
		StringBuilder output = new StringBuilder(); 
		for ( int i = 0; i < input.length(); i++ ) {
			output.append((char)(input.charAt(i) ^ key[i % key.length]));
		}
		return output.toString();
	}

	/**
	 * Helper method for creating a mail intent for sharing an article by email.
	 * 
	 * @param context application context
	 * @param artcileUrl link to article
	 * 
	 * @return <code>mail</code> intent
	 */
	public static Intent createShareArticleIntent(Context context, String artcileUrl){
		// Plain-text ACTION_SEND intent. The subject comes from a string resource, and the URL is
		// formatted into the body resource. The raw URL is also put in the "SHARE_URL" extra for
		// receivers that read it.
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_article_subject));
		shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_article_body, artcileUrl));
		shareIntent.putExtra("SHARE_URL", artcileUrl);
		shareIntent.setType("text/plain");
		return shareIntent;
	}
	/**
	 * Helper method for creating a mail intent for sharing a matt cartoon by email.
	 * 
	 * @param context application context
	 * @param cartoonUrl link to cartoon
	 * 
	 * @return <code>mail</code> intent
	 */
	public static Intent createShareMattCartoonIntent(Context context, String cartoonUrl){
		// Same structure as the article share intent, using the cartoon subject and body
		// resources.
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_matt_cartoon_subject));
		shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_matt_cartoon_body, cartoonUrl));
		shareIntent.putExtra("SHARE_URL", cartoonUrl);
		shareIntent.setType("text/plain");
		return shareIntent;
	}

	/**
	 * Helper method for creating a mail intent for sharing a alex cartoon by email.
	 * 
	 * @param context application context
	 * @param cartoonUrl link to cartoon
	 * 
	 * @return <code>mail</code> intent
	 */
	public static Intent createShareAlexCartoonIntent(Context context, String cartoonUrl){
		// Same structure again, with the other cartoon's subject and body resources.
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_alex_cartoon_subject));
		shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_alex_cartoon_body, cartoonUrl));
		shareIntent.putExtra("SHARE_URL", cartoonUrl);
		shareIntent.setType("text/plain");
		return shareIntent;
	}

	/**
	 * Method for creating a easy tracker event.
	 *
	 * @param ctx application context
	 * @param category event category
	 * @param action event action
	 * @param label event label
	 * @param value event value
	 */
	public static void createEasyTrackerEvent(Context ctx, String category, String action, String label, Long value ) {
		// Builds a Google Analytics event map from the four values and sends it through the
		// tracker bound to this context.
		EasyTracker easyTracker = EasyTracker.getInstance(ctx);
		easyTracker.send(MapBuilder.createEvent(category, action,
				label, value).build());

	}
	
	/**
	 * Method for creating webtrend custom parameters.
	 *
	 * @param context
	 * @param navigation
	 * @param type
	 * @param articleid
	 * @param ts
	 * @param imageno
	 * @return Map<String,String>
	 */
	public static Map<String, String> createWebTrendsCustomParametters(Context context,  String navigation, String type, String articleid,  String ts, String imageno) {
		// "X.X" and "News App " stay as the version and app name only if the package lookup fails.
		Map<String, String> customData = new HashMap<String, String>();
		String versionName = "X.X";
		String appName = "News App ";
		String device_orientation = "P";
		
		
		String subscriber = "No";
		// Subscriber is "Yes" only when the application's subscription is SubscriptionName.Print,
		// compared by reference.
		if(((TMGApplication)context.getApplicationContext()).getSubscriptionName() == SubscriptionName.Print){
			subscriber = "Yes";
		}
		
		// Any orientation other than landscape, including square or undefined, is reported as "P".
		if (context.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_LANDSCAPE) {
			device_orientation = "L";
		}

		try {				
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			appName = context.getString(pInfo.applicationInfo.labelRes);
			versionName = pInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Navigation, Type and ArticleID are always put, even when null, since HashMap accepts
		// null values.
		customData.put("WT.a_cat", context.getString(R.string.app_category));
		// The tsrc value is a resource format filled with the app name and version name.
		customData.put("WT.tsrc", context.getString(R.string.webtrends_tsrc_fmt, appName, versionName));
		customData.put("Subscriber", subscriber);
		customData.put("Orientation", device_orientation);
		customData.put("Navigation", navigation);
		customData.put("Type", type);
		customData.put("ArticleID", articleid);
		// TS is added only for Print subscribers, and ImageNo only when it is non-null.
		if(subscriber.equals("Yes")){
			customData.put("TS", ts);
		}
		if(imageno != null){
			customData.put("ImageNo", imageno);
		}
		return customData;
	}


	/**
	 * Transform default size thumbnail URL to larger
	 * (replace url base part of img )
	 */
	public static String buildLargeThumbnailURL(String baseUrl) {
		 // Uses resolution C as the default size.
		 return buildLargeThumbnailURL(baseUrl, ImageResolution.C);
	}


	/**
	 * Replaces the character before the file extension with the size letter of the given resolution.
	 */
	public static String buildLargeThumbnailURL(String baseUrl, ImageResolution imageResolution) {
		
		// The input is returned unchanged when it is null, empty, has no dot, or its last dot is
		// at index 0.
		String imageURL = baseUrl;

		if(!TextUtils.isEmpty(baseUrl) && baseUrl.contains(".")){
			
			int index = baseUrl.lastIndexOf(".");

			// Index 0 would make index - 1 negative and throw in setCharAt, so this check prevents
			// that. For "photo_b.jpg" and a resolution whose letter is 'x', the 'b' before ".jpg"
			// is replaced, giving "photo_x.jpg".
			if (index > 0) {
				StringBuilder thumbnailUrlBuilder = new StringBuilder( baseUrl );
				
				char thumbnailSizeLetter = imageResolution.getValue();
				thumbnailUrlBuilder.setCharAt(index - 1, thumbnailSizeLetter );
			
				imageURL = thumbnailUrlBuilder.toString();
			}
		}

		return imageURL;
	}


	/**
	 * Reports the activity start to EasyTracker; it pairs with stopEasyTracker for the same
	 * activity.
	 */
	public static void startEasyTracker(Activity act) {
		EasyTracker.getInstance(act).activityStart(act);
	}

	public static void stopEasyTracker(Activity act) {
		EasyTracker.getInstance(act).activityStop(act);
	}


	/**
	 * Delegates Webtrends data-collector setup for this context to the library.
	 */
	public static void configureWebtrendsForContext(Context ctx) {
		WebtrendsConfigurator.ConfigureDC(ctx);
	}

	public static void startCrashlytics(Context context) {

		// DEBUG is a compile-time false constant, so Crashlytics is always started. Setting DEBUG
		// to true turns crash reporting off.
		if (!DEBUG) {
			Fabric.with(context, new Crashlytics());
		}
	}

	/**
	 * Save string to file plz don't use this with UI thread.
	 */
	public static void saveToFile(String text, String filepath) {

		// filepath is resolved relative to the external storage root. An existing file there is
		// deleted first and then rewritten.
		String baseDir = Environment.getExternalStorageDirectory().toString();
		File file = new File(baseDir, filepath);

		if (file.exists()) {
			file.delete();
		}

		FileWriter out = null;
		// Parent directories are not created, so a missing directory makes FileWriter fail.
		// Failures are only printed, never passed to the caller, and the text is written in the
		// platform default charset.
		try {
			out = new FileWriter(file);
			out.write(text);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Read text file from assets.
	 */
	public static String readFileFromAssets(String filename, Context context) {

		// Lines are concatenated without separators, so an asset holding "a" and "b" on two lines
		// returns "ab". Any read failure returns "" rather than null.
		String staticData = null;

		InputStream input = null;

		try {
			input = context.getAssets().open(filename);

			StringBuilder stringBuilder = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					input));
			String line = null;

			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
			}

			staticData = stringBuilder.toString();

		} catch (IOException ex) {
			ex.printStackTrace();

		} finally {
			// The input stream is closed even after a read error, and a failure while closing is
			// only printed.
			if (input != null) {
				try {
					input.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return (staticData == null) ? "" : staticData;
	}
    /**
     * build content url
     * @param section
     */

    public static String buildContentUrl(Section section) {

    	// The special section id maps to a fixed news URL. Otherwise only a channel named "root"
    	// (any case) yields the site base plus the lower-cased section name and a slash, so
    	// "Sport" gives ".../sport/". Every other section gives "".
    	if(section.getTmgId().equals("my_stories_section_id")){
    		return "http://www.news-publisher.example/news/";
    	}
    	else{
			if(!TextUtils.isEmpty(section.getChannelName()) && section.getChannelName().equalsIgnoreCase("root")){
				return "http://www.news-publisher.example/"+section.getName().toLowerCase()+"/";
			}
			else{
				return "";
			}
    	}
	}

	/**
	 * build content url
	 * @param sectionName
	 * @param channelName
	 */
	public static String buildContentUrl(String sectionName, String channelName) {

		// Same root-channel rule as the Section overload, taking raw strings. sectionName must be
		// non-null whenever the channel is "root".
		if(!TextUtils.isEmpty(channelName) && channelName.equalsIgnoreCase("root")){
			return "http://www.news-publisher.example/"+sectionName.toLowerCase()+"/";
		}
		else{
			return "";
		}
	}

    public static void createAndRecordAmazonEvent(String eventType)
    {
        // Creates and records an event of the given type on the Amazon Insights event client held
        // by the application singleton. Submission is a separate call, submitAmazonEvents.
        Event event = TMGApplication.getInstance().getAmazonInsightsInstance().getEventClient().createEvent(eventType);

        TMGApplication.getInstance().getAmazonInsightsInstance().getEventClient().recordEvent(event);

    }

    /**
     * Asks the same event client to submit its events.
     */
    public static void submitAmazonEvents() {
        TMGApplication.getInstance().getAmazonInsightsInstance().getEventClient().submitEvents();
    }

    /**
     * Return Google Analytics category type based on cases in which specific test cell was running
     */
    public static String getGACategoryForNewLabelFeature() {

        // Matching is case-insensitive. "OLD" maps to current_design and "NEW" to
        // without_mark_as_new, while any other non-null value maps to with_mark_as_new. When no
        // A/B type is set, the result is null, and callers must handle that.
        String gaCategory = null;

        if(TMGApplication.getInstance().getABHeadlineType() != null) {
            if (TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase("OLD")) {
				gaCategory = "current_design";
            }
            else  if (TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase("NEW")) {
				gaCategory = "without_mark_as_new";
            } else {
				gaCategory = "with_mark_as_new";
            }
        }

        return gaCategory;
    }

    /**
     * Return Google Analytics label type based on cases in which specific test cell was running
     */
    public static String getGAActionForLoadNewLabelTest(Context context) {

        // Same three-way choice as the category, returning the matching "loaded" string resource.
        // The result is null when no A/B type is set.
        String gaActionForLoad = null;

        if(TMGApplication.getInstance().getABHeadlineType() != null) {
            if (TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase("OLD")) {
                gaActionForLoad = context.getString(R.string.headline_with_current_design_loaded);
            }
            else  if (TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase("NEW")) {
                gaActionForLoad = context.getString(R.string.headline_with_new_design_loaded);
            } else {
                gaActionForLoad = context.getString(R.string.headline_with_new_label_loaded);
            }
        }

        return gaActionForLoad;
    }

    /**
     * Return Google Analytics label type based on cases in which specific test cell was running
     */
    public static String getGAActionForClickedNewLabelTest(Context context) {

        // Same three-way choice, returning the matching "clicked" string resource. The result is
        // null when no A/B type is set.
        String gaActionForLoad = null;

        if(TMGApplication.getInstance().getABHeadlineType() != null) {
            if (TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase("OLD")) {
                gaActionForLoad = context.getString(R.string.headline_with_current_design_clicked);
            }
            else  if (TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase("NEW")) {
                gaActionForLoad = context.getString(R.string.headline_with_new_design_clicked);
            } else {
                gaActionForLoad = context.getString(R.string.headline_with_new_label_clicked);
            }
        }

        return gaActionForLoad;
    }

	/**
	 * Stores the current application version number in the application.
	 */
	public static void writeApplicationVersionNoInUserPreferences() {

        // Stores "-1" in the application when the version lookup fails.
        String versionNo = getApplicationVersionNo();

        TMGApplication.getInstance().setCurrentApplicationVersionNo(versionNo);

	}

	public static String getApplicationVersionNo() {

        // "-1" is returned if the package lookup fails. Flags are 0 because only versionName is
        // read.
        String applicationVersionNo = "-1";

		try {
			Context context = TMGApplication.getInstance();
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			applicationVersionNo = pInfo.versionName;
		} catch (NameNotFoundException e) {
		}

		log.d("application version no "+applicationVersionNo );

		return applicationVersionNo;
	}

	/**
	 * Both bounds are inclusive: (5, 1, 5) is true and (0, 1, 5) is false. When minRange is
	 * greater than ManxRange, the result is always false.
	 */
	public static boolean isNoBetween(int number, int minRange, int ManxRange) {
		return (minRange <= number) && (number <= ManxRange);
	}
}
