package com.cylabex.acts.data.network;

import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cylabex.acts.AppController;
import com.cylabex.acts.AppUtils;

import java.util.Map;

public class   NetworkRequestHandler {
	
	/**
	 * Cache lifetime in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000, which fits in an Integer.
	 * Returning null leaves the server's cache headers untouched.
	 */
	protected Integer getCacheTtl() {
		return 24 * 60 * 60 * 1000; // Millis in a day
	}
	
	protected Cache.Entry enforceClientCaching(Cache.Entry cacheData, NetworkResponse response) {
		
		if (null == getCacheTtl()) {
			return cacheData;
		}
		Log.d("NetworkRequestHandler", "enforceClientCaching: ");
		long now = System.currentTimeMillis();

		// With no cache headers, an entry is built from the raw response, expiring now + TTL and
		// keeping its ETag and headers.
		if (null == cacheData) {
			cacheData = new Cache.Entry();
			cacheData.data = response.data;
			cacheData.etag = response.headers.get("ETag");
			
			// Lazy style caching .. hack client side :)
			cacheData.f = now + getCacheTtl();
			cacheData.e = cacheData.f;
			cacheData.c = now;
			cacheData.responseHeaders = response.headers;
		}
		else if (cacheData.a()) {
			cacheData.f = now + getCacheTtl();
			cacheData.e = cacheData.f;
		}
		
		return cacheData;
	}
	
	/**
	 * Method 1 is a Volley POST. The same url is passed twice: once as the request target and once
	 * for CacheRequest to log.
	 */
	public void post(String url, Map<String, String> params, Callback callback) {
		boolean cachePost = false;
		Request<String> req = new CacheRequest(this, 1, url,
				new PostResponseListener(this, callback),
				new PostErrorListener(this, callback), params,
				url);
		req.a(cachePost);
		
		// 10 s timeout with one retry and a 1.0 backoff multiplier. The retry's timeout grows to
		// 20 s, so one call can take about 30 s in total.
		req.setRetryPolicy(new DefaultRetryPolicy(10000,
				1,
				1.0f)); // backoff mul .. so 30 seconds
		
		AppController.getInstance().addToRequestQueue(req);
	}
	
	public void postWithParams(String url, Map<String, String> params, Callback callback) {
		Request<String> req = new ParamRequest(this, 1, url,
				new ParamResponseListener(this, callback),
				new ParamErrorListener(this, callback),
				params);
		
		req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f)); // backoff mul .. so 30 seconds
		AppController.getInstance().addToRequestQueue(req);
	}
	
	public void get(String url, Callback callback) {
		// Method 0 is a Volley GET, sent without the extra fields the POST requests add.
		Request<String> req = new StringRequest(0, url,
				new GetResponseListener(this, callback),
				new GetErrorListener(this, callback));
		
		if (new AppUtils().isCacheDisabled())
			req.a(false);
		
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
}
