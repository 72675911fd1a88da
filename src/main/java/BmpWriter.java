import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

public final class BmpWriter {
    public static void saveAsBmp(Image image, String path) throws IOException {
        FileConnection connection = null;
        OutputStream stream = null;

        path = "file://" + path;
        try {
            // An existing file is deleted first because create fails when the file already exists.
            connection = (FileConnection)Connector.open(path, Connector.READ_WRITE);
            if (connection.exists()) {
                connection.delete();
            }

            connection.create();
            stream = connection.openOutputStream();
            // file header: "BM" signature, file size, reserved, pixel data offset
            stream.write(new byte[]{66, 77});
            // each pixel row is padded to a multiple of 4 bytes
            int rowSize = image.getWidth() * 3;
            // Rounds up to a multiple of 4. Width 5 gives 15 bytes and (15 + 3) / 4 * 4 = 16, so
            // each row gets one padding byte; width 240 gives 720, which is already aligned.
            rowSize = (rowSize + 3) / 4 * 4;
            // 54 is the two headers together. A 240x320 image gives 720 * 320 + 54 = 230454 bytes.
            int fileSize = rowSize * image.getHeight() + 54;
            stream.write(new byte[]{(byte)(255 & fileSize), (byte)(255 & fileSize >> 8), (byte)(255 & fileSize >> 16), (byte)(255 & fileSize >> 24)});
            stream.write(new byte[]{0, 0, 0, 0});
            stream.write(new byte[]{54, 0, 0, 0});
            // info header: size, width, height, planes, 24 bits per pixel, no compression
            stream.write(new byte[]{40, 0, 0, 0});
            stream.write(new byte[]{(byte)(255 & image.getWidth()), (byte)(255 & image.getWidth() >> 8), (byte)(255 & image.getWidth() >> 16), (byte)(255 & image.getWidth() >> 24)});
            // A positive height declares bottom-up row order, which the loop below follows.
            stream.write(new byte[]{(byte)(255 & image.getHeight()), (byte)(255 & image.getHeight() >> 8), (byte)(255 & image.getHeight() >> 16), (byte)(255 & image.getHeight() >> 24)});
            stream.write(new byte[]{1, 0});
            stream.write(new byte[]{24, 0});
            stream.write(new byte[]{0, 0, 0, 0});
            int dataSize = fileSize - 54;
            stream.write(new byte[]{(byte)(255 & dataSize), (byte)(255 & dataSize >> 8), (byte)(255 & dataSize >> 16), (byte)(255 & dataSize >> 24)});
            stream.write(new byte[]{0, 0, 0, 0});
            stream.write(new byte[]{0, 0, 0, 0});
            stream.write(new byte[]{0, 0, 0, 0});
            stream.write(new byte[]{0, 0, 0, 0});
            int[] rowPixels = new int[image.getWidth()];

            // rows are stored bottom-up, pixels in blue-green-red order
            for(int y = image.getHeight() - 1; y >= 0; --y) {
                image.getRGB(rowPixels, 0, image.getWidth(), 0, y, image.getWidth(), 1);

                for(int x = 0; x < rowPixels.length; ++x) {
                    // getRGB returns 0xAARRGGBB values: the low byte is blue, then green, then
                    // red, and alpha is dropped.
                    stream.write(new byte[]{(byte)(255 & rowPixels[x]), (byte)(255 & rowPixels[x] >> 8), (byte)(255 & rowPixels[x] >> 16)});
                }

                // A new byte array is zero-filled, so this writes the row's padding zeros; its
                // length is 0 when width * 3 is already a multiple of 4.
                stream.write(new byte[rowSize - image.getWidth() * 3]);
            }
        } finally {
            if (stream != null) {
                stream.close();
            }

            if (connection != null) {
                connection.close();
            }
        }
    }
}
