/*
 * Sends form-encoded POST requests to the API address and parses the reply body as one JSON
 * object. doPost builds the request itself with timeouts, while doPostWithFile hands the map and
 * file to NetUtil. Both return null instead of throwing, so callers treat null as a failed
 * request.
 */
package com.zalvedex.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class DataProvider {
	private static final String TAG = "JsonProvider";
	private static final String url="http://api.example/mmapi/index.php?appkey=YOUR_APP_KEY&system_id=android0001";
	
	/**
	 * Milliseconds to wait for the connection; the next value bounds each wait for response data.
	 */
	private static final int CONNECTION_TIME_OUT = 3000;
	private static final int SO_TIME_OUT = 5000;
    private static final int HTTP_OK = 200;
    
    /** The API address: the system property zalvedex.api.url, else the address above. */
    public static String getUrl() {
    	return System.getProperty("zalvedex.api.url", url);
    }
    
    public static JSONObject doPostWithFile(Map<String, String> map,
            File file) {
    	JSONObject json = null;
		try {
			json =NetUtil.doPost(getUrl(), map, file);
		} catch (Exception e) {
			// Any exception from NetUtil.doPost is logged with its stack trace and becomes a null
			// result.
			Log.e(TAG, "doPostWithFile failed", e);
		}
		return json;
	}
    
    
	public  static JSONObject doPost(HashMap<String, String> map) {
		JSONObject json = null;
		// 只记录参数名，避免密码等写入日志
		Log.d(TAG, map.keySet().toString());
		try {
			// 超时设置
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					CONNECTION_TIME_OUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SO_TIME_OUT);
			
			// 建立post
			HttpClient client = new DefaultHttpClient(httpParameters);
			try {
			HttpPost post = new HttpPost(getUrl());
			Iterator<Entry<String, String>> it = map.entrySet().iterator();
			List<NameValuePair> data = new ArrayList<NameValuePair>(50);
			// BasicNameValuePair 参数的key ，value参数值
			while (it.hasNext()) {
				Entry<String, String> entry = it.next();
				// A null key or value throws here, which the outer catch turns into a null result.
				data.add(new BasicNameValuePair(entry.getKey().toString(),
						entry.getValue().toString()));
			}
			// Pairs act=login and pwd="a b" become a body like act=login&pwd=a+b, in whatever
			// order the HashMap iterates.
			post.setEntity(new UrlEncodedFormEntity(data, HTTP.UTF_8)); // 使用utf8处理中文参数
			HttpResponse response = client.execute(post);
			// Any status other than 200 leaves json null without reading the body.
			if (response.getStatusLine().getStatusCode() == HTTP_OK) {
				StringBuilder sb = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		        // Lines are joined without their separators, which JSON tolerates because line
		        // breaks there can only be whitespace.
		        String line = reader.readLine();
		        while(line != null){
		        	sb.append(line);
		        	line = reader.readLine();
		        }
				reader.close();
				// A body that is not a JSON object throws JSONException and ends as a null result.
				json = new JSONObject(sb.toString());
			}
			} finally {
				client.getConnectionManager().shutdown();
			}

		} catch (Exception e) {
			// Timeouts, network errors and parse errors all end here.
			e.printStackTrace();
			json = null;
		}

		return json;

	}
	
}
