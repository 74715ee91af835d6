/*
 * Implements SectionDataSource by sending each operation to a fixed server endpoint, or to a
 * caller-given URL, through a new NetworkRequestHandler. Most operations are POSTs whose form map
 * gains the standard app and user fields inside CacheRequest; fetchPage uses postWithParams and
 * fetchGstPdf uses a GET. Each result reaches the data-source callback through a handler object.
 * SourceHandler passes on the body text or the error message, and BookmarkSyncHandler also passes
 * the Section the request was for. The shared instance holds no request state between calls.
 */
package com.cylabex.acts.data.network;

import android.util.Log;

import com.android.volley.VolleyError;

import com.cylabex.acts.data.Section;
import com.cylabex.acts.data.source.SectionDataSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionDataSourceRemote implements SectionDataSource {
	/**
	 * Created by the first getInstance call and dropped by clearInstance, after which the next
	 * getInstance builds a new object; since no field holds request state, replacing it loses
	 * nothing.
	 */
	private static SectionDataSourceRemote instance;

	public static SectionDataSourceRemote getInstance() {
		if (instance == null) instance = new SectionDataSourceRemote();
		return instance;
	}
	public static void clearInstance() {
		instance = null;
	}
	/**
	 * The caller's form is sent as given plus the fields CacheRequest adds, and those fields
	 * remain in the caller's map afterwards.
	 */
	@Override
	public void loginSocial(HashMap<String, String> form, SectionDataSource.LoginCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/login_social_dual.asp", form, new LoginSocialHandler(this, callback));
	}
	/**
	 * Posts to the same endpoint as followUserAlt; FollowHandler and FollowAltHandler both forward
	 * unchanged, so the two differ only in handler class.
	 */
	@Override
	public void followUser(HashMap<String, String> form, SectionDataSource.FollowCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/follow_data.asp", form, new FollowHandler(this, callback));
	}
	
	@Override
	public void fetchUrl(HashMap<String, String> form, SectionDataSource.UrlCallback callback) {
		// The target comes from the form's "url" entry, and that entry is also sent as a body
		// field along with the rest of the form.
		new NetworkRequestHandler().post(form.get("url"), form, new UrlHandler(this, callback));
	}
	
	@Override
	public void deleteBookmark(HashMap<String, String> form, SectionDataSource.BookmarkCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/bookmark_del.asp", form, new BookmarkDeleteHandler(this, callback));
	}
	@Override
	public void loginNative(HashMap<String, String> form, SectionDataSource.LoginCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/login_native_dual.asp", form, new LoginNativeHandler(this, callback));
	}
	@Override
	public void updateSocialProfile(HashMap<String, String> form, SectionDataSource.ProfileUpdateCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/social_profile_update_dual.asp", form, new ProfileUpdateHandler(this, callback));
	}
	@Override
	public void logout(Map<String, String> map, SectionDataSource.LogoutCallback callback) {
		// CacheRequest adds fields to this map with put, so the map passed here must be
		// modifiable.
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/gcm_logout.asp", map, new LogoutHandler(this, callback));
	}
	@Override
	public void request(String url, HashMap<String, String> form, SectionDataSource.RequestCallback callback) {
		// Posts to any URL the caller supplies; responses and errors are handled the same way as
		// in the fixed-endpoint calls.
		new NetworkRequestHandler().post(url, form, new RequestHandler(this, callback));
	}
	@Override
	public void fetchMasterFeed(HashMap<String, String> form, SectionDataSource.MasterFeedCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/master_feed_dual.asp", form, new MasterFeedHandler(this, callback));
	}
	@Override
	public void postForumPost(HashMap<String, String> form, SectionDataSource.ForumPostCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/forum_post.asp",form, new ForumPostHandler(this, callback));
	}
	@Override
	public void fetchRelated(HashMap<String, String> form, SectionDataSource.RelatedCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/get_related.asp", form, new RelatedHandler(this, callback));
	}
	@Override
	public void fetchPage(String url, SectionDataSource.PageCallback callback) {
		// The empty map passed to postWithParams ends up holding only the fields ParamRequest
		// adds. Unlike the post-based calls, the answer is cached for a day through
		// enforceClientCaching.
		new NetworkRequestHandler().postWithParams(url, new HashMap<>(), new PageHandler(this, callback));

	}
	@Override
	public void fetchGstPdf(SectionDataSource.GstPdfCallback callback) {
		// A plain GET: no fields are added, and Volley caching follows the server's headers unless
		// AppUtils disables it.
		new NetworkRequestHandler().get("https://www.lawyersclubindia.com/api/common/xml/gst_pdf.xml", new GstPdfHandler(this, callback));

	}
	@Override
	public void syncBookmarks(List<Section> bookmarksToSync, SectionDataSource.SyncCallback callback) {
		Log.d("SectionDataSourceRemote", "syncDB: ");
		for (Section section : bookmarksToSync) {
			HashMap<String, String> form = new HashMap<>();
			form.put("act_id", String.valueOf(section.getActId()));
			form.put("section_id", String.valueOf(section.getSectionId()));
			form.put("title", section.getTitle());
			// Example: a bookmarked section with null notes sends bookmark "1" and notes "";
			// title, timestamp and chapter_id are sent as the Section returns them.
			form.put("bookmark", true == section.isBookmarked() ? "1" : "0");
			form.put("notes", null == section.getNotes() ? "" : section.getNotes());
			form.put("timestamp", section.getTimestamp());
			form.put("chapter_id", section.getChapterId());
			new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/bookmark_this.asp",
					form, new BookmarkSyncHandler(this, section, callback)
			);
		}
	}
	@Override
	public void fetchBookmarks(SectionDataSource.BookmarksCallback callback) {
		// With an empty form, the server receives only the member, device and app fields that
		// CacheRequest adds.
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/bookmark_get.asp",
				new HashMap<>(), new BookmarksHandler(this, callback)
		);
	}
	@Override
	public void fetchPmSenders(HashMap<String,String> form, SectionDataSource.PmSendersCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/pm_sender_list.asp", form, new PmSendersHandler(this, callback));
	}
	@Override
	public void fetchPmMessages(HashMap<String,String> form, SectionDataSource.PmMessagesCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/pm_msg_list.asp", form, new PmMessagesHandler(this, callback));
	}
	@Override
	public void sendPm(HashMap<String,String> form, SectionDataSource.PmSendCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/pm_send.asp", form, new PmSendHandler(this, callback));
	}
	@Override
	public void fetchUserDetails(HashMap<String, String> form, SectionDataSource.UserDetailsCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/user_details.asp", form, new UserDetailsHandler(this, callback));
	}
	@Override
	public void followUserAlt(HashMap<String, String> form, SectionDataSource.FollowCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/follow_data.asp", form, new FollowAltHandler(this, callback));
	}
	@Override
	public void fetchComments(HashMap<String, String> form, SectionDataSource.CommentsCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/get_comment.asp", form, new CommentsHandler(this, callback));
	}
	@Override
	public void thankUser(HashMap<String, String> form, SectionDataSource.ThanksCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/thanks_user.asp", form, new ThanksHandler(this, callback));
	}
	@Override
	public void bookmarkThis(HashMap<String, String> form, SectionDataSource.BookmarkCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/bookmark_this_api.asp", form, new BookmarkThisHandler(this, callback));
	}
	@Override
	public void fetchNotes(SectionDataSource.NotesCallback callback) {
		// Like fetchBookmarks, this sends only the fields CacheRequest adds.
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/get_notes_sub.asp", new HashMap<>(), new NotesHandler(this, callback));
	}
	@Override
	public void fetchLbPoints(HashMap<String, String> form, SectionDataSource.LbPointsCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/get_lb_points.asp", form, new LbPointsHandler(this, callback));
	}
	@Override
	public void thankUserAlt(HashMap<String, String> form, SectionDataSource.ThanksAltCallback callback) {
		// Uses the same endpoint as thankUser; only the callback type differs, ThanksAltCallback
		// instead of ThanksCallback.
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/thanks_user.asp", form, new ThanksAltHandler(this, callback));
	}
	@Override
	public void fetchPaidPlans(HashMap<String, String> form, SectionDataSource.PaidPlansCallback callback) {
		new NetworkRequestHandler().post("https://www.lawyersclubindia.com/api/common/paid_plans.asp", form, new PaidPlansHandler(this, callback));
	}

	/**
	 * Tells a data-source callback the server's answer, or the error's message.
	 */
	static class SourceHandler implements NetworkRequestHandler.Callback {
		/**
		 * Each operation's callback is held as the common SectionDataSource.Callback, so one class
		 * can forward for all of them.
		 */
		final SectionDataSource.Callback callback;

		SourceHandler(SectionDataSourceRemote source, SectionDataSource.Callback callback) {
			this.callback = callback;
		}

		@Override
		public void onResponse(String response) {
			callback.onResponse(response);
		}

		@Override
		public void onError(VolleyError error) {
			// When a CacheRequest error carried a body, this message is the server's reply text;
			// for other failures, such as timeouts, it is whatever Volley set, which can be null.
			callback.onError(error.getMessage());
		}
	}

	/**
	 * Used only by syncBookmarks; it holds the Section so the SyncCallback can tell which of
	 * several bookmark posts answered.
	 */
	static class BookmarkSyncHandler implements NetworkRequestHandler.Callback {
		final Section section;
		final SectionDataSource.SyncCallback callback;

		BookmarkSyncHandler(SectionDataSourceRemote source, Section section, SectionDataSource.SyncCallback callback) {
			this.section = section;
			this.callback = callback;
		}

		@Override
		public void onResponse(String response) {
			callback.onResponse(section, response);
		}

		@Override
		public void onError(VolleyError error) {
			callback.onError(section, error.getMessage());
		}
	}

	/**
	 * None of these subclasses overrides anything, so each forwards exactly as SourceHandler does;
	 * choosing between them changes only the runtime class.
	 */
	static class LoginSocialHandler extends SourceHandler { LoginSocialHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class FollowHandler extends SourceHandler { FollowHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class UrlHandler extends SourceHandler { UrlHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class BookmarkDeleteHandler extends SourceHandler { BookmarkDeleteHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class LoginNativeHandler extends SourceHandler { LoginNativeHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class ProfileUpdateHandler extends SourceHandler { ProfileUpdateHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class LogoutHandler extends SourceHandler { LogoutHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class RequestHandler extends SourceHandler { RequestHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class MasterFeedHandler extends SourceHandler { MasterFeedHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class ForumPostHandler extends SourceHandler { ForumPostHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class RelatedHandler extends SourceHandler { RelatedHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	/**
	 * PageHandler and GstPdfHandler receive results from postWithParams and get rather than post,
	 * so their errors skip CacheRequest.parseNetworkError and carry Volley's own message.
	 */
	static class PageHandler extends SourceHandler { PageHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class GstPdfHandler extends SourceHandler { GstPdfHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class BookmarksHandler extends SourceHandler { BookmarksHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class PmSendersHandler extends SourceHandler { PmSendersHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class PmMessagesHandler extends SourceHandler { PmMessagesHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class PmSendHandler extends SourceHandler { PmSendHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class UserDetailsHandler extends SourceHandler { UserDetailsHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class FollowAltHandler extends SourceHandler { FollowAltHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class CommentsHandler extends SourceHandler { CommentsHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class ThanksHandler extends SourceHandler { ThanksHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class BookmarkThisHandler extends SourceHandler { BookmarkThisHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class NotesHandler extends SourceHandler { NotesHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class LbPointsHandler extends SourceHandler { LbPointsHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class ThanksAltHandler extends SourceHandler { ThanksAltHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
	static class PaidPlansHandler extends SourceHandler { PaidPlansHandler(SectionDataSourceRemote s, SectionDataSource.Callback c) { super(s, c); } }
}
