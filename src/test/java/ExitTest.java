import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet, so it runs in a JVM of its own. */
public class ExitTest {
    @Test
    public void lastMenuItemEndsTheMidlet() throws InterruptedException {
        Phone.start();
        MIDlet midlet = Main.instance;
        Phone.tap(-7);
        // The cursor stops on the last item however often 8 is pressed.
        for (int i = 0; i < 4; i++) {
            Phone.tap(56);
        }
        Phone.displayAccess().keyPressed(53);
        // The emulator, told that the MIDlet was destroyed, goes back to its own launcher.
        Phone.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
