/*
 * Pans the picture under a fixed black outline circle in the screen centre while the brush, in
 * picture coordinates, moves the opposite way. On each frame with filling on, a dot in the current
 * colour is stamped into the picture at the brush, so holding a direction key leaves a trail.
 * paint then shows the result, moves the position and asks for the next frame.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing screen. Strokes build up in the off-screen picture, which is shown shifted by offsetX,
 * offsetY and is also the image Main saves.
 */
public final class DrawCanvas extends Canvas {
    private Font font;
    /**
     * Static so Main can hand it to BmpWriter; each new DrawCanvas replaces it with a blank
     * 240x320 image.
     */
    public static Image picture;
    /**
     * Drawing through this Graphics changes picture itself, so dots persist across frames, unlike
     * drawing on the screen Graphics.
     */
    private Graphics bufferGraphics;
    private boolean moveDown;
    private boolean moveUp;
    private boolean moveRight;
    private boolean moveLeft;
    private boolean filled;
    private boolean menuVisible;
    private int brushX;
    private int brushY;
    private int offsetX;
    private int offsetY;
   int red;
   int green;
   int blue;
    private int arcWidth;
    private int arcHeight;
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
            g.fillArc(this.brushX, this.brushY, this.arcWidth, this.arcHeight, 0, 360);
        }

    }

    private void drawCircle(Graphics g) {
        g.setColor(0, 0, 0);
        g.drawArc(this.outlineX, this.outlineY, this.arcWidth, this.arcHeight, 0, 360);
    }

    private void drawRectFrame(Graphics g) {
        g.setColor(0, 0, 0);
        g.drawRect(this.offsetX, this.offsetY, 240, 320);
    }

    public final void paint(Graphics g) {
        clearScreen(g);
        // Stamping into the buffer before drawImage makes this frame's dot visible in the same
        // frame.
        fillCircle(this.bufferGraphics);
        g.drawImage(picture, this.offsetX, this.offsetY, 0);
        drawRectFrame(g);
        // The outline is drawn on the screen, not into picture, so it never ends up in the saved
        // image.
        drawCircle(g);
        if (this.menuVisible) {
            this.drawMenu(g);
        }

        // The position moves after drawing, so a new key press shows its first step on the next
        // frame, and the repaint after it keeps frames coming while the canvas is current.
        this.updatePosition();
        this.repaint();
    }

    private void drawMenu(Graphics g) {
        g.setFont(this.font);
        g.setColor(0, 100, 0);
        g.fillRect(0, 0, 240, 20);
        g.fillRect(0, 300, 240, 20);
        g.setColor(255, 255, 255);
        g.drawString("Meню", 240, 315, Graphics.BASELINE | Graphics.RIGHT);
    }

    /**
     * Offset and brush move by opposite amounts, keeping offsetX + brushX at 120 and offsetY +
     * brushY at 160, so the brush stays under the fixed outline circle. After three frames of
     * key 6, offsetX is -3 and brushX is 123.
     */
    private void updatePosition() {
        if (this.moveDown) {
            ++this.offsetY;
            --this.brushY;
        }

        if (this.moveUp) {
            --this.offsetY;
            ++this.brushY;
        }

        if (this.moveRight) {
            ++this.offsetX;
            --this.brushX;
        }

        if (this.moveLeft) {
            --this.offsetX;
            ++this.brushX;
        }

    }

    protected final void keyReleased(int keyCode) {
        // Any key release stops every direction, so when two directions are held, releasing either
        // one stops both.
        this.moveUp = this.moveLeft = this.moveRight = this.moveDown = false;
    }

    protected final void keyRepeated(int keyCode) {
    }

    protected final void keyPressed(int keyCode) {
        int gameAction = this.getGameAction(keyCode);
        // Key 5 is excluded here because it toggles filled below. On a device that maps 5 to FIRE,
        // it would otherwise toggle twice and cancel out.
        if (gameAction == FIRE && keyCode != KEY_NUM5) {
            this.filled = !this.filled;
        }

        if (keyCode == KEY_NUM0) {
            this.menuVisible = !this.menuVisible;
        }

        if (keyCode == KEY_NUM5) {
            this.filled = !this.filled;
        }

        if (keyCode == KEY_NUM2) {
            this.moveDown = true;
        }

        if (keyCode == KEY_NUM8) {
            this.moveUp = true;
        }

        if (keyCode == KEY_NUM4) {
            this.moveRight = true;
        }

        if (keyCode == KEY_NUM6) {
            this.moveLeft = true;
        }

        // A new MenuCanvas is built on each press, so its cursor starts again at the first item.
        if (keyCode == -7) {
            Main.instance.display.setCurrent(new MenuCanvas());
        }

    }

    public DrawCanvas() {
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.setFullScreenMode(true);
        picture = Image.createImage(240, 320);
        this.bufferGraphics = picture.getGraphics();
        this.filled = this.moveLeft = this.moveRight = this.moveUp = this.moveDown = this.menuVisible = false;
        this.brushX = 120;
        this.brushY = 160;
        this.offsetY = this.offsetX = 0;
        this.outlineX = 120;
        this.outlineY = 160;
        this.red = this.green = this.blue = 0;
        this.arcHeight = this.arcWidth = 4;
        instance = this;
    }
}
