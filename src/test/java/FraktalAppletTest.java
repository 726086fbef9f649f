/*
 * Checks that hosting FraktalApplet in an AssertJ Swing viewer shows its Fraktal window with the
 * expected title and bounds, and that unloading the applet hides that window again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;

import org.assertj.swing.applet.AppletViewer;
import org.assertj.swing.launcher.AppletLauncher;
import org.junit.After;
import org.junit.Test;

public class FraktalAppletTest {
    @After
    public void disposeWindows() {
        // Disposes every open frame after each test so that windows from one test never carry over
        // into the next.
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    @Test
    public void hostStartsAndStopsTheWindow() {
        AppletViewer viewer = AppletLauncher.applet(FraktalApplet.class).start();
        Fraktal fr = ((FraktalApplet) viewer.getApplet()).fractal;
        assertTrue(fr.isShowing());
        assertEquals("Frakt\u00e1ly", fr.getTitle());
        assertEquals(new Rectangle(50, 50, 400, 430), fr.getBounds());
        // Once the applet is unloaded, the window it opened must no longer be showing.
        viewer.unloadApplet();
        assertFalse(fr.isShowing());
    }
}
