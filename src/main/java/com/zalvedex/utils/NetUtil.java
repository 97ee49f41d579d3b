/*
 * Sends form fields and one file to a URL as a multipart/form-data POST and parses the JSON reply.
 * doPost opens the connection, sets the timeouts and the boundary header, then hands the body to
 * writeMultipart. writeMultipart writes each field part, then each file part streamed through
 * copy, then the closing boundary line. readText collects the reply bytes through copy in the same
 * way. The same boundary string must reach both the Content-Type header and writeMultipart, or the
 * server cannot split the parts; write encodes all text as UTF-8.
 */
package com.zalvedex.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtil {
	/**
	 * Milliseconds to wait for the connection to open; the read timeout below is ten times longer.
	 */
	private static final int CONNECTION_TIME_OUT = 3000;
	// 上传文件比普通请求慢
	private static final int SO_TIME_OUT = 30000;
	private static final int HTTP_OK = 200;
	private static final String CRLF = "\r\n";

	/**
	 * multipart/form-data POST of the fields plus the file (part "file"; a null file is left
	 * out). Returns the JSON reply, or null when the status is not 200.
	 */
	public static JSONObject doPost(String url, Map<String, String> map, File file)
			throws IOException, JSONException {
		String boundary = newBoundary();
		Map<String, File> files = new HashMap<String, File>();
		// The map may hold a null file, which writeMultipart skips, so a call without a file sends
		// only the fields.
		files.put("file", file);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECTION_TIME_OUT);
			conn.setReadTimeout(SO_TIME_OUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			// Closing the stream in finally ends the body before getResponseCode reads the status.
			try {
				writeMultipart(out, boundary, map, files);
			} finally {
				out.close();
			}
			// Any status other than 200 gives null instead of an exception, so callers must check
			// for null.
			if (conn.getResponseCode() != HTTP_OK) {
				return null;
			}
			return new JSONObject(readText(conn.getInputStream()));
		} finally {
			// disconnect runs on every path, including the early null return and a JSONException
			// thrown while parsing.
			conn.disconnect();
		}
	}

	/**
	 * The boundary comes from the current millisecond time, so two calls in the same millisecond
	 * give the same value.
	 */
	public static String newBoundary() {
		return "----ZalveDexBoundary" + System.currentTimeMillis();
	}

	/** Writes the fields and files as a multipart body; null values and null files are left out. */
	public static void writeMultipart(OutputStream out, String boundary, Map<String, String> fields,
			Map<String, File> files) throws IOException {
		// Field parts come first, in the map's own iteration order, then the file parts. Each part
		// is the dash-dash boundary line, its headers, a blank line, then the content followed by
		// CRLF.
		for (Entry<String, String> field : fields.entrySet()) {
			if (field.getValue() == null) {
				continue;
			}
			write(out, "--" + boundary + CRLF);
			write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + CRLF + CRLF);
			write(out, field.getValue() + CRLF);
		}
		for (Entry<String, File> part : files.entrySet()) {
			File file = part.getValue();
			if (file == null) {
				continue;
			}
			write(out, "--" + boundary + CRLF);
			write(out, "Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\""
					+ file.getName() + "\"" + CRLF);
			write(out, "Content-Type: application/octet-stream" + CRLF + CRLF);
			InputStream in = new FileInputStream(file);
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			write(out, CRLF);
		}
		// The closing delimiter is the boundary followed by two dashes and marks the end of the
		// body.
		write(out, "--" + boundary + "--" + CRLF);
	}

	/** Reads the stream to its end as UTF-8 text and closes it. */
	public static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			copy(in, buffer);
		} finally {
			in.close();
		}
		// Decoding runs once on the whole buffer, so a multi-byte UTF-8 character split across two
		// 8192-byte reads still decodes correctly.
		return buffer.toString("UTF-8");
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		// read returns -1 only at the end of the stream, and n can be smaller than the buffer, so
		// only the first n bytes are written.
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
