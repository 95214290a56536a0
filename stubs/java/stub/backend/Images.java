// Stand-in for the app's backend: what it does with uploaded pictures (size, type, turning).
package stub.backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Reads and turns pictures with ImageIO. Bytes it cannot decode are kept as they are.
 */
class Images {

    /**
     * The part's content type, or one guessed from the file name; image/jpg becomes image/jpeg.
     */
    static String mimeType(String contentType, String fileName) {
        String type = contentType == null ? "" : contentType.split(";")[0].trim().toLowerCase(Locale.ROOT);
        if (type.equals("image/jpg")) return "image/jpeg";
        if (!type.isEmpty() && !type.equals("application/octet-stream")) return type;
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }

    /**
     * Sets width and height of an image row from its bytes, when they decode.
     */
    static void measure(JsonObject file, byte[] bytes) {
        if (!Views.isImage(file)) return;
        BufferedImage image = read(bytes);
        if (image == null) return;
        file.addProperty("width", image.getWidth());
        file.addProperty("height", image.getHeight());
    }

    /**
     * The picture turned clockwise by the angle (a multiple of 90), in its own format.
     */
    static byte[] rotate(byte[] bytes, int angle, String mimeType) {
        BufferedImage image = read(bytes);
        int turns = Math.floorMod(angle / 90, 4);
        if (image == null || turns == 0) return bytes;
        int width = image.getWidth();
        int height = image.getHeight();
        BufferedImage turned = new BufferedImage(turns % 2 == 0 ? width : height, turns % 2 == 0 ? height : width,
                BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                if (turns == 1) turned.setRGB(height - 1 - y, x, rgb);
                else if (turns == 2) turned.setRGB(width - 1 - x, height - 1 - y, rgb);
                else turned.setRGB(y, width - 1 - x, rgb);
            }
        }
        String format = mimeType != null && mimeType.endsWith("png") ? "png" : "jpg";
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!ImageIO.write(turned, format, out)) return bytes;
            return out.toByteArray();
        } catch (IOException e) {
            return bytes;
        }
    }

    private static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
