/*
 * A full-screen canvas whose paint and key handlers are all empty, so it draws nothing of its own
 * and reacts to no key.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class EmptyCanvas extends Canvas {

  public final void paint(Graphics g) {
  }

  protected final void keyPressed(int keyCode) {
  }

  public EmptyCanvas() {
    setFullScreenMode(true);
  }

  protected final void keyRepeated(int keyCode){
  }

  protected final void keyReleased(int keyCode) {
  }

}
