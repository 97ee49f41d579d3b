/*
 * Sends acts over both client paths against the test server. DataProvider.doPost blocks and
 * returns parsed JSON, while BaseObjRequest on a ZalveDexRequestQueque answers through Volley
 * listeners. Failures are provoked by pointing the zalvedex.api.url system property at the image
 * address, which returns a PNG, or at a port with nothing listening. DataProvider turns each
 * failure into null, while the queue reports a 404 or a ParseError through its error listener.
 */
package com.zalvedex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.ac.http.ZalveDexRequestQueque;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.Callable;

/** The two transports (blocking DataProvider, queued Volley requests) and their failures. */
public class TransportTest extends ServerTestCase {

	/**
	 * Builds a parameter map holding only the act name, the one parameter these calls send.
	 */
	private static HashMap<String, String> act(String act) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", act);
		return params;
	}

	@Test
	public void dataProviderAnswersTheReplyOrNullOnEveryFailure() throws Exception {
		JSONObject about = DataProvider.doPost(act("about"));
		// The server marks a handled act with return 1.
		assertEquals(1, about.getInt("return"));

		// Unknown act: the server answers 404.
		assertNull(DataProvider.doPost(act("no_such_act")));

		// A reply that is not JSON (the image address answers a PNG with status 200).
		System.setProperty("zalvedex.api.url", server.getImageUrl() + "?img=x");
		assertNull(DataProvider.doPost(act("about")));

		// No server at all.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		System.setProperty("zalvedex.api.url", "http://127.0.0.1:" + closedPort + "/mmapi/index.php");
		assertNull(DataProvider.doPost(act("about")));
	}

	@Test
	public void queuedRequestParsesTheReplyOrReportsTheError() {
		ZalveDexRequestQueque queue = new ZalveDexRequestQueque(RuntimeEnvironment.getApplication());
		// Each slot is filled by one listener, and the wait below needs all three.
		final Object[] result = new Object[3];

		// Each request is given only the listener its expected outcome calls; the other is null.
		queue.add(new BaseObjRequest<HashMap>("about", null, HashMap.class, new Response.Listener<HashMap>() {
			@Override
			public void onResponse(HashMap reply) {
				result[0] = reply;
			}
		}, null));
		queue.add(new BaseObjRequest<HashMap>("no_such_act", null, HashMap.class, null, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				result[1] = error;
			}
		}));
		// The address changes only after the first two requests are added, and the third request
		// is the one expected to fail parsing.
		System.setProperty("zalvedex.api.url", server.getImageUrl() + "?img=x");
		queue.add(new BaseObjRequest<HashMap>("about", null, HashMap.class, null, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				result[2] = error;
			}
		}));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return result[0] != null && result[1] != null && result[2] != null;
			}
		});

		assertNotNull(((HashMap<?, ?>) result[0]).get("about_info"));
		// Volley keeps the failed response on the error, so the server's 404 status is readable
		// there.
		assertEquals(404, ((VolleyError) result[1]).networkResponse.statusCode);
		assertTrue(result[2] instanceof ParseError);
	}
}
