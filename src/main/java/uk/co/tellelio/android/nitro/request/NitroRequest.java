/*
 * Base Volley request for Nitro endpoints. Each request carries app credentials and the subclass's
 * Accept type, and an optional ResponseProcessor may rewrite the body. The text is then parsed
 * into objectClass with one static Gson and given a cache entry with fixed lifetimes. The Gson and
 * the date format are static and shared by every request, and results go to the listener as
 * intermediate and final deliveries.
 */
package uk.co.tellelio.android.nitro.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import uk.co.tellelio.android.baobab.deserializers.SectionDeserializer;
import uk.co.tellelio.android.baobab.processors.ResponseProcessor;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;

/**
 * Base class, which implements Volley Request and handle Nitro deserialization
 */
public abstract class NitroRequest<T> extends Request<T> {

  /**
   * Soft expiry offset in milliseconds: a cache hit older than one second is still served, but
   * Volley also refreshes it.
   */
  public static final long CACHE_HIT_BUT_REFRESHED = 1000L;
  /**
   * Hard expiry offset: 86,400,000 ms is 24 hours, after which the entry counts as expired.
   */
  public static final long CACHE_EXPIRED = 86400000L;

  /**
   * Built once in the static block and shared by every request and by getGson.
   */
  private static Gson gson;
  private final Class<T> objectClass;
  private final Response.Listener<T> listener;
  private boolean ignoreCacheHeaders;
  /**
   * Null unless the six-argument constructor is used; only preProcessNetworkResponse reads it.
   */
  private ResponseProcessor responseProcessor;
  private static final SimpleDateFormat nitroDateFormat = initDateFormat();

  static {
    // Date gets both a serializer and a deserializer, so Date fields in any model parsed here use
    // the Nitro pattern.
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapter(Date.class, new NitroDateDeserializer());
    gsonBuilder.registerTypeAdapter(Date.class, new NitroDateSerializer());
    gsonBuilder.registerTypeAdapter(Section.class, new SectionDeserializer());
    gson = gsonBuilder.create();
  }

  public static Gson getGson() {
    return gson;
  }

  /**
   * Takes only the server's Date and ETag and fixes both lifetimes from now. For example, now =
   * 10,000 ms gives softTtl 11,000 and ttl 86,410,000. A missing Date header leaves serverDate at
   * 0, and a missing ETag leaves etag null.
   */
  public static Cache.Entry parseIgnoreCacheHeaders(NetworkResponse networkResponse) {
    long now = System.currentTimeMillis();

    Map<String, String> headers = networkResponse.headers;
    long serverDate = 0;
    String serverEtag = null;
    String headerValue;

    headerValue = headers.get("Date");
    if (headerValue != null) {
      serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
    }

    serverEtag = headers.get("ETag");

    final long cacheHitButRefreshed = CACHE_HIT_BUT_REFRESHED;
    final long cacheExpired = CACHE_EXPIRED;
    final long softExpire = now + cacheHitButRefreshed;
    final long ttl = now + cacheExpired;

    Cache.Entry entry = new Cache.Entry();
    entry.data = networkResponse.data;
    entry.softTtl = softExpire;
    entry.ttl = ttl;
    entry.etag = serverEtag;
    entry.serverDate = serverDate;
    entry.responseHeaders = headers;

    return entry;
  }

  /**
   * Sets ignoreCacheHeaders, so parseNetworkResponse builds its cache entry with
   * parseIgnoreCacheHeaders.
   */
  public NitroRequest(int method, String url, Class<T> objectClass, Response.Listener<T> listener,
      Response.ErrorListener errorListener) {
    super(method, url, errorListener);
    this.objectClass = objectClass;
    this.listener = listener;
    this.ignoreCacheHeaders = true;
  }

  public NitroRequest(int method, String url, Class<T> objectClass, Response.Listener<T> listener,
      Response.ErrorListener errorListener, ResponseProcessor responseProcessor) {
    this(method, url, objectClass, listener, errorListener);
    this.responseProcessor = responseProcessor;

  }

