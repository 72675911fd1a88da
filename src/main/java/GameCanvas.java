/*
 * Implements a drawing pad where a cursor moves over a 240x320 off-screen image, and while fill
 * mode is on, every frame stamps a small black dot into that image at the brush position. A key
 * press moves the pen and brush one pixel straight away, while repeats only set direction flags
 * that paint applies once per frame until any key is released. Paint ends by calling repaint, so
 * it redraws continuously. The soft keys either request a clear or switch to the menu canvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas {


  /**
   * When true, paint stamps a dot every frame and hides the cursor outline; FIRE or key 5 flips
   * it.
   */
  boolean isFilled;

  // cursor position on screen
  int penX, penY;

  // brush position inside the back buffer
  private int brushX, brushY;

  /**
   * Screen position of the back buffer's top-left corner; it shifts by 20 whenever held movement
   * pushes the pen past a screen edge.
   */
  int offsetX, offsetY;

  Image backBuffer;
  Graphics backGraphic;

  /**
   * Starts true and is set by the left soft key; paint whitens the buffer once, then resets the
   * flag.
   */
  boolean needClear;

  private boolean isKeyUp;

  private boolean isKeyDown;

  private boolean isKeyLeft;

  private boolean isKeyRight;

  public GameCanvas() {
    setFullScreenMode(true);
    isFilled = false;
    offsetX = offsetY = 0;
    brushX = 120;
    brushY = 160;
    backBuffer = Image.createImage(240,320);
    backGraphic = backBuffer.getGraphics();
    instance = this;

    isKeyUp = isKeyDown = isKeyLeft = isKeyRight = false;
    needClear = true;

    penX = 120;
    penY = 160;
  }

  private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);


  public final void paint(Graphics g) {

    if (isKeyUp) {
      // Edge handling happens only here, for held keys: with penY at -1 the pen jumps to 20 and
      // then steps to 19, and offsetY grows by 20 so the image slides down while the brush keeps
      // its buffer path.
      if (penY < 0) {
        penY = 20;
        offsetY+=20;
      }
      penY--;
      brushY--;
    }

    if (isKeyDown) {
      if (penY > 300) {
        penY = 280;
        offsetY-=20;
      }
      penY++;
      brushY++;
    }
    if (isKeyRight) {
      if (penX > 240) {
        penX = 220;
        offsetX-=20;
      }
      penX++;
      brushX++;
    }
    if (isKeyLeft) {
      if (penX < 0) {
        penX = 20;
        offsetX+=20;
      }
      penX--;
      brushX--;
    }

    if (isFilled) {
      backGraphic.setColor(0,0,0);

      backGraphic.fillArc(brushX, brushY, 5, 5, 0, 360);
    }

    g.setColor(100,100,100);
    g.fillRect(0,0,240,320);

    g.drawImage(backBuffer,offsetX,offsetY, 0);

    g.setColor(0,0,0);
    g.drawRect(offsetX,offsetY, 240, 320);


    if (!isFilled) {
      g.setColor(0,0,0);
      g.drawArc(penX, penY, 5, 5, 0, 360);
    }

    // Runs after the buffer has been drawn to the screen, so a clear shows from the next frame,
    // and it also erases any dot stamped in this frame.
    if(needClear) {
      backGraphic.setColor(0xffffff);
      backGraphic.fillRect(0,0,240,320);
      needClear = false;
    }

    g.setColor(0, 100, 0);
    g.fillRect(0,0,240,20);
    g.fillRect(0,300,240,20);

    g.setColor(0xffffff);
    g.setFont(font);
    g.drawString("O\u0447\u0438c\u0442\u0438\u0442\u044c", 0,315, Graphics.BASELINE | Graphics.LEFT);
    g.drawString("Me\u043d\u044e", 240, 315, Graphics.BASELINE | Graphics.RIGHT);
    g.drawString("x="+penX+":y="+penY, 240, 0, Graphics.RIGHT | Graphics.TOP);

    // Schedules the next frame at once, so the speed of held-key movement depends on how fast the
    // device repaints.
    repaint();
  }


  protected final void keyPressed(int keyCode){
    int gameAction = getGameAction(keyCode);

    // Digit keys can also map to game actions; excluding them here stops the separate KEY_NUM
    // branches below from moving twice.
    if(gameAction == Canvas.UP&& keyCode != KEY_NUM2) {
      penY--;
      brushY--;
    }
    if(gameAction == Canvas.DOWN&& keyCode != KEY_NUM8) {
      penY++;
      brushY++;
    }
    if(gameAction == Canvas.LEFT&& keyCode != KEY_NUM4) {
      penX--;
      brushX--;
    }
    if(gameAction == Canvas.RIGHT&& keyCode != KEY_NUM6) {
      penX++;
      brushX++;
    }

    if(gameAction == Canvas.FIRE && keyCode != KEY_NUM5)
      isFilled = !isFilled;

    if(keyCode == KEY_NUM5)
      isFilled = !isFilled;

    if(keyCode == KEY_NUM1) {
      penY--;
      penX--;
      brushY--;
      brushX--;
    }
    if(keyCode == KEY_NUM3) {
      penY--;
      penX++;
      brushY--;
      brushX++;
    }
    if(keyCode == KEY_NUM7) {
      penY++;
      penX--;
      brushY++;
      brushX--;
    }
    if(keyCode == KEY_NUM9) {
      penY++;
      penX++;
      brushY++;
      brushX++;
    }
    if(keyCode == KEY_NUM2) {
      penY--;
      brushY--;
    }
    if(keyCode == KEY_NUM8) {
      penY++;
      brushY++;
    }
    if(keyCode == KEY_NUM4) {
      penX--;
      brushX--;
    }
    if(keyCode == KEY_NUM6) {
      penX++;
      brushX++;
    }


    // left soft key
    if (keyCode == -6) {
      // The clear itself is done by the next paint.
      needClear = true;
    }
    // right soft key
    if (keyCode == -7) {
      Main.instance.display.setCurrent(new MenuCanvas());
    }
  }

  /**
   * Only sets flags and never moves; diagonal digits set two flags, and nothing here clears them.
   */
  public final void keyRepeated(int keyCode){
    int gameAction = getGameAction(keyCode);

    if(gameAction == Canvas.UP&& keyCode != KEY_NUM2)
      isKeyUp = true;
    if(gameAction == Canvas.DOWN&& keyCode != KEY_NUM8)
      isKeyDown = true;
    if(gameAction == Canvas.LEFT&& keyCode != KEY_NUM4)
      isKeyLeft = true;
    if(gameAction == Canvas.RIGHT&& keyCode != KEY_NUM6)
      isKeyRight = true;
    if(keyCode == KEY_NUM2)
      isKeyUp = true;
    if(keyCode == KEY_NUM8)
      isKeyDown = true;
    if(keyCode == KEY_NUM4)
      isKeyLeft = true;
    if(keyCode == KEY_NUM6)
      isKeyRight = true;
    if(keyCode == KEY_NUM1) {
      isKeyLeft = true;
      isKeyUp = true;
    }
    if(keyCode == KEY_NUM3) {
      isKeyUp = true;
      isKeyRight = true;
    }
    if(keyCode == KEY_NUM7) {
      isKeyDown = true;
      isKeyLeft = true;
    }
    if(keyCode == KEY_NUM9) {
      isKeyDown = true;
      isKeyRight = true;
    }

  }

  /**
   * Any single release clears all four flags, so letting go of one of two held keys stops both.
   */
  public final void keyReleased(int keyCode) {
    isKeyUp = isKeyDown = isKeyLeft = isKeyRight = false;
  }

  public static GameCanvas instance;

}
