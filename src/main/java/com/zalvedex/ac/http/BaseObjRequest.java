package com.zalvedex.ac.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.NetUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * A form POST to the API address, act naming the operation; multipart when files are given. The
 * reply is parsed with Gson into type, or handed on as it came when type is String.class.
 */
public class BaseObjRequest<T> extends Request<T> {
	private static final Gson GSON = new Gson();
	private static final int TIMEOUT_MS = 5000;
	private static final int UPLOAD_TIMEOUT_MS = 30000;

	private final Map<String, String> params = new HashMap<String, String>();
	private final Map<String, File> files = new HashMap<String, File>();
	private final String boundary = NetUtil.newBoundary();
	private final Type type;
	private final Response.Listener<T> listener;

	public BaseObjRequest(String act, Map<String, String> params, Type type, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		this(act, params, null, type, listener, errorListener);
	}

	/** Fields with a null value and null files are left out. */
	public BaseObjRequest(String act, Map<String, String> params, Map<String, File> files, Type type,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(Method.POST, DataProvider.getUrl(), errorListener);
		if (params != null) {
			for (Entry<String, String> field : params.entrySet()) {
				if (field.getValue() != null) {
					this.params.put(field.getKey(), field.getValue());
				}
			}
		}
		this.params.put("act", act);
		if (files != null) {
			for (Entry<String, File> part : files.entrySet()) {
				if (part.getValue() != null) {
					this.files.put(part.getKey(), part.getValue());
				}
			}
		}
		this.type = type;
		this.listener = listener;
		// Every request has the same URL, so a cached reply would belong to another act.
		setShouldCache(false);
		// No retry: a POST sent twice would be done twice. An upload takes longer.
		setRetryPolicy(new DefaultRetryPolicy(this.files.isEmpty() ? TIMEOUT_MS : UPLOAD_TIMEOUT_MS, 0, 1f));
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	public String getBodyContentType() {
		if (files.isEmpty()) {
			return super.getBodyContentType();
		}
		return "multipart/form-data; boundary=" + boundary;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		if (files.isEmpty()) {
			return super.getBody();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			NetUtil.writeMultipart(out, boundary, params, files);
		} catch (IOException e) {
			// Volley hands this on to the error listener.
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			T result = type == String.class ? (T) text : GSON.<T>fromJson(text, type);
			return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		// A request sent only for its effect may have no listener.
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
