import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: starts Main headless in MicroEmulator, as the host does, and hands keys and
 * soft-key commands to the current screen through the emulator's own event queue.
 */
final class Phone {
    /** The phone's memory: file:///c:/... lands in its folder c:. */
    static final File FILES = new File(System.getProperty("user.home"), ".microemulator/filesystem");

    static void start() throws InterruptedException {
        EmulatorLauncher.preparePhone();
        Thread host = new Thread(() -> Headless.main(new String[] {"--appclassloader", "system",
                "--device", "org/microemu/device/large/device.xml",
                "--impl", "org.microemu.cldc.file.FileSystem", "Main"}));
        host.setDaemon(true);
        host.start();
        waitUntil(() -> Main.instance != null && Main.instance.display != null && current() != null);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the steps on the emulator's event thread, between two of its frames. */
    static void onEventThread(Runnable steps) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Main.instance.display.callSerially(() -> {
            steps.run();
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** Waits for the queued events, then for the screen switch that one of them may have queued. */
    static void settle() throws InterruptedException {
        onEventThread(() -> { });
        onEventThread(() -> { });
    }

    static Displayable current() {
        return Main.instance.display.getCurrent();
    }

    static DisplayAccess displayAccess() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Press and release: the release goes to the screen that the press left current. */
    static void tap(int keyCode) throws InterruptedException {
        displayAccess().keyPressed(keyCode);
        settle();
        displayAccess().keyReleased(keyCode);
        settle();
    }

    /** Presses the soft key that holds the current screen's command, as the emulator's window does. */
    static void pressCommandKey() throws InterruptedException {
        for (Object button : DeviceFactory.getDevice().getSoftButtons()) {
            Command command = ((SoftButton) button).getCommand();
            if (command != null) {
                displayAccess().commandAction(command, current());
            }
        }
        settle();
    }

    /** Holds the key for the given number of frames of the drawing screen. */
    static void hold(DrawCanvas canvas, int keyCode, int frames) throws InterruptedException {
        hold(canvas::keyPressed, canvas::paint, canvas::keyReleased, keyCode, frames);
    }

    static void hold(ColorPicker canvas, int keyCode, int frames) throws InterruptedException {
        hold(canvas::keyPressed, canvas::paint, canvas::keyReleased, keyCode, frames);
    }

    private static void hold(IntConsumer pressed, Consumer<Graphics> paint, IntConsumer released,
            int keyCode, int frames) throws InterruptedException {
        Image screen = Image.createImage(240, 320);
        onEventThread(() -> {
            pressed.accept(keyCode);
            for (int i = 0; i < frames; i++) {
                paint.accept(screen.getGraphics());
            }
            released.accept(keyCode);
        });
    }

    /** One frame of the drawing screen, as the phone shows it. */
    static Image frame(DrawCanvas canvas) throws InterruptedException {
        Image screen = Image.createImage(240, 320);
        onEventThread(() -> canvas.paint(screen.getGraphics()));
        return screen;
    }

    static int[] pixels(Image image) {
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}
