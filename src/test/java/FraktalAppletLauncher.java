/*
 * Runs FraktalApplet inside an AssertJ Swing applet viewer.
 */
import org.assertj.swing.launcher.AppletLauncher;

public class FraktalAppletLauncher {
    public static void main(String[] args) {
        AppletLauncher.applet(FraktalApplet.class).start();
    }
}
