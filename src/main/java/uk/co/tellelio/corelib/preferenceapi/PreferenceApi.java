/*
 * Declares the reactive calls to a user preference service: exchanging a refresh token for an
 * access token, paging through followed authors and topics and saved articles, following and
 * unfollowing, saving and removing articles, and reading or replacing user preferences. Every call
 * returns an rx Observable, and every call except getAccessToken takes the access token and user
 * id.
 */
package uk.co.tellelio.corelib.preferenceapi;

import java.util.List;

import rx.Observable;

import uk.co.tellelio.corelib.preferenceapi.model.FollowList;
import uk.co.tellelio.corelib.preferenceapi.model.FollowRequest;
import uk.co.tellelio.corelib.preferenceapi.model.MyTelegraphAuth;
import uk.co.tellelio.corelib.preferenceapi.model.UnfollowRequest;
import uk.co.tellelio.corelib.preferenceapi.model.UserPreferences;

public interface PreferenceApi {

    /**
     * The only method with no access token or user id; it trades a refresh token for a new access
     * token.
     */
    Observable<MyTelegraphAuth> getAccessToken(String refreshToken);

    /**
     * pageSize and offset page through the follow list together.
     */
    Observable<FollowList> getFollowList(String token, String userPid, long pageSize, int offset);

    Observable<Void> startFollowing(String token, String userPid, FollowRequest followRequest);

    Observable<Void> stopFollowing(String token, String userPid, UnfollowRequest unfollowRequest);

    Observable<Void> updateFeedLastChecked(String token, String userPid);

    Observable<UserPreferences> getUserPreferences(String token, String userPid);

    Observable<Void> updateUserPreferences(String token, String userPid, UserPreferences userPreferences);

    Observable<Void> saveArticle(String token, String userPid, String contentID);

    Observable<Void> damnArticle(String token, String userPid, String contentID);

    Observable<List<String>> getSavedArticles(String token, String userPid, long pageSize, int offset);

}
