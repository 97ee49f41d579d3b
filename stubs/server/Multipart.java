// Part of the stand-in server (see StubServer): reads a multipart/form-data body into fields and files.
package server;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	private Multipart() {
	}

	static void parse(byte[] body, String contentType, StubServer.Request request) {
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
		// ISO-8859-1 keeps one char per byte, so offsets found in the text are byte offsets.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int start = text.indexOf(boundary);
		while (start >= 0) {
			int headerStart = start + boundary.length() + 2;
			int headerEnd = text.indexOf("\r\n\r\n", headerStart);
			int next = text.indexOf("\r\n" + boundary, headerEnd < 0 ? headerStart : headerEnd);
			if (headerEnd < 0 || next < 0) {
				break;
			}
			String headers = text.substring(headerStart, headerEnd);
			Matcher name = NAME.matcher(headers);
			if (name.find()) {
				byte[] value = new byte[next - headerEnd - 4];
				System.arraycopy(body, headerEnd + 4, value, 0, value.length);
				if (FILENAME.matcher(headers).find()) {
					request.files.put(name.group(1), value);
				} else {
					request.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
				}
			}
			start = next + 2;
		}
	}
}
