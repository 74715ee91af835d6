/*
 * Builds a form-encoded Volley POST whose body is the caller's map plus app, device and user
 * fields, and whose failures carry the server's reply text as their message.
 * NetworkRequestHandler.post creates it. Volley then calls getHeaders and getParams while sending,
 * and parseNetworkError if the request fails. getParams writes into the caller's map, so that map
 * still holds the added fields after the request.
 */
package com.cylabex.acts.data.network;

import android.os.Build;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cylabex.acts.AppController;
import com.cylabex.acts.AppUtils;
import com.cylabex.acts.UserPreferences;

import java.util.HashMap;
import java.util.Map;

class CacheRequest extends StringRequest {
	final NetworkRequestHandler handler;
	final Map            params;
	/**
	 * Used only in the debug log in getParams; the request itself goes to enforcedUrl.
	 */
	final String  url;
	
	CacheRequest(NetworkRequestHandler cacheHandler, int method,
	             String enforcedUrl, Response.Listener<String> listener,
	             Response.ErrorListener errorListener, Map params, String url
	) {
		super(method, enforcedUrl, listener, errorListener);
		this.handler = cacheHandler;
		this.params = params;
		this.url = url;
	}
	
	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		NetworkResponse response = volleyError.networkResponse;
		
		if (null != response && null != response.data) {
			// A VolleyError built from the body text has no networkResponse, so the status code is
			// dropped and getMessage() returns the server's reply, which SourceHandler passes on.
			volleyError = new VolleyError(new String(response.data));
		}
		
		return volleyError;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> h = new HashMap<>();
		h.put("User-Agent", "androidapp");

		return h;
	}
	
	@Override
	protected Map<String, String> getParams() {
		Log.d("NetworkRequestHandler", "getParams: " + this.params.keySet());
		// These fields are written on every call and replace any value the caller set under the
		// same key.
		this.params.put("update_via", AppUtils.getUpdateVia());
		this.params.put("api_level", AppUtils.getApiLevel());
		this.params.put("app_ver", AppUtils.getAppVersion());
        this.params.put("app_ver_code", AppUtils.getAppVersionCode());


		UserPreferences prefs = new UserPreferences(AppController.getInstance());
		
		// The containsKey checks keep any member_id, gcm_id or qualification_id the caller
		// supplied; a missing stored id is sent as an empty string.
		if (false == this.params.containsKey("member_id")) {
			String  memId = prefs.getMemberId();
			this.params.put("member_id", null == memId ? "" : memId);
		}
		
		if (false == this.params.containsKey("gcm_id")) {
			String gcm_id = new UserPreferences(AppController.getInstance()).getGcmId();
			this.params.put("gcm_id", null == gcm_id ? "" : gcm_id);
		}
		
		if (false == this.params.containsKey("qualification_id") && prefs.hasQualification()) {
			this.params.put("qualification_id", prefs.getQualificationId());
		}

        // Replaces the api_level put above, so the value sent is the SDK_INT number as text, for
        // example "29".
        this.params.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
		
		Log.d("NetworkRequestHandler", "getParams: " + this.url);
		Log.d("NetworkRequestHandler", "getParams: " + this.params.keySet());
		return this.params;
	}
}
