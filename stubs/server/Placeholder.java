// Part of the stand-in server (see StubServer): the plain placeholder image answered for every ?img= path, and
// the placeholder package answered for every update download.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Placeholder {

	private static byte[] png;

	private Placeholder() {
	}

	static synchronized byte[] png() throws IOException {
		if (png == null) {
			BufferedImage image = new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(0xDD, 0xDD, 0xDD));
			g.fillRect(0, 0, 80, 80);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			png = out.toByteArray();
		}
		return png;
	}

	/** Not an installable package: the bytes of a short text, enough to download. */
	static byte[] apk() {
		return "placeholder update package".getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}
}
