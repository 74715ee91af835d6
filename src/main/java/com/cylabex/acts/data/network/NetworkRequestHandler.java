/*
 * Sends the app's Volley requests and passes each outcome to a Callback. post sends a CacheRequest
 * with caching turned off. postWithParams sends a ParamRequest whose parsed response goes through
 * enforceClientCaching. get sends a plain StringRequest. All three use the same retry policy and
 * the application's request queue, and the Listener subclasses forward success to
 * Callback.onResponse and failure to Callback.onError.
 */
package com.cylabex.acts.data.network;

import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cylabex.acts.AppController;
import com.cylabex.acts.AppUtils;

import java.util.Map;

public class   NetworkRequestHandler {
	
	/**
	 * Protected so a subclass can change it; returning null makes enforceClientCaching return the
	 * server-derived entry unchanged.
	 */
	protected Integer getCacheTtl() {
		return 24 * 60 * 60 * 1000; // Millis in a day
	}
	
	/**
	 * Gives a response a local cache lifetime even when the server sent no usable cache headers: a
	 * null entry is built from the response, an expired one is extended, and any other entry is
	 * returned as it is.
	 */
	protected Cache.Entry enforceClientCaching(Cache.Entry cacheData, NetworkResponse response) {
		
		if (null == getCacheTtl()) {
			return cacheData;
		}
		Log.d("NetworkRequestHandler", "enforceClientCaching: ");
		// Example: with now = 1,000 ms and the one-day TTL, softTtl = ttl = 86,401,000, so Volley
		// serves the entry without a refresh until then.
		long now = System.currentTimeMillis();

		if (null == cacheData) {
			cacheData = new Cache.Entry();
			cacheData.data = response.data;
			cacheData.etag = response.headers.get("ETag");
			
			// Lazy style caching .. hack client side :)
			cacheData.softTtl = now + getCacheTtl();
			cacheData.ttl = cacheData.softTtl;
			cacheData.serverDate = now;
			cacheData.responseHeaders = response.headers;
		}
		else if (cacheData.isExpired()) {
			cacheData.softTtl = now + getCacheTtl();
			cacheData.ttl = cacheData.softTtl;
		}
		
		return cacheData;
	}
	
	/**
	 * A Volley POST. The same url is passed twice: once as the request target and once for
	 * CacheRequest to log.
	 */
	public void post(String url, Map<String, String> params, Callback callback) {
		Request<String> req = new CacheRequest(this, Request.Method.POST, url,
				new PostResponseListener(this, callback),
				new PostErrorListener(this, callback), params,
				url);
		// Turned off so this POST's answer is neither stored in nor read from Volley's cache.
		req.setShouldCache(false);
		
		// The first attempt times out after 10,000 ms; with multiplier 1.0 the single retry gets
		// 10,000 + 10,000 = 20,000 ms, which adds up to 30 seconds.
		req.setRetryPolicy(new DefaultRetryPolicy(10000,
				1,
				1.0f)); // backoff mul .. so 30 seconds
		
		AppController.getInstance().addToRequestQueue(req);
	}
	
	public void postWithParams(String url, Map<String, String> params, Callback callback) {
		// Unlike post, this request keeps Volley's default caching, so the one-day entry that
		// ParamRequest produces is stored and can answer later identical requests.
		Request<String> req = new ParamRequest(this, Request.Method.POST, url,
				new ParamResponseListener(this, callback),
				new ParamErrorListener(this, callback),
				params);
		
		req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f)); // backoff mul .. so 30 seconds
		AppController.getInstance().addToRequestQueue(req);
	}
	
	public void get(String url, Callback callback) {
		// A Volley GET, sent without the extra fields the POST requests add.
		Request<String> req = new StringRequest(Request.Method.GET, url,
				new GetResponseListener(this, callback),
				new GetErrorListener(this, callback));
		
		// Caching stays on unless AppUtils reports it disabled; a StringRequest then follows the
		// server's cache headers, not enforceClientCaching.
		if (new AppUtils().isCacheDisabled())
			req.setShouldCache(false);
		
		req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f)); // backoff mul .. so 30 seconds

		AppController.getInstance().addToRequestQueue(req);
	}

	
	/**
	 * Callback for achieving request fulfillment
	 */
	public interface Callback {
		void onResponse(String response);
		void onError(VolleyError error);
	}

	/**
	 * Hands Volley's answer or error to the handler's callback.
	 */
	static class Listener implements Response.Listener<String>, Response.ErrorListener {
		final Callback callback;

		Listener(NetworkRequestHandler handler, Callback callback) {
			this.callback = callback;
		}

		@Override
		public void onResponse(String response) {
			callback.onResponse(response);
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			callback.onError(error);
		}
	}

	/**
	 * These subclasses add nothing to Listener. Each request method passes one instance as the
	 * success listener and another as the error listener, so each instance receives only one of
	 * the two calls.
	 */
	static class PostResponseListener extends Listener { PostResponseListener(NetworkRequestHandler h, Callback c) { super(h, c); } }
	static class PostErrorListener extends Listener { PostErrorListener(NetworkRequestHandler h, Callback c) { super(h, c); } }
	static class ParamResponseListener extends Listener { ParamResponseListener(NetworkRequestHandler h, Callback c) { super(h, c); } }
	static class ParamErrorListener extends Listener { ParamErrorListener(NetworkRequestHandler h, Callback c) { super(h, c); } }
	static class GetResponseListener extends Listener { GetResponseListener(NetworkRequestHandler h, Callback c) { super(h, c); } }
	static class GetErrorListener extends Listener { GetErrorListener(NetworkRequestHandler h, Callback c) { super(h, c); } }
}
