/*
 * Builds a form-encoded Volley POST for postWithParams and decodes the body as a string whose
 * cache entry goes through enforceClientCaching. Volley calls parseNetworkResponse on success and
 * getParams while building the body. Like CacheRequest, it writes the added fields into the
 * caller's map, but it adds no app_ver_code or qualification_id and keeps api_level from AppUtils.
 */
package com.cylabex.acts.data.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.cylabex.acts.AppController;
import com.cylabex.acts.AppUtils;
import com.cylabex.acts.UserPreferences;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class ParamRequest extends StringRequest {
	final NetworkRequestHandler  handler;
	final Map params;
	
	ParamRequest(NetworkRequestHandler cacheHandler, int method,
	             String url, Response.Listener<String> listener,
	             Response.ErrorListener errorListener, Map params
	) {
		super(method, url, listener, errorListener);
		this.handler = cacheHandler;
		this.params = params;
	}
	
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String result;
		try {
			// Decodes with the charset named in Content-Type, or Volley's default charset if none
			// is named; an unsupported name falls back to the platform default charset.
			result = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		}
		catch (UnsupportedEncodingException e) {
			
			result = new String(response.data);
		}
		// The entry built from the server's cache headers, which may be null, is created or
		// extended here, so a response without usable cache headers is still cached for a day.
		return Response.success(result, handler.enforceClientCaching(HttpHeaderParser.parseCacheHeaders(response), response));
	}
	
	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> h = new HashMap<>();
		h.put("User-Agent", "androidapp");

		return h;
	}
	
	@Override
	protected Map<String, String> getParams() {
		this.params.put("update_via", AppUtils.getUpdateVia());
		this.params.put("api_level", AppUtils.getApiLevel());
		this.params.put("app_ver", AppUtils.getAppVersion());

		// Keeps a member_id or gcm_id the caller supplied; a missing stored id is sent as an empty
		// string.
		if (false == this.params.containsKey("member_id")) {
			String  memId = new UserPreferences(AppController.getInstance()).getMemberId();
			this.params.put("member_id", null == memId ? "" : memId);
		}
		if (false == this.params.containsKey("gcm_id")) {
			String gcm_id = new UserPreferences(AppController.getInstance()).getGcmId();
			this.params.put("gcm_id", null == gcm_id ? "" : gcm_id);
		}

		return this.params;
	}
}
