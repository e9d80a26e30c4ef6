/*
 * Stand-in for Twitter Kit's Tweet model (Twitter Kit is not served): the fields of the API's
 * tweet JSON that a tweet view shows.
 */
package com.twitter.sdk.android.core.models;

public class Tweet {
    public long id;
    public String text;
    public User user;
}
