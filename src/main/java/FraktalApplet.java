/*
 * Applet that creates the Fraktal frame in init and shows or hides it on start and stop.
 */
import java.applet.Applet;

public class FraktalApplet extends Applet {
    Fraktal fractal;

    public void init() {
        fractal = new Fraktal();
        fractal.setLocation(50,50);
        fractal.setSize(400,430);
    }
    public void start() {
        fractal.setVisible(true);
    }
    public void stop() {
        fractal.setVisible(false);
    }
}