  @Override protected void deliverIntermediateResponse(T response) {
    listener.onIntermediateResponse(response);
  }

  @Override protected void deliverFinalResponse(T response, boolean modified) {
    listener.onFinalResponse(response, modified);
  }

  /**
   * Builds a fresh map on each call: the app key and id are read from the shared configuration at
   * request time, and Accept comes from the subclass, which picks the core or full representation.
   */
  @Override public Map<String, String> getHeaders() throws AuthFailureError {
    Map<String, String> headers = new HashMap<String, String>();
    headers.put("app_key", TMGParseConfigurationManager.getInstance().getRequestConfiguration()
        .getNitroAppKey());
    headers.put("app_id",
        TMGParseConfigurationManager.getInstance().getRequestConfiguration().getNitroAppID());
    headers.put("Accept", getAcceptRequestHeader());

    return headers;
  }

  /**
   * Decodes the body with the charset from Content-Type, deserializes it and pairs it with a cache
   * entry. Encoding and JSON syntax failures become ParseError responses; other runtime exceptions
   * are not caught here.
   */
  @Override protected Response<T> parseNetworkResponse(NetworkResponse response) {
    Response<T> result;

    try {
      String release = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

      result = ignoreCacheHeaders ? Response.success(deserializeJson(release, response),
          parseIgnoreCacheHeaders(response)) : Response.success(deserializeJson(release, response),
          HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      result = Response.error(new ParseError(e));
    } catch (JsonSyntaxException e) {
      result = Response.error(new ParseError(e));
    }

    return result;
  }

  /**
   * Hook for subclasses that need the response as well as the text, as NitroArticleRequest does;
   * the base version maps the whole JSON onto objectClass.
   */
  protected T deserializeJson(String json, NetworkResponse response) {
    return gson.fromJson(json, objectClass);
  }

  /**
   * With a processor and a status other than 304, the body is replaced by the processor's string,
   * re-encoded in the response charset, while status, headers and notModified are kept. A 304 has
   * no body to rewrite, so it passes through unchanged, as does an encoding failure.
   */
  @Override protected NetworkResponse preProcessNetworkResponse(NetworkResponse response) {
    if (responseProcessor != null) {
      try {
        if (response.statusCode != 304) {

          String processedResponse = responseProcessor.processResponse(response);

          return new NetworkResponse(response.statusCode, processedResponse.getBytes(
              HttpHeaderParser.parseCharset(response.headers)), response.headers,
              response.notModified);
        }

      } catch (UnsupportedEncodingException e) {
        return super.preProcessNetworkResponse(response);
      }
    }

    return super.preProcessNetworkResponse(response);
  }

  protected abstract String getAcceptRequestHeader();

  /**
   * Writes a Date as a JSON string in the shared pattern.
   */
  static class NitroDateSerializer implements JsonSerializer<Date> {

    @Override public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext ctx) {
      synchronized (nitroDateFormat) {
        return ctx.serialize(nitroDateFormat.format(date));
      }
    }
  }

  static class NitroDateDeserializer implements JsonDeserializer<Date> {

    @Override public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext ctx)
        throws JsonParseException {
      Date date = null;

      try {
        synchronized (nitroDateFormat) {
          // parse reads from the start of the text, so trailing text such as a zone suffix is
          // ignored and the time is read as London time. Text without the .SSS millisecond part
          // fails and leaves null.
          date = nitroDateFormat.parse(json.getAsJsonPrimitive().getAsString());
        }
      } catch (ParseException e) {
        //Can ignore parse exceptions - date is already null
      }

      return date;
    }
  }

  /**
   * Shared by the serializer and deserializer: yyyy-MM-dd'T'HH:mm:ss.SSS in the UK locale and
   * London time, with three-digit milliseconds. A SimpleDateFormat is not thread-safe and responses
   * are parsed on several threads, so each use holds its lock.
   */
  private static SimpleDateFormat initDateFormat() {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS",
        Locale.UK);
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/London"));
    return simpleDateFormat;
  }
}
