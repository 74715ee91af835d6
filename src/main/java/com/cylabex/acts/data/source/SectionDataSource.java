/*
 * Declares the data calls as asynchronous methods that return nothing and report through a
 * callback instead. Most take a form of field names to values. A few take only an address, a list
 * or nothing besides the callback. Every callback type except SyncCallback is an empty subtype of
 * Callback, so the types differ only by name, and an implementation answers each call with
 * onResponse or onError on the callback it was given.
 */
package com.cylabex.acts.data.source;

import com.cylabex.acts.data.Section;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's data calls. Each callback is told the server's answer or the error's message. */
public interface SectionDataSource {
    /**
     * loginNative below shares LoginCallback, so one handler can serve both sign-in routes.
     */
    void loginSocial(HashMap<String, String> form, LoginCallback callback);
    /**
     * followUserAlt shares this FollowCallback type.
     */
    void followUser(HashMap<String, String> form, FollowCallback callback);
    void fetchUrl(HashMap<String, String> form, UrlCallback callback);
    /**
     * bookmarkThis uses the same BookmarkCallback type for adding, so one handler may see answers
     * to both.
     */
    void deleteBookmark(HashMap<String, String> form, BookmarkCallback callback);
    void loginNative(HashMap<String, String> form, LoginCallback callback);
    void updateSocialProfile(HashMap<String, String> form, ProfileUpdateCallback callback);
    /**
     * This one takes any Map, unlike the HashMap form of the others.
     */
    void logout(Map<String, String> map, LogoutCallback callback);
    /**
     * The caller supplies the full address here, unlike the calls with fixed endpoints.
     */
    void request(String url, HashMap<String, String> form, RequestCallback callback);
    void fetchMasterFeed(HashMap<String, String> form, MasterFeedCallback callback);
    void postForumPost(HashMap<String, String> form, ForumPostCallback callback);
    void fetchRelated(HashMap<String, String> form, RelatedCallback callback);
    void fetchPage(String url, PageCallback callback);
    /**
     * fetchGstPdf, fetchBookmarks and fetchNotes take no form, so whatever they send is up to the
     * implementation.
     */
    void fetchGstPdf(GstPdfCallback callback);
    /**
     * Each answer is reported with the Section it belongs to, so the caller can match results to
     * bookmarks however they arrive.
     */
    void syncBookmarks(List<Section> bookmarksToSync, SyncCallback callback);
    void fetchBookmarks(BookmarksCallback callback);
    void fetchPmSenders(HashMap<String, String> form, PmSendersCallback callback);
    void fetchPmMessages(HashMap<String, String> form, PmMessagesCallback callback);
    void sendPm(HashMap<String, String> form, PmSendCallback callback);
    void fetchUserDetails(HashMap<String, String> form, UserDetailsCallback callback);
    void followUserAlt(HashMap<String, String> form, FollowCallback callback);
    void fetchComments(HashMap<String, String> form, CommentsCallback callback);
    void thankUser(HashMap<String, String> form, ThanksCallback callback);
    void bookmarkThis(HashMap<String, String> form, BookmarkCallback callback);
    void fetchNotes(NotesCallback callback);
    void fetchLbPoints(HashMap<String, String> form, LbPointsCallback callback);
    /**
     * Unlike followUserAlt, this alternate call has a callback type of its own.
     */
    void thankUserAlt(HashMap<String, String> form, ThanksAltCallback callback);
    void fetchPaidPlans(HashMap<String, String> form, PaidPlansCallback callback);

    /** The shape that all callbacks but SyncCallback share. */
    interface Callback {
        /**
         * The answer arrives as a String, and any parsing is left to the callback.
         */
        void onResponse(String response);
        void onError(String message);
    }

    /**
     * Each subtype adds nothing, so a lambda or class written for Callback's two methods fits any
     * of them.
     */
    interface LoginCallback extends Callback {}
    interface FollowCallback extends Callback {}
    interface UrlCallback extends Callback {}
    interface BookmarkCallback extends Callback {}
    interface ProfileUpdateCallback extends Callback {}
    interface LogoutCallback extends Callback {}
    interface RequestCallback extends Callback {}
    interface MasterFeedCallback extends Callback {}
    interface ForumPostCallback extends Callback {}
    interface RelatedCallback extends Callback {}
    interface PageCallback extends Callback {}
    interface GstPdfCallback extends Callback {}
    interface BookmarksCallback extends Callback {}
    interface PmSendersCallback extends Callback {}
    interface PmMessagesCallback extends Callback {}
    interface PmSendCallback extends Callback {}
    interface UserDetailsCallback extends Callback {}
    interface CommentsCallback extends Callback {}
    interface ThanksCallback extends Callback {}
    interface NotesCallback extends Callback {}
    interface LbPointsCallback extends Callback {}
    interface ThanksAltCallback extends Callback {}
    interface PaidPlansCallback extends Callback {}

    /** Told which section each answer is for. */
    interface SyncCallback {
        void onResponse(Section section, String response);
        void onError(Section section, String message);
    }
}
