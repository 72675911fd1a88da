/*
 * Full-screen information screen that clears to white each frame, draws green title and footer
 * bars with the title and a back label, then fixed lines of black text, and asks for another
 * repaint. Pressing key code -7 replaces it with a fresh MenuCanvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutCanvas extends Canvas {
    private String title;
    private Font font;

    public final void paint(Graphics g) {
        g.setFont(this.font);
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 240, 320);
        this.drawBars(g);
        drawInfo(g);
        // Requesting a repaint from inside paint keeps the canvas redrawing for as long as it is
        // current.
        this.repaint();
    }

    private static void drawInfo(Graphics g) {
        g.setColor(0, 0, 0);
        // Text lines step down by 20 pixels from y 20, so the first one starts just below the
        // 20-pixel title bar.
        g.drawString("CoolP - программа создатель", 0, 20, 0);
        g.drawString("картинок", 0, 40, 0);
        g.drawString("Автор: Quillmaker", 0, 60, 0);
        g.drawString("Связь с автором: ", 0, 80, 0);
        g.drawString("quillmaker@mail.example", 0, 100, 0);
        g.drawString("Помощь автору:", 0, 120, 0);
        g.drawString("R000000000000", 0, 140, 0);
    }

    private void drawBars(Graphics g) {
        g.setColor(0, 100, 0);
        g.fillRect(0, 0, 240, 20);
        g.fillRect(0, 300, 240, 20);
        g.setColor(255, 255, 255);
        g.drawString(this.title, 120, 0, Graphics.TOP | Graphics.HCENTER);
        // The BASELINE and RIGHT anchor at (240, 315) sets the label's baseline 5 pixels above the
        // bottom edge, inside the footer bar that covers y 300 to 319.
        g.drawString("Назад", 240, 315, Graphics.BASELINE | Graphics.RIGHT);
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode == -7) {
            Main.instance.display.setCurrent(new MenuCanvas());
        }

    }

    public AboutCanvas() {
        this.title = "О программе";
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.setFullScreenMode(true);
    }
}
