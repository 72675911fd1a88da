/*
 * Drives the MIDlet in one headless emulator, started once for the class, pressing keys by their
 * phone codes: 48 to 56 are the digits 0 to 8, while -7 opens the menu or goes back and -6 opens
 * the chosen item. Every test begins and ends on the drawing screen, but the picture and brush
 * colour carry over between tests. Results are read from pixels of frames painted through Phone,
 * or from DrawCanvas's colour fields.
 */
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.InputMethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The jobs of the MIDlet, each from the drawing screen and back to it, keyed as on the phone. */
public class JobsTest {
    /**
     * Colours are 0xRRGGBB without alpha, the form Phone.pixel and Phone.pixels return.
     */
    private static final int WHITE = 0xFFFFFF;
    private static final int GREY = 0x646464;
    private static final int BAR_GREEN = 0x006400;

    @BeforeClass
    public static void startMidlet() throws InterruptedException {
        Phone.start();
    }

    /**
     * Packs the three 0 to 255 channel fields into 0xRRGGBB, so red 254, green 2 and blue 0 give
     * 0xFE0200.
     */
    private static int brushColour() {
        return DrawCanvas.instance.red << 16 | DrawCanvas.instance.green << 8 | DrawCanvas.instance.blue;
    }

    @Test
    public void startsOnTheDrawingScreen() {
        assertSame(Main.instance.drawCanvas, Phone.current());
    }

    @Test
    public void heldKeyMovesThePictureUnderTheBrush() throws InterruptedException {
        DrawCanvas draw = Main.instance.drawCanvas;
        // Key 5 turns painting on before the first hold and off before the second, which is why
        // only the first 10 frames leave a trail.
        Phone.tap(53);
        Phone.hold(draw, 54, 10);
        Phone.tap(53);
        Phone.hold(draw, 54, 5);
        Image screen = Phone.frame(draw);
        // The picture went 15 pixels left under the outline at x 120: the trail painted in the first
        // 10 frames went with it, the last 5 painted nothing, and grey shows on the right.
        for (int x = 106; x <= 116; x++) {
            assertEquals(brushColour(), Phone.pixel(screen, x, 161));
        }
        assertEquals(WHITE, Phone.pixel(screen, 119, 161));
        assertEquals(GREY, Phone.pixel(screen, 239, 150));

        // Key 0 shows a green bar whose top-left corner is checked, and a second press hides it
        // again.
        Phone.tap(48);
        assertEquals(BAR_GREEN, Phone.pixel(Phone.frame(draw), 5, 5));
        Phone.tap(48);
        assertNotEquals(BAR_GREEN, Phone.pixel(Phone.frame(draw), 5, 5));
    }

    @Test
    public void menuStaysOpenAndGoesBackToTheSamePicture() throws InterruptedException {
        // Held so the final check proves that the same Image object comes back, not a fresh blank
        // one.
        Image picture = DrawCanvas.picture;
        Phone.tap(-7);
        assertTrue(Phone.current() instanceof MenuCanvas);
        // 2 on the first item stays there; 8, 8, 2 end on the second, which the left soft key opens.
        Phone.tap(50);
        Phone.tap(56);
        Phone.tap(56);
        Phone.tap(50);
        Phone.tap(-6);
        assertTrue(Phone.current() instanceof ColorPicker);
        Phone.tap(-7);
        assertTrue(Phone.current() instanceof MenuCanvas);
        Phone.tap(-7);
        assertSame(Main.instance.drawCanvas, Phone.current());
        assertSame(picture, DrawCanvas.picture);
    }

    @Test
    public void chosenColourIsTheBrushColour() throws InterruptedException {
        Phone.tap(-7);
        Phone.tap(56);
        Phone.tap(53);
        ColorPicker picker = (ColorPicker) Phone.current();
        // Each held frame of 6 raises red by one from 0, so 3 frames give 3; 5 frames of 4 go
        // below zero and wrap, 3 - 5 = -2 becoming 254.
        Phone.hold(picker, 54, 3);
        assertEquals(3, DrawCanvas.instance.red);
        Phone.hold(picker, 52, 5);
        assertEquals(254, DrawCanvas.instance.red);
        // Key 8 moves to the green channel, and two frames of 6 give green 2, hence 0xFE0200.
        Phone.tap(56);
        Phone.hold(picker, 54, 2);
        assertEquals(0xFE0200, brushColour());

        Phone.tap(-7);
        assertTrue(Phone.current() instanceof MenuCanvas);
        Phone.tap(-7);
        // Painting on for one frame, then off, lays one dab in the new colour onto the picture.
        Phone.tap(53);
        Phone.frame(Main.instance.drawCanvas);
        Phone.tap(53);
        int painted = 0;
        for (int rgb : Phone.pixels(DrawCanvas.picture)) {
            painted += rgb == 0xFE0200 ? 1 : 0;
        }
        assertTrue(painted > 0);
    }

    @Test
    public void saveWritesThePictureAsBmp() throws Exception {
        Phone.tap(53);
        Phone.frame(Main.instance.drawCanvas);
        Phone.tap(53);
        Phone.tap(-7);
        Phone.tap(53);
        assertSame(Main.instance.pathBox, Phone.current());
        Phone.pressCommandKey();
        assertSame(Main.instance.drawCanvas, Phone.current());

        BufferedImage saved = ImageIO.read(new File(Phone.FILES, "c:/other/CoolP.bmp"));
        assertEquals(240, saved.getWidth());
        assertEquals(320, saved.getHeight());
        int[] picture = Phone.pixels(DrawCanvas.picture);
        assertTrue(picture[161 * 240 + 121] != WHITE);
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 240; x++) {
                // BufferedImage.getRGB returns ARGB, so alpha is masked off before comparing with
                // the picture's pixel at index y * 240 + x.
                assertEquals(picture[y * 240 + x], saved.getRGB(x, y) & 0xFFFFFF);
            }
        }

        // A folder that is not there: nothing is written, an alert says so, and its command goes
        // back to the drawing screen, which the phone's keys reach again, not the hidden path box.
        Phone.tap(-7);
        Phone.tap(53);
        Main.instance.pathBox.setString("file:///c:/missing/CoolP.bmp");
        Phone.pressCommandKey();
        assertTrue(Phone.current() instanceof Alert);
        Phone.pressCommandKey();
        assertSame(Main.instance.drawCanvas, Phone.current());
        // An input mode of none shows that the hidden path box's text entry no longer takes the
        // keys.
        assertEquals(InputMethod.INPUT_NONE, DeviceFactory.getDevice().getInputMethod().getInputMode());
        assertFalse(new File(Phone.FILES, "c:/missing").exists());
    }

    @Test
    public void aboutScreenGoesBackToAMenuThatStays() throws InterruptedException {
        Phone.tap(-7);
        Phone.tap(56);
        Phone.tap(56);
        Phone.tap(53);
        assertTrue(Phone.current() instanceof AboutCanvas);
        Phone.tap(-7);
        assertTrue(Phone.current() instanceof MenuCanvas);
        Phone.tap(-7);
        assertSame(Main.instance.drawCanvas, Phone.current());
    }
}
