/*
 * Drives a Fraktal window with synthetic mouse events and paints it into an offscreen image to
 * check single pixels. Helpers turn press, drag and release events into drags and double clicks,
 * and drawFigure joins three drags into a triangle. The tests cover the window that main opens,
 * the rule that drags draw lines while plain clicks draw nothing, and double-click behaviour. A
 * double click draws coloured deeper levels, does nothing on an empty window, and a second one
 * clears everything.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class FraktalTest {
    /**
     * Packed RGB of white, the value that every untouched pixel should keep.
     */
    private static final int WHITE = Color.white.getRGB();
    /**
     * JUnit creates one instance per test method, so each test starts with a fresh, empty window.
     */
    private Fraktal fr = new Fraktal();

    @After
    public void disposeWindows() {
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    private void mouse(int id, int x, int y, int clicks) {
        // Feeds the event straight into dispatchEvent with button 1 held, so no real mouse is
        // involved.
        fr.dispatchEvent(new MouseEvent(fr, id, 0, InputEvent.BUTTON1_DOWN_MASK,
                x, y, clicks, false, MouseEvent.BUTTON1));
    }

    private void drag(int x1, int y1, int x2, int y2) {
        mouse(MouseEvent.MOUSE_PRESSED, x1, y1, 1);
        mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, 0);
        mouse(MouseEvent.MOUSE_RELEASED, x2, y2, 1);
    }

    private void doubleClick(int x, int y) {
        // Two press and release pairs, the second with click count 2, form the double click.
        for (int clicks = 1; clicks <= 2; clicks++) {
            mouse(MouseEvent.MOUSE_PRESSED, x, y, clicks);
            mouse(MouseEvent.MOUSE_RELEASED, x, y, clicks);
        }
    }

    private BufferedImage paint() {
        // The 400 by 300 size matches the size that main gives the window, and the white fill
        // makes any pixel Fraktal leaves alone read as WHITE.
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 400, 300);
        fr.paint(g);
        return img;
    }

    private void drawFigure() {
        drag(100, 250, 300, 250);
        drag(100, 250, 200, 150);
        drag(200, 150, 300, 250);
    }

    @Test
    public void mainShowsTheWindow() {
        // Drops this test's own window so that the loop below can only pick up the window main
        // opens.
        fr.dispose();
        Fraktal.main(new String[0]);
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing()) fr = (Fraktal) f;
        }
        assertTrue(fr.isShowing());
        assertEquals("Frakt\u00e1ly", fr.getTitle());
        assertEquals(new Point(200, 200), fr.getLocation());
        assertEquals(400, fr.getWidth());
        assertEquals(300, fr.getHeight());
        assertEquals(Color.white, fr.getBackground());
    }

    @Test
    public void draggedLineIsPaintedAndClickAddsNone() {
        drag(50, 50, 150, 50);
        // A press and release at one point, with no drag in between, must leave (200, 200) white.
        mouse(MouseEvent.MOUSE_PRESSED, 200, 200, 1);
        mouse(MouseEvent.MOUSE_RELEASED, 200, 200, 1);
        drag(50, 100, 150, 100);
        BufferedImage img = paint();
        assertEquals(Color.black.getRGB(), img.getRGB(100, 50));
        assertEquals(WHITE, img.getRGB(200, 200));
    }

    @Test
    public void doubleClickDrawsTheDeepLevels() {
        drawFigure();
        assertEquals(WHITE, paint().getRGB(12, 187));
        doubleClick(350, 50);
        Color c = new Color(paint().getRGB(12, 187));
        assertTrue(c.toString(), c.getRed() > 100 && c.getGreen() > 200 && c.getBlue() == 0);
    }

    @Test
    public void doubleClickWithNothingDrawnDrawsNothing() {
        doubleClick(350, 50);
        BufferedImage img = paint();
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                if (x != 350 || y != 50) assertEquals(WHITE, img.getRGB(x, y));
            }
        }
    }

    @Test
    public void secondDoubleClickStartsOver() {
        drawFigure();
        doubleClick(350, 50);
        // The second double click must erase both the deep levels and the base line, whose point
        // (200, 250) lies on the first drag.
        doubleClick(350, 50);
        BufferedImage img = paint();
        assertEquals(WHITE, img.getRGB(12, 187));
        assertEquals(WHITE, img.getRGB(200, 250));
    }
}
