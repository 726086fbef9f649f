/*
 * Lets the user draw line segments with the mouse in an AWT frame and turns them into a recursive
 * fractal. On a double-click, the first segment becomes the base and the others become the
 * generator, and each drawn segment is replaced again and again by transformed copies of the
 * generator, colored by depth. The mouse listeners change the frame's fields directly and call
 * repaint. paint either draws the raw segments or, once started, builds fractlist a single time
 * and replays it on later repaints. A second double-click clears everything for a new drawing.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

public class Fraktal extends Frame {
    public static void main(String[] args) {
        Fraktal fr = new Fraktal();
        fr.setLocation(200, 200);
        fr.setSize(400, 300);
        fr.setVisible(true);
        fr.setBackground(Color.white);
    }

    public class Line {
        public int x1, y1, x2, y2;
        public Color color;
        Line (int x1,int y1,int x2,int y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }
    }
    /**
     * baselist holds the user's segments, with the first one as the base and the rest as the
     * generator; fractlist collects every segment drawRecursive produces so repaints can redraw it
     * without recomputing.
     */
    private Vector baselist, fractlist;
    private Line actline;
    /**
     * dontRepaint is set only while drawRecursive runs inside paint, so a paint call during that
     * time returns at once.
     */
    private boolean start = false, isNotCalculated = true,
                 dontRepaint = false;
    /**
     * Recursion depth, also the divisor in getColor, so it must stay nonzero.
     */
    private int reklevel = 8;

    public Fraktal() {
        super("Frakt\u00e1ly");
        baselist = new Vector();
        fractlist = new Vector();
        actline = new Line(0,0,0,0);
        addWindowListener(new MyWindowListener(this));
        addMouseListener(new MyMouseListener(this));
        addMouseMotionListener(new MyMouseMotionListener(this));
    }
    public void paint(Graphics g) {
        if(dontRepaint) return;
        g.setColor(Color.black);
        if(start) {
            // The fractal is computed only on the first paint after starting; later paints only
            // replay fractlist.
            if(isNotCalculated && !baselist.isEmpty()) {
                dontRepaint = true;
                g.setColor(Color.blue);
                drawRecursive(g, (Line)baselist.firstElement(), reklevel);
                dontRepaint = false;
            }
            for(Enumeration e = fractlist.elements(); e.hasMoreElements();) {
                Line l = (Line)e.nextElement();
                g.setColor(l.color);
                g.drawLine(l.x1, l.y1, l.x2, l.y2);
            }
            isNotCalculated = false;
        }
        else {
            for(Enumeration e = baselist.elements(); e.hasMoreElements();) {
                Line l = (Line)e.nextElement();
                g.drawLine(l.x1, l.y1, l.x2, l.y2);
            }
        }
        // actline, the segment being dragged or the last one drawn, is painted on top in either
        // mode.
        g.drawLine(actline.x1, actline.y1, actline.x2, actline.y2);
    }

    /**
     * Draws and records cline, then for each generator segment maps that segment's position
     * relative to the base onto cline and recurses one level shallower, so n generator segments
     * give n^k segments at depth k.
     */
    private void drawRecursive(Graphics g, Line cline, int recNo) {
        if(recNo<=0) return;
        cline.color = getColor(recNo);
        fractlist.addElement(cline);
        g.drawLine(cline.x1, cline.y1, cline.x2, cline.y2);

        Enumeration en=baselist.elements();
        // Skips the base, which is the first element.
        en.nextElement();
        for( ;en.hasMoreElements(); ) {
            // Express the generator segment's endpoint offsets in the base
            // segment's frame, then map them onto the current segment.
            Line b =  (Line) baselist.firstElement();
            Line f = (Line)en.nextElement();
            double dx1 = b.x2-b.x1, dy1 = b.y2-b.y1;
            // The base direction rotated by 90 degrees, with the same length, serves as the second
            // axis.
            double dx2 = -dy1, dy2 = dx1;
            double dx3 = f.x1 - b.x1, dy3 = f.y1 - b.y1;
            // The second endpoint is measured from the base's end point, not its start.
            double dx4 = f.x2 - b.x2, dy4 = f.y2 - b.y2;
            // Example: base (0,0)-(10,0) and generator (0,0)-(5,5) give base1k=0, base2k=0,
            // base3k=-0.5 and base4k=0.5; on cline (0,0)-(20,0) this yields act (0,0)-(10,10).
            double base1k = (dx3*dx1+dy3*dy1)/(dx1*dx1+dy1*dy1);
            double base2k = (dx3*dx2+dy3*dy2)/(dx2*dx2+dy2*dy2);
            double base3k = (dx4*dx1+dy4*dy1)/(dx1*dx1+dy1*dy1);
            double base4k = (dx4*dx2+dy4*dy2)/(dx2*dx2+dy2*dy2);
            double dx5 = cline.x2-cline.x1, dy5 = cline.y2-cline.y1;
            double dx6 = -dy5, dy6 = dx5;
            double tx1 = base1k*dx5 + base2k*dx6;
            double ty1 = base1k*dy5 + base2k*dy6;
            double tx2 = base3k*dx5 + base4k*dx6;
            double ty2 = base3k*dy5 + base4k*dy6;
            Line act = new Line(0,0,0,0);
            // The int casts truncate, so rounding drift can build up with depth.
            act.x1 = (int)(tx1+cline.x1);
            act.y1 = (int)(ty1+cline.y1);
            act.x2 = (int)(tx2+cline.x2);
            act.y2 = (int)(ty2+cline.y2);
            drawRecursive(g, act, recNo-1);
        }
    }
    private Color getColor(int recNo) {
            // For example, with reklevel 8 and recNo 1, v=0.475, which gives r=193 and g=221; at
            // the top level v clamps to 0, which gives dark green (0,100,0).
            double v = ((double)(reklevel-recNo))/reklevel-0.4;
            if(v<0) v = 0;
            int r = (int)(1.6*(v*255));
            int b = 0;
            int gv = (int)(v*255+100);
            return new Color(r,gv,b);
    }

    static class MyWindowListener extends WindowAdapter {
        private final Fraktal fr;
        MyWindowListener (Fraktal fr) {
            this.fr = fr;
        }
        public void windowClosing(WindowEvent evt) {
            fr.setVisible(false);
            fr.dispose();
            System.exit(0);
        }
    }
    static class MyMouseListener extends MouseAdapter {
    private final Fraktal fr;
        MyMouseListener (Fraktal fr) {
            this.fr = fr;
        }
        /**
         * A double-click toggles fractal mode, and the second one also resets all state; a single
         * press starts a new zero-length segment.
         */
        public void mousePressed(MouseEvent evt) {
            if(evt.getClickCount()==2) {
                if(!fr.start) {
                    fr.start = true;
                    fr.repaint();
                } else {
                    fr.start = false;
                    fr.baselist = new Vector();
                    fr.fractlist = new Vector();
                    fr.actline = fr.new Line(evt.getX(),evt.getY(),
                               evt.getX(),evt.getY());
                    fr.isNotCalculated = true;
                    fr.repaint();
                }
            }
            else {
                fr.actline = fr.new Line(evt.getX(),evt.getY(),
                                      evt.getX(),evt.getY());
            }
        }
        public void mouseReleased(MouseEvent evt) {
            // Only segments whose endpoints differ are stored, so plain clicks add nothing.
            if(fr.actline.x1!=fr.actline.x2 | fr.actline.y1!=fr.actline.y2)
                fr.baselist.addElement(fr.actline);
        }
    }
    static class MyMouseMotionListener extends MouseMotionAdapter {
        private final Fraktal fr;
        MyMouseMotionListener (Fraktal fr) {
            this.fr = fr;
        }
        public void mouseDragged(MouseEvent evt) {
            // Dragging stretches the current segment only while drawing, not in fractal mode.
            if(!fr.start) {
                fr.actline.x2 = evt.getX();
                fr.actline.y2 = evt.getY();
                fr.repaint();
            }
        }
    }
}
