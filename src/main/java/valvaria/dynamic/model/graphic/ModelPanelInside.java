/*
 * Drawing surface for a model, with a null layout so child panels sit at the exact bounds set on
 * them. Mouse events arrive through two adapter objects, and each handler acts on the model's
 * current tool. With the mouse tool, a press starts a rubber-band marker rectangle and the release
 * marks every child it touches. With the flow tool, press, drag and release create, stretch and
 * finish a temporary FlowCreationPanel that becomes a flow. Clicks with the state or
 * intermediate-value tool place new elements. The model paints onto this panel, and checkSize
 * enlarges the preferred size so the scroll pane can scroll.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.ModelElement;
import valvaria.dynamic.toolkit.CursorGetter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class ModelPanelInside extends JPanel {

    /**
     * One cursor per tool, installed by setMyCursor when the pointer enters; the default cursor
     * serves the mouse tool and any unknown code.
     */
    private Cursor cursorMouse = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor cursorState = CursorGetter.loadCursor("/valvaria/dynamic/images/statemouse.gif",10,10,"STATE_CURSOR");
    private Cursor cursorFlow = CursorGetter.loadCursor("/valvaria/dynamic/images/flowmouse.gif",10,14,"FLOW_CURSOR");
    private Cursor cursorInter = CursorGetter.loadCursor("/valvaria/dynamic/images/intermouse.gif",10, 10,"INTER_CURSOR");
    private Cursor cursorConn = CursorGetter.loadCursor("/valvaria/dynamic/images/connectionmouse.gif",17, 6,"CONN_CURSOR");
    private Cursor cursorRubber = CursorGetter.loadCursor("/valvaria/dynamic/images/rubbermouse.gif",3, 15,"RUBBER_CURSOR");
    private Cursor cursorMover = CursorGetter.loadCursor("/valvaria/dynamic/images/movermouse.gif",11, 11,"MOVER_CURSOR");

    private Model model;
    /**
     * Preferred size, starting at 100x100 and recomputed by checkSize to cover all children.
     */
    private int myWidth = 100;
    private int myHeight = 100;

    JPopupMenu popupModelStandard = new JPopupMenu();

    JMenuItem popupNewState = new JMenuItem();
    JMenuItem popupNewFlow = new JMenuItem();
    JMenuItem popupNewInter = new JMenuItem();
    JMenuItem popupNewConnection = new JMenuItem();

    /**
     * Point of the last press or popup trigger: the fixed corner of the marker rectangle while
     * dragging, and the place where popup-created elements go.
     */
    private int mouseX;
    private int mouseY;
    /**
     * One shared instance each, added as a child while a creation or selection is under way and
     * removed when it ends.
     */
    private ConnectionCreationPanel ccp = new ConnectionCreationPanel();
    private FlowCreationPanel fcp = new FlowCreationPanel();
    private MarkerPanel markerPanel = new MarkerPanel();
    /**
     * Tool for which the cursor was last set; setMyCursor acts only when the model's tool differs
     * from it. It starts as TOOL_MOUSE because the panel already has the default cursor.
     */
    private int lastTool=ModelPanel.TOOL_MOUSE;


    public ModelPanelInside() {
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The state and intermediate-value popup entries create elements at the remembered point. The
     * flow and connection entries only switch the tool by clicking the toolbar buttons.
     */
    void jbInit() throws Exception {
        this.setLayout(null);
        popupNewState.setText("Neu State");
        popupNewState.addActionListener(new ModelPanelInside_popupNewState_actionAdapter(this));
        popupNewFlow.setText("Neu Fluss");
        popupNewFlow.addActionListener(new ModelPanelInside_popupNewFlow_actionAdapter(this));
        popupNewInter.setText("Neu Zwischenwert");
        popupNewInter.addActionListener(new ModelPanelInside_popupNewInter_actionAdapter(this));
        popupNewConnection.setText("Neu Verbindung");
        popupNewConnection.addActionListener(new ModelPanelInside_popupNewConnection_actionAdapter(this));
        this.addMouseListener(new ModelPanelInside_this_mouseAdapter(this));
        this.addMouseMotionListener(new ModelPanelInside_this_mouseMotionAdapter(this));
        popupModelStandard.add(popupNewState);
        popupModelStandard.add(popupNewFlow);
        popupModelStandard.add(popupNewInter);
        popupModelStandard.add(popupNewConnection);
    }

    /**
     * Returns the size from checkSize instead of a layout-derived one, because with a null layout
     * nothing else would size this panel.
     */
    public Dimension getPreferredSize() {
        return(new Dimension(myWidth, myHeight));
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * Fills the whole panel white before the model draws, so without a model only the white area
     * shows.
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.white);
        g.fillRect(0,0,this.getWidth(),this.getHeight());
        if (model!=null)
            model.draw2D((Graphics2D)g,this);
    }

    /**
     * Creates the new fluxPanel
     */
    public FlowCreationPanel startFlowCreation(int x, int y) {
        // Adds the shared flow panel and sets its stop point one pixel right of and below the
        // start, so the two points differ from the first moment. Later drags move only the stop
        // point.
        add(fcp);
        fcp.setStartPoint(new Point2D.Double(x,y));
        fcp.setStopPoint(new Point2D.Double(x+1.0,y+1.0));
        fcp.setVisible(true);
        return(fcp);
    }

    /**
     * Moves the new fluxPanel
     */
    public void moveFlowCreation(int x, int y){
        fcp.setStopPoint(new Point2D.Double(x,y));
    }

    /**
     * Creates a new flux in this model.
     */
    public void stopFlowCreation(int x, int y){
        // The temporary panel is removed first, so that getComponentAt finds what lies under each
        // end rather than the flow panel itself. Each end may be a state panel or the empty
        // surface, which stands for the environment, but not both the surface. Any other component
        // rejects the flow with a message. A state end passes its id and snaps to the state's
        // centre, while a surface end passes a null id and the raw point. Example: press at
        // (10,10) on empty surface, release over a state centred at (210,90), giving a flow from
        // null at (10,10) to that state at (210,90).
        remove(fcp);
        Component sta = getComponentAt((int)fcp.getStartX(), (int)fcp.getStartY());
        Component sto = getComponentAt((int)fcp.getStopX(), (int)fcp.getStopY());
        if ((sta instanceof EStatePanel || sta instanceof ModelPanelInside) && (sto instanceof EStatePanel || sto instanceof ModelPanelInside)){
            if (sta instanceof ModelPanelInside && sto instanceof ModelPanelInside)
                Message.write("EIN FLUSS MUSS MIT MINDESTENS EINEM STATE VERBUNDEN SEIN");
            else {
                ModelElement sem = sta instanceof EStatePanel ? ((EStatePanel)sta).getModelElement() : null;
                ModelElement eem = sto instanceof EStatePanel ? ((EStatePanel)sto).getModelElement() : null;
                model.putNewFlow((sem==null ? null : sem.getId()),(eem==null ? null : eem.getId()),
                        new Point2D.Double(sem==null ? fcp.getStartX():sem.getCentreX(),sem==null ? fcp.getStartY():sem.getCentreY()),
                        new Point2D.Double(eem==null ? fcp.getStopX():eem.getCentreX(),eem==null ? fcp.getStopY():eem.getCentreY()));
            }
        }
        else
            Message.write("FLUSS NUR MIT STATE ODER UMWELT VERBINDEN!!!");
        repaint();
    }

    /**
     * Creates the new ConnPanel
     */
    public ConnectionCreationPanel startConnectionCreation() {
        // Adds the shared connection panel and returns it; this method sets none of its points.
        add(ccp);
        return(ccp);
    }

    /**
     * Creates a new connection in this model.
     */
    public void stopConnectionCreation(int x, int y){
        // Removed first so the hit tests below find what lies under the end points. getComponentAt
        // returns null outside the panel, and returns this surface where no child lies. In either
        // case nothing is created, because the if's body is empty. Otherwise both hits are cast to
        // ModelElementPanel to reach their elements.
        remove(ccp);
        int xS = (int)ccp.getStartX();
        int yS = (int)ccp.getStartY();
        int xA = (int)ccp.getStopX();
        int yA = (int)ccp.getStopY();
        Component sta = getComponentAt(xS,yS);
        Component sto = getComponentAt(xA,yA);
        if (sta instanceof ModelPanelInside || sto instanceof ModelPanelInside || sta==null || sto==null);
        else
            model.putNewConnection(((ModelElementPanel)sta).me,((ModelElementPanel)sto).me);
        repaint();
    }



    /**
     * With the mouse tool, a popup-trigger press opens the menu at the pointer and remembers that
     * point. A left press begins a selection. Holding Ctrl keeps existing marks so the new ones
     * add to them. Without Ctrl, the marks are cleared first. With the flow tool the press starts
     * a flow; other tools do nothing here.
     */
    void this_mousePressed(MouseEvent e) {
        switch(model.getTool()){
        case ModelPanel.TOOL_MOUSE:
            if (e.isPopupTrigger()) {
                mouseX = e.getX();
                mouseY = e.getY();
                popupModelStandard.show(this, mouseX, mouseY);
            }
            if (e.getButton() == MouseEvent.BUTTON1) {
                if ((e.getModifiers() & InputEvent.CTRL_MASK) == 0)
                    model.removeMarks();
                mouseX = e.getX();
                mouseY = e.getY();
                // The marker is hidden while it is re-added and reset to a 1x1 box at the press
                // point, then shown again.
                markerPanel.setVisible(false);
                add(markerPanel);
                markerPanel.setLocation(mouseX,mouseY);
                markerPanel.setSize(1,1);
                markerPanel.setVisible(true);
            }
            break;
        case ModelPanel.TOOL_FLOW:
            startFlowCreation(e.getX(), e.getY());
            break;
        }
    }

    /**
     * The marker spans from the press point to the pointer in any drag direction: its corner is
     * the smaller of each coordinate and its size the absolute difference. Example: press (50,40),
     * drag to (20,70), giving location (20,40) and size 30x30.
     */
    void this_mouseDragged(MouseEvent e) {
        switch(model.getTool()){
        case ModelPanel.TOOL_MOUSE:
            markerPanel.setLocation(mouseX < e.getX() ? mouseX : e.getX(), mouseY < e.getY() ? mouseY : e.getY());
            markerPanel.setSize(Math.abs(mouseX - e.getX()), Math.abs(mouseY - e.getY()));
            break;
        case ModelPanel.TOOL_FLOW:
            moveFlowCreation(e.getX(), e.getY());
            break;
        }
    }

    void this_mouseReleased(MouseEvent e) {
        // The popup trigger is checked on release as well as on press, because platforms differ on
        // which event carries it.
        if (e.isPopupTrigger()) {
            mouseX = e.getX();
            mouseY = e.getY();
            popupModelStandard.show(this, mouseX, mouseY);
        }
        switch(model.getTool()){
        case ModelPanel.TOOL_MOUSE:
            if (e.getButton() == MouseEvent.BUTTON1) {
                markerPanel.setVisible(false);
                // Removing the marker before getComponents keeps it out of the loop; its bounds
                // stay readable after removal. Each child whose bounds intersect the rectangle has
                // its model element marked.
                remove(markerPanel);
                Rectangle r = markerPanel.getBounds();
                Component[] cs = getComponents();
                for (int i=0;i<cs.length; i++)
                    if (r.intersects(cs[i].getBounds()))
                        ((ModelElementPanel)cs[i]).me.setMarked(true);
            }
            break;
        case ModelPanel.TOOL_FLOW:
            stopFlowCreation(e.getX(), e.getY());
            break;
        }
    }

    /**
     * Every click clears all marks first, whatever the tool. Then a left click with the
     * intermediate-value or state tool places a new element at the click point.
     */
    void this_mouseClicked(MouseEvent e) {
        model.removeMarks();
        switch(model.getTool()){
        case ModelPanel.TOOL_INTER:
            if (e.getButton() == MouseEvent.BUTTON1)
                model.putNewIntermediateValue(e.getX(),e.getY());
            break;
        case ModelPanel.TOOL_STATE:
            if (e.getButton() == MouseEvent.BUTTON1)
                model.putNewState(e.getX(),e.getY());
            break;
        }
    }

    void this_mouseEntered(MouseEvent e) {
        // The cursor is refreshed on entry, so a tool picked on the toolbar takes effect when the
        // pointer returns to the surface.
        setMyCursor();
        switch(model.getTool()){
        }
    }

    void this_mouseExited(MouseEvent e) {
        switch(model.getTool()){
        }
    }

    void this_mouseMoved(MouseEvent e) {
        switch(model.getTool()){
        }
    }

    void popupNewState_actionPerformed(ActionEvent e) {
        // Uses the point remembered when the popup opened, not a position from this event.
        model.putNewState(mouseX,mouseY);
    }

    void popupNewInter_actionPerformed(ActionEvent e) {
        model.putNewIntermediateValue(mouseX,mouseY);
    }

    // waehlt das Werkzeug wie der Knopf im Modellpanel
    void popupNewFlow_actionPerformed(ActionEvent e) {
        // doClick runs the toolbar handler, so the button highlight, ModelPanel's field and the
        // model's tool all change together.
        model.getModelPanel().flowButton.doClick();
    }

    void popupNewConnection_actionPerformed(ActionEvent e) {
        // Same route as the flow entry, selecting the connection tool.
        model.getModelPanel().connectionButton.doClick();
    }

    public void setMyCursor(){
        // When the tool has changed, this clears all marks, records the new tool and installs its
        // cursor. Example: elements marked with the mouse tool lose their marks once the state
        // tool is chosen and the pointer re-enters.
        if (model.getTool()!=lastTool) {
            model.removeMarks();
            Cursor c;
            lastTool=model.getTool();
            switch(lastTool){
            case ModelPanel.TOOL_MOUSE:
                c = cursorMouse;
                break;
            case ModelPanel.TOOL_INTER:
                c = cursorInter;
                break;
            case ModelPanel.TOOL_STATE:
                c = cursorState;
                break;
            case ModelPanel.TOOL_FLOW:
                c = cursorFlow;
                break;
            case ModelPanel.TOOL_CONNECTION:
                c = cursorConn;
                break;
            case ModelPanel.TOOL_RUBBER:
                c = cursorRubber;
                break;
            case ModelPanel.TOOL_MOVER:
                c = cursorMover;
                break;
            default:
                c = cursorMouse;
            }
            this.setCursor(c);
        }
    }

    public void checkSize(){
        // Takes the furthest right and bottom edges of all children, with 100 as the floor, then
        // adds a 50-pixel margin. After a call, the preferred size is at least 150x150. Example:
        // children reaching x=320 and y=80 give 370x150.
        int rx, ry, mx=100, my=100;
        Component[] cs = getComponents();
        for (int i = 0; i<cs.length; i++){
            rx = cs[i].getX()+cs[i].getWidth();
            ry = cs[i].getY()+cs[i].getHeight();
            if (rx>mx)
                mx = rx;
            if (ry>my)
                my = ry;
        }
        myWidth = mx+50;
        myHeight = my+50;
        // The parent lays out again and so picks up the new preferred size; this needs the panel
        // to be inside a container already.
        this.getParent().doLayout();
    }
}
