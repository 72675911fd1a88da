import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ColorPicker extends Canvas {             // Выбор цвета

    private int cursorY;             // Положение курсора на экране
    private int selected;            // Выбранный канал цвета
    private int width;               // Ширина экрана
    private int height;              // Высота экрана

    private int backY;               // Положение кнопки "Назад"
    private boolean decreasing;      // Признак уменьшающегося цвета
    private boolean increasing;      // Признак увеличивающегося цвета
    private boolean backPressed;     // Признак нажатой в данный момент кнопки "Назад"


    private Font font;

    public final void paint(Graphics g) {

        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);

        drawCursor(g);                      // Вывод курсора на экран
        drawChannelLabels(g);               // Вывод значений всех каналов на экране
        drawPreview(g);                     // Вывод образца цвета на экране
        // The channel is adjusted after the labels and preview are drawn, so the new value first
        // appears on the next frame.
        adjustChannel(selected);            // Изменение значения выбранного канала
        // This must run after adjustChannel so the value is back in range before the next frame
        // draws it.
        wrapChannels();                     // Проверка значений по всем каналам
        drawBars(g);                        // Вывод нижней и верхней панелей на экран

        // Requesting a repaint from paint keeps the screen redrawing continuously, so a held key
        // changes the channel by one step on every frame.
        repaint();
    }

    // Вывод верхней и нижней панелей на экран
    private void drawBars(Graphics g) {

        // Вывод панелей на экран
        g.setFont(font);
        g.setColor(0, 100, 0);
        g.fillRect(0, 0, 240, 20);
        g.fillRect(0, 300, 240, 20);
        g.setColor(255, 255, 255);

        // Проверка состояния кнопки "Назад"
        if (backPressed) {
            backY = 305;
            g.setColor(0, 0, 0);
        }
        g.drawString("Назад", 200, backY, 0);
    }

    // Вывод образца цвета на экран
    private static void drawPreview(Graphics g) {

        g.setColor(DrawCanvas.instance.red, DrawCanvas.instance.green, DrawCanvas.instance.blue);
        g.fillRect(20, 220, 200, 50);

    }

    // Проверка значений по каждому каналу
    private static void wrapChannels() {

        // Values wrap around instead of stopping: -1 becomes 255 and 256 becomes 0.
        if (DrawCanvas.instance.red < 0) {
            DrawCanvas.instance.red = 255;
        }
        if (DrawCanvas.instance.red > 255) {
            DrawCanvas.instance.red = 0;
        }
        if (DrawCanvas.instance.green < 0) {
            DrawCanvas.instance.green = 255;
        }
        if (DrawCanvas.instance.green > 255) {
            DrawCanvas.instance.green = 0;
        }
        if (DrawCanvas.instance.blue < 0) {
            DrawCanvas.instance.blue = 255;
        }
        if (DrawCanvas.instance.blue > 255) {
            DrawCanvas.instance.blue = 0;
        }
    }

    // Изменение значения выбранного канала
    private void adjustChannel(int selected) {

        // If both flags are set, the decrement and increment cancel out.
        if (decreasing) {
            if (selected == 1) {
                DrawCanvas.instance.red--;
            }
            if (selected == 2) {
                DrawCanvas.instance.green--;
            }
            if (selected == 3) {
                DrawCanvas.instance.blue--;
            }
        }
        if (increasing) {
            if (selected == 1) {
                DrawCanvas.instance.red++;
            }
            if (selected == 2) {
                DrawCanvas.instance.green++;
            }
            if (selected == 3) {
                DrawCanvas.instance.blue++;
            }
        }
    }

    // Вывод значений всех каналов
    private static void drawChannelLabels(Graphics g) {

        g.setColor(255, 0, 0);
        // The label rows at y 140, 160 and 180 match the cursor bar positions for channels 1, 2
        // and 3.
        g.drawString("<" + DrawCanvas.instance.red +">", 120, 140, Graphics.TOP|Graphics.HCENTER);
        g.setColor(0, 255, 0);
        g.drawString("<" + DrawCanvas.instance.green + ">" , 120, 160, Graphics.TOP|Graphics.HCENTER);
        g.setColor(0, 0, 255);
        g.drawString("<" + DrawCanvas.instance.blue + ">" , 120, 180, Graphics.TOP|Graphics.HCENTER);

    }

    // Вывод курсора на экран
    private void drawCursor(Graphics g) {

        g.setColor(0, 100, 0);
        g.fillRect(0, cursorY, 240, 20);

    }

    protected final void keyReleased(int keyCode) {

        // Releasing any key clears every flag, which stops any change in progress.
        backPressed = false;
        decreasing = false;
        increasing = false;

        // Действие при нажатии на кнопку "Назад"
        if (keyCode == -7) {
            // The screen switches when the key is released, so backPressed is shown for the whole
            // press.
            Main.instance.display.setCurrent(new MenuCanvas());
        }
    }


    protected final void keyPressed(int keyCode) {

        // Перемещение курсора вверх с проверкой выбора канала
        if (keyCode == KEY_NUM2 && cursorY > 140) {
            cursorY = cursorY - 20;
            selected--;
        }

        // Перемещение курсора вниз с проверкой выбора канала
        if (keyCode == KEY_NUM8 && cursorY < 180) {
            cursorY = cursorY + 20;
            selected++;
        }

        // Проверка условием нажатия "+"
        if (keyCode == KEY_NUM6) {
            increasing = true;
        }

        // Проверка условием нажатия "-"
        if (keyCode == KEY_NUM4) {
            decreasing = true;
        }

        // Проверка нажатия кнопки "Назад"
        if (keyCode == -7) {
            backPressed = true;
        }
    }

    public ColorPicker() {
        setFullScreenMode(true);

        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        width = getWidth();
        height = getHeight();
        // Start on channel 1 (red) with the cursor on its row: 120 + 20 * 1 = 140.
        selected = 1;
        cursorY = 140;
        backY = 300;
        backPressed = false;
        increasing = false;
        decreasing = false;

    }

}
