/*
 * Menu screen listing four items from y 120 in 20-pixel rows, with a green highlight under the
 * selected row and green bars at the top and bottom, the lower bar carrying two labels. Keys 2 and
 * 8 move the highlight. Key 5, or a press and release of key -6, opens the selected item, and a
 * press and release of key -7 returns to the drawing canvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MenuCanvas extends Canvas {
    private int cursorY;
    /**
     * Counts from 1, so the first row matches activateItem's case 1; the cursor limits keep it
     * between 1 and 4.
     */
    private int selectedIndex;
    private String[] menuItems;
    private Font font;
    /**
     * Label y positions: pressing key -7 or -6 moves the matching label down from 300 to 305 and
     * draws it black.
     */
    private int rightLabelY;
    private int leftLabelY;
    private boolean leftPressed;
    private boolean rightPressed;

    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, 240, 320);
        g.setFont(this.font);
        g.setColor(0, 100, 0);
        // The highlight is drawn before the item text so the black text lands on top of it.
        g.fillRect(0, this.cursorY, 240, 20);
        this.drawMenuItems(g);
        this.drawSoftKeys(g);
        this.repaint();
    }

    private void drawSoftKeys(Graphics g) {
        g.setColor(0, 100, 0);
        g.fillRect(0, 0, 240, 20);
        g.fillRect(0, 300, 240, 20);
        g.setColor(255, 255, 255);
        if (this.rightPressed) {
            this.rightLabelY = 305;
            g.setColor(0, 0, 0);
        }

        g.drawString("B peдaктop", 160, this.rightLabelY, 0);
        g.setColor(255, 255, 255);
        if (this.leftPressed) {
            this.leftLabelY = 305;
            g.setColor(0, 0, 0);
        }

        g.drawString("Bыбop", 0, this.leftLabelY, 0);
    }

    private void drawMenuItems(Graphics g) {
        g.setColor(0, 0, 0);

        for(int i = 0; i < this.menuItems.length; ++i) {
            g.drawString(this.menuItems[i], 0, 120 + i * 20, 0);
        }

    }

    /**
     * Index 1 opens the path box, 2 a new ColorPicker, 3 a new AboutCanvas and 4 exits; any other
     * index does nothing.
     */
    private static void activateItem(int index) {
        if (index == 1) {
            Main.instance.display.setCurrent(Main.instance.pathBox);
        }

        if (index == 2) {
            Main.instance.display.setCurrent(new ColorPicker());
        }

        if (index == 3) {
            Main.instance.display.setCurrent(new AboutCanvas());
        }

        if (index == 4) {
            Main.instance.destroyApp(true);
        }

    }

    protected final void keyReleased(int keyCode) {
        // A soft key acts only when its press came to the menu too, so the release of the key that
        // opened the menu on another screen is left alone.
        if (keyCode == -7 && this.rightPressed) {
            Main.instance.display.setCurrent(Main.instance.drawCanvas);
        }

        if (keyCode == -6 && this.leftPressed) {
            activateItem(this.selectedIndex);
        }

        // Both flags clear on any release, so a press of -6 or -7 followed by the release of a
        // different key drops its pending action.
        this.leftPressed = this.rightPressed = false;
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode == KEY_NUM2 && this.cursorY > 120) {
            this.cursorY -= 20;
            --this.selectedIndex;
        }

        // The lower limit is the last row's y: 120 + 4 * 20 - 20 = 180, so on the fourth item key
        // 8 does nothing.
        if (keyCode == KEY_NUM8 && this.cursorY < 120 + this.menuItems.length * 20 - 20) {
            this.cursorY += 20;
            ++this.selectedIndex;
        }

        if (keyCode == KEY_NUM5) {
            activateItem(this.selectedIndex);
        }

        if (keyCode == -6) {
            this.leftPressed = true;
        }

        if (keyCode == -7) {
            this.rightPressed = true;
        }

    }

    public MenuCanvas() {
        this.menuItems = new String[]{"Coxpaнить", "Bыбop цвeтa", "О программе", "Bыxoд"};
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.setFullScreenMode(true);
        this.selectedIndex = 1;
        this.cursorY = 120;
        this.leftLabelY = this.rightLabelY = 300;
        this.leftPressed = this.rightPressed = false;
    }
}
