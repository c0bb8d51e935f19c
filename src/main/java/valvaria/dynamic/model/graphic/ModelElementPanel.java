/*
 * Base panel that draws one ModelElement on the model canvas and turns mouse input into editing
 * actions chosen by the model's current tool. setModelElement must be called before the panel is
 * painted or gets events, because paintComponent and every this_ handler dereference me. The two
 * adapter classes route AWT events into the package-private this_ handlers. These handlers mark
 * elements, move them, kill them or start connections themselves, and hand TOOL_FLOW gestures and
 * double clicks to the abstract my* hooks. Drag state lives in mouseX, mouseY and dragging: a
 * press sets it, a drag reads it and a release clears dragging, so the handlers depend on that
 * press-drag-release order.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.ModelElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

public abstract class ModelElementPanel extends JPanel {

    /**
     * Margin in pixels on the left and right of the element. setModelElement adds it twice to the
     * width and setPosition subtracts it, so the element's x lies RAND_HORZ pixels inside the
     * panel.
     */
    public static final int RAND_HORZ = 4;
    /**
     * Vertical counterpart of RAND_HORZ, added twice to the height and subtracted from y in
     * setPosition.
     */
    public static final int RAND_VERT = 4;
    /**
     * Side length of the square corner handles on a marked element; it also shrinks the frame
     * rectangle in paintComponent.
     */
    public static final int RAND_KNOTEN = 5;

    BorderLayout borderLayout1 = new BorderLayout();


    /**
     * Element shown by this panel; it stays null until setModelElement is called.
     */
    protected ModelElement me;
    protected ModelPanelInside mpi;
    /**
     * Connection being drawn between a TOOL_CONNECTION press on this panel and the matching
     * release. It is null at all other times, so a drag or release without a started connection is
     * ignored.
     */
    private ConnectionCreationPanel ccp;

    /**
     * Reference point for drag deltas. For TOOL_MOUSE and TOOL_MOVER it holds the press position
     * relative to this panel, and for TOOL_CONNECTION it holds the position relative to the
     * parent.
     */
    protected int mouseX;
    protected int mouseY;

    /**
     * Set by the first drag event under TOOL_MOUSE or TOOL_MOVER and cleared by the release. While
     * it is set, the release confirms the move instead of opening a popup.
     */
    protected boolean dragging = false;


    /**
     * Any exception from jbInit is printed and swallowed, so construction still returns a panel.
     */
    public ModelElementPanel() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The panel is made non-opaque so only what paintComponent and the subclasses draw is visible.
     * Both adapters are registered here, which is the only path into the this_ handlers.
     */
    void jbInit() throws Exception {
        this.setOpaque(false);
        this.addMouseMotionListener(new ModelElementPanel_this_mouseMotionAdapter(this));
        this.addMouseListener(new ModelElementPanel_this_mouseAdapter(this));
        this.setLayout(borderLayout1);
    }

    public void setModelElement(ModelElement me) {
        this.me = me;
        // Casting to int drops any fraction. For example, a 100 x 40 element gives 100 + 8 + 1 =
        // 109 by 40 + 8 + 1 = 49 pixels.
        setPreferredSize(new Dimension((int) (me.getWidth() + 2 * RAND_HORZ + 1),
                                       (int) (me.getHeight() + 2 * RAND_VERT + 1)));
        // Pinning the minimum, maximum and current size to the preferred size stops layout
        // managers from stretching the panel away from the element's bounds.
        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
        setSize(getPreferredSize());
    }

    public ModelElement getModelElement() {
        return me;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // marked elements get corner handles and a frame
        if (me.isMarked()) {
            // Draws four filled squares at the corners, then a frame starting 2 pixels in. The
            // frame's width and height are RAND_KNOTEN less than the panel's, so on a 109 x 49
            // panel it spans (2,2) to (106,46).
            g.setColor(Color.BLACK);
            g.fillRect(0, 0, RAND_KNOTEN, RAND_KNOTEN);
            g.fillRect(getWidth() - RAND_KNOTEN, getHeight() - RAND_KNOTEN,
                           RAND_KNOTEN, RAND_KNOTEN);
            g.fillRect(0, getHeight() - RAND_KNOTEN, RAND_KNOTEN, RAND_KNOTEN);
            g.fillRect(getWidth() - RAND_KNOTEN, 0, RAND_KNOTEN, RAND_KNOTEN);
            g.drawRect(2, 2, getWidth() - RAND_KNOTEN, getHeight() - RAND_KNOTEN);
        }
    }


    protected abstract void myMouseEntered(MouseEvent e);

    protected abstract void myMouseExited(MouseEvent e);

    protected abstract void myMouseClicked(MouseEvent e);

    protected abstract void myMousePressed(MouseEvent e);

    protected abstract void myMouseDragged(MouseEvent e);

    protected abstract void myMouseReleased(MouseEvent e);

    protected abstract void myMouseMoved(MouseEvent e);

    /**
     * Turns on the hover colour and repaints. The tool switch has only a default branch and
     * changes nothing.
     */
    void this_mouseEntered(MouseEvent e) {
        me.setMouseOverColor(true);
        repaint();
        switch (me.getModel().getTool()) {
        default:
            break;
        }
    }

    /**
     * Turns off the hover colour and repaints. As on entry, the tool switch does nothing.
     */
    void this_mouseExited(MouseEvent e) {
        me.setMouseOverColor(false);
        repaint();
        switch (me.getModel().getTool()) {
        default:
            break;
        }
    }

    /**
     * TOOL_MOUSE: ctrl plus left click toggles the mark, any other click marks only this element; a
     * left double click also goes to the subclass. TOOL_RUBBER removes the element.
     */
    void this_mouseClicked(MouseEvent e) {
        // The mark changes before the double-click check. On the second click of a double click,
        // the element is marked exclusively again (or toggled again with ctrl) before
        // myMouseClicked runs. Tools other than the two handled here ignore clicks.
        switch (me.getModel().getTool()) {
        case ModelPanel.TOOL_MOUSE:
            if (e.getButton() == MouseEvent.BUTTON1 &&
                (e.getModifiers() & MouseEvent.CTRL_MASK) != 0) {
                me.toggleMarked();
            }
            else {
                me.setExclusiveMarked();
            }
            if (e.getClickCount() >= 2 && e.getButton() == MouseEvent.BUTTON1) {
                myMouseClicked(e);
            }
            repaint();
            break;
        case ModelPanel.TOOL_RUBBER:
            me.kill();
            break;
        }
    }

    /**
     * TOOL_CONNECTION stores mouse coordinates relative to the parent, while TOOL_MOUSE and
     * TOOL_MOVER store them relative to this panel.
     */
    void this_mousePressed(MouseEvent e) {
        switch (me.getModel().getTool()) {
        case ModelPanel.TOOL_MOUSE:
            // Swing reports the popup trigger on the press on some platforms and on the release on
            // others, so both handlers check isPopupTrigger.
            if (e.isPopupTrigger()) {
                popItUp(e.getX(), e.getY());
            }
            else {
                mouseX = e.getX();
                mouseY = e.getY();
            }
            break;
        case ModelPanel.TOOL_CONNECTION:
            // Presses on connection panels start nothing. For any other element, the start point
            // is the press in the parent's coordinates and the stop point sits one pixel
            // diagonally away: a panel at (50,20) pressed at (5,5) gives a start of (55,25) and a
            // stop of (56,26).
            if (!(this instanceof EConnectionPanel)) {
                mouseX = getX() + e.getX();
                mouseY = getY() + e.getY();
                // The cast requires the parent to be a ModelPanelInside; any other parent throws
                // ClassCastException here.
                ccp = ((ModelPanelInside) getParent()).startConnectionCreation();
                ccp.setStartPoint(new Point2D.Double((double) getX() + e.getX(),
                        (double) getY() + e.getY()));
                ccp.setStopPoint(new Point2D.Double((double) getX() + e.getX() +
                        1,
                        (double) getY() + e.getY() + 1));
            }
            break;
        case ModelPanel.TOOL_FLOW:
            myMousePressed(e);
            break;
        case ModelPanel.TOOL_MOVER:
            // The pressed element becomes the only marked element before the press point is
            // recorded for the drag.
            me.setExclusiveMarked();
            mouseX = e.getX();
            mouseY = e.getY();
            break;
        }
    }

    void this_mouseDragged(MouseEvent e) {
        switch (me.getModel().getTool()) {
        case ModelPanel.TOOL_MOUSE:
            // On the first drag event, an unmarked element joins the current marks when ctrl is
            // held and replaces them otherwise. An element that is already marked leaves the
            // selection as it is, so dragging it keeps a multi-selection intact.
            if (!dragging) {
                if (!me.isMarked()) {
                    if ((e.getModifiers() & MouseEvent.CTRL_MASK) != 0) {
                        me.setAdditionalMarked();
                    } else {
                        me.setExclusiveMarked();
                    }
                }
                dragging = true;
            }
            // The delta is measured from the press point in this panel's coordinates. For example,
            // a press at (10,10) and a drag to (13,12) pass (3,2).
            me.getModel().moveMarkedPanels(e.getX() - mouseX,
                                           e.getY() - mouseY);
            break;
        case ModelPanel.TOOL_CONNECTION:
            if (ccp != null) {
                // The stop point follows the pointer in parent coordinates: this panel's location
                // plus the event position.
                ccp.setStopPoint(new Point2D.Double((double) getX() + e.getX(),
                        (double) getY() + e.getY()));
            }
            break;
        case ModelPanel.TOOL_MOVER:
            if (!dragging) {
                dragging = true;
            }
            me.getModel().moveMarkedPanels(e.getX() - mouseX,
                                           e.getY() - mouseY);
            break;
        case ModelPanel.TOOL_FLOW:
            myMouseDragged(e);
            break;
        }
    }

    void this_mouseReleased(MouseEvent e) {
        switch (me.getModel().getTool()) {
        case ModelPanel.TOOL_MOUSE:
            // A finished drag confirms the move and repaints the parent. A popup is offered only
            // when no drag happened.
            if (dragging) {
                dragging = false;
                me.getModel().confirmMovingPanels();
                getParent().repaint();
            }
            else if (e.isPopupTrigger()) {
                popItUp(e.getX(), e.getY());
            }
            break;
        case ModelPanel.TOOL_CONNECTION:
            if (ccp != null) {
                ((ModelPanelInside) getParent()).stopConnectionCreation(e.
                        getX(), e.getY());
                // Cleared so a later drag or release in TOOL_CONNECTION without a fresh start does not
                // touch an ended connection.
                ccp = null;
            }
            break;
        case ModelPanel.TOOL_FLOW:
            myMouseReleased(e);
            break;
        case ModelPanel.TOOL_MOVER:
            if (dragging) {
                dragging = false;
                me.getModel().confirmMovingPanels();
                getParent().repaint();
            }
            // TOOL_MOVER drops all marks after every release, so its marking lasts only for one
            // press-drag-release.
            me.getModel().removeMarks();
            break;
        }
    }

    /**
     * No tool reacts to plain movement; myMouseMoved is not called from here.
     */
    void this_mouseMoved(MouseEvent e) {
        switch (me.getModel().getTool()) {
        default:
            break;
        }

    }


    /**
     * Shifts the Swing location and the element's own coordinates by the same dx and dy, so the
     * two stay aligned until confirmMoving.
     */
    public void moveMe(int dx, int dy) {
        setLocation(getX() + dx, getY() + dy);
        me.move(dx, dy);
    }

    public void confirmMoving() {
        me.confirmMoving();
    }

    /**
     * Detaches this panel from its container and leaves me untouched.
     */
    public void removeMe() {
        getParent().remove(this);
    }

    /**
     * Reverses the margin used in setModelElement. An element at (x, y) puts the panel's top-left
     * corner at (x - 4, y - 4), truncated toward zero by the int cast.
     */
    public void setPosition(double x, double y) {
        setLocation((int) (x - RAND_HORZ), (int) (y - RAND_VERT));
    }

    /**
     * Shows the subclass's context menu at panel coordinates. It is called only for popup triggers
     * under TOOL_MOUSE.
     */
    public abstract void popItUp(int x, int y);


}
