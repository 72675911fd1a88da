import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing screen. Strokes build up in the off-screen screenshot image, which is shown shifted by
 * rectX, rectY and is also the image Main saves.
 */
public final class DrawCanvas extends Canvas {
    private Font font;
    public static Image screenshot;
    private Graphics bufferGraphics;
    private boolean moveDown;
    private boolean moveUp;
    private boolean moveRight;
    private boolean moveLeft;
    private boolean reserved;
    private boolean filled;
    private boolean menuVisible;
    private int circleFillX;
    private int circleFillY;
    private int reservedX;
    private int reservedY;
    private int rectX;
    private int rectY;
   int red;
   int green;
   int blue;
    private int arcWidth;
    private int arcHeight;
    private int reservedW;
    private int outlineX;
    private int outlineY;
    public static DrawCanvas instance;

    private static void clearScreen(Graphics g) {
        g.setColor(100, 100, 100);
        g.fillRect(0, 0, 240, 320);
    }

    private void fillCircle(Graphics g) {
        g.setColor(this.red, this.green, this.blue);
        if (this.filled) {
            g.fillArc(this.circleFillX, this.circleFillY, this.arcWidth, this.arcHeight, 0, 360);
        }

    }

    private void drawCircle(Graphics g) {
        g.setColor(0, 0, 0);
        g.drawArc(this.outlineX, this.outlineY, this.arcWidth, this.arcHeight, 0, 360);
    }

    private void drawRectFrame(Graphics g) {
        g.setColor(0, 0, 0);
        g.drawRect(this.rectX, this.rectY, 240, 320);
    }

    public final void paint(Graphics g) {
        clearScreen(g);
        // The brush paints into the buffer rather than onto g, so fills persist between frames and
        // the screen only shows a copy.
        fillCircle(this.bufferGraphics);
        g.drawImage(screenshot, this.rectX, this.rectY, 0);
        drawRectFrame(g);
        drawCircle(g);
        if (this.menuVisible) {
            this.drawMenu(g);
        }

        // Movement runs once per painted frame, so a held key shifts the picture one pixel per
        // frame until release.
        this.updatePosition();
        this.repaint();
    }

    private void drawMenu(Graphics g) {
        g.setFont(this.font);
        g.setColor(0, 100, 0);
        g.fillRect(0, 0, 240, 20);
        g.fillRect(0, 300, 240, 20);
        g.setColor(255, 255, 255);
        g.drawString("Meню", 240, 315, 72);
    }

    /**
     * Offset and brush move by opposite amounts, keeping rectX + circleFillX at 120 and rectY +
     * circleFillY at 160, so the brush stays under the fixed outline circle. After three frames of
     * key 6, rectX is -3 and circleFillX is 123.
     */
    private void updatePosition() {
        if (this.moveDown) {
            ++this.rectY;
            --this.circleFillY;
        }

        if (this.moveUp) {
            --this.rectY;
            ++this.circleFillY;
        }

        if (this.moveRight) {
            ++this.rectX;
            --this.circleFillX;
        }

        if (this.moveLeft) {
            --this.rectX;
            ++this.circleFillX;
        }

    }

    protected final void keyReleased(int keyCode) {
        // Releasing any key stops every direction, not only the released one.
        this.moveUp = this.moveLeft = this.moveRight = this.moveDown = false;
    }

    protected final void keyRepeated(int keyCode) {
        this.getGameAction(keyCode);
    }

    protected final void keyPressed(int keyCode) {
        int gameAction = this.getGameAction(keyCode);
        // Key 5 may also report the fire action; excluding it here keeps one press from toggling
        // the fill twice.
        if (gameAction == 8 && keyCode != 53) {
            this.filled = !this.filled;
        }

        if (keyCode == 48) {
            this.menuVisible = !this.menuVisible;
        }

        if (keyCode == 53) {
            this.filled = !this.filled;
        }

        if (keyCode == 50) {
            this.moveDown = true;
        }

        if (keyCode == 56) {
            this.moveUp = true;
        }

        if (keyCode == 52) {
            this.moveRight = true;
        }

        if (keyCode == 54) {
            this.moveLeft = true;
        }

        if (keyCode == -7) {
            Main.instance.display.setCurrent(new MenuCanvas());
        }

    }

    public DrawCanvas() {
        this.font = Font.getFont(0, 0, 8);
        this.setFullScreenMode(true);
        // Sized to the fixed 240 by 320 layout; building a new DrawCanvas replaces the picture.
        screenshot = Image.createImage(240, 320);
        this.bufferGraphics = screenshot.getGraphics();
        this.filled = this.moveLeft = this.moveRight = this.moveUp = this.moveDown = this.menuVisible = false;
        this.circleFillX = 120;
        this.circleFillY = 160;
        this.rectY = this.rectX = 0;
        this.outlineX = 120;
        this.outlineY = 160;
        this.red = this.green = this.blue = 0;
        this.arcHeight = this.arcWidth = 4;
        instance = this;
    }
}
