import java.io.File;

import org.microemu.device.ui.EventDispatcher;

/**
 * Desktop launcher, not part of the MIDlet: opens the suite in MicroEmulator's window the way the
 * phone runs it. Frames are held to 25 a second, since every screen repaints from paint and held
 * keys act once a frame, and the folder of the path box's default save path is made in the
 * emulator's file system. The arguments go on to org.microemu.app.Main unchanged.
 */
public final class EmulatorLauncher {
    public static void main(String[] args) {
        preparePhone();
        org.microemu.app.Main.main(args);
    }

    /** The frame rate and the save folder; the tests start the headless emulator behind it too. */
    static void preparePhone() {
        EventDispatcher.maxFps = 25;
        new File(System.getProperty("user.home"), ".microemulator/filesystem/c:/other").mkdirs();
    }
}
