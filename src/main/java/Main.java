/*
 * Entry point of the MIDlet, holding the shared display, the single drawing canvas and a text box
 * for the save path. The constructor publishes the instance before startApp runs, so the other
 * screens can reach display, pathBox and drawCanvas through it. Choosing the save command in the
 * text box writes the canvas picture as a BMP to the entered path and returns to the drawing
 * screen.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements CommandListener {
    private Command saveCommand;
    TextBox pathBox;
    Display display;
    DrawCanvas drawCanvas;
    public static Main instance;

    public void startApp() {
        this.saveCommand = new Command("Coxpaнить", Command.OK, 1);
        // The text box takes up to 999 characters of any text; the given string is only its
        // initial content, which can be edited before saving.
        this.pathBox = new TextBox("", "file:///c:/other/CoolP.bmp", 999, TextField.ANY);
        this.setupTextBox();
        this.display = Display.getDisplay(this);
        this.drawCanvas = new DrawCanvas();
        this.display.setCurrent(this.drawCanvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        this.notifyDestroyed();
    }

    public Main() {
        instance = this;
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCommand) {
            this.saveImage();
        }

    }

    private void setupTextBox() {
        // instance is already set here because the constructor runs before startApp.
        this.pathBox.setCommandListener(instance);
        this.pathBox.addCommand(this.saveCommand);
    }

    /**
     * Any exception from reading the path or writing the file is shown in an alert over the
     * drawing canvas, which its dismissal shows again; without one the canvas comes back at once.
     */
    private void saveImage() {
        try {
            BmpWriter.saveAsBmp(DrawCanvas.picture, this.pathBox.getString());
        } catch (Exception e) {
            // The canvas is made current first because an Alert passed alone to setCurrent returns
            // to whatever was current, which here would be the path box.
            this.display.setCurrent(this.drawCanvas);
            this.display.setCurrent(new Alert("", e.toString(), null, AlertType.ERROR));
            return;
        }

        this.display.setCurrent(this.drawCanvas);
    }
}
