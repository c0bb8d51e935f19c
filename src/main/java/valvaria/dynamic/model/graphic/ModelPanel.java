/*
 * Builds the editor frame for a model: a fixed vertical toolbar of seven 24x24 icon buttons on the
 * west, and a scroll pane in the center that shows the drawing surface supplied by the Model. Each
 * button reaches its handler through its own adapter object. The handler resets every button to
 * the passive color, stores the matching tool code, passes it to the Model with setTool and
 * highlights its own button in the active color. setModel must be called before any button is
 * pressed or copy or print is used, because those methods call the stored model directly.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.constants.Languages;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.toolkit.IconGetter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class ModelPanel extends JPanel {

    /**
     * Tool codes passed to Model.setTool and compared in ModelPanelInside's switch statements, so
     * each value must stay distinct; ModelPanelInside picks the default cursor for any code
     * outside this set.
     */
    public static final int TOOL_MOUSE = 0;
    public static final int TOOL_INTER = 1;
    public static final int TOOL_CONNECTION = 2;
    public static final int TOOL_STATE = 3;
    public static final int TOOL_FLOW = 4;
    public static final int TOOL_RUBBER = 5;
    public static final int TOOL_MOVER = 6;

    /**
     * Background of the button whose tool is current; every other button gets colorPassive through
     * resetButton.
     */
    public static final Color colorActive = Color.white;
    public static final Color colorPassive = new Color( 236, 233, 216 );

    private Model model;
    /**
     * Starts as TOOL_MOUSE to match the mouse button that jbInit highlights, but it is only passed
     * to the model once a button is pressed.
     */
    private int tool=TOOL_MOUSE;

    BorderLayout borderLayout1 = new BorderLayout();
    JToolBar jToolBar1 = new JToolBar();
    /**
     * Package-private, so ModelPanelInside can reach flowButton and connectionButton through
     * model.getModelPanel() and click them from its popup menu.
     */
    JButton flowButton = new JButton();
    JButton stateButton = new JButton();
    JButton mouseButton = new JButton();
    JScrollPane jScrollPane1 = new JScrollPane();
    ModelPanelInside mpi;
    JButton interButton = new JButton();
    JButton connectionButton = new JButton();
    JButton rubberButton = new JButton();
    JButton moveButton = new JButton();

    /**
     * Field initializers run before the constructor body, so IconGetter has loaded every icon
     * before jbInit assigns them to the buttons.
     */
    Icon mouseIcon = IconGetter.getIcon("/valvaria/dynamic/images/mouseicon.gif" );
    Icon stateIcon = IconGetter.getIcon("/valvaria/dynamic/images/stateicon.gif" );
    Icon flowIcon = IconGetter.getIcon("/valvaria/dynamic/images/flowicon.gif" );
    Icon connectIcon = IconGetter.getIcon("/valvaria/dynamic/images/connecticon.gif" );
    Icon moverIcon = IconGetter.getIcon("/valvaria/dynamic/images/movericon.gif" );
    Icon rubberIcon = IconGetter.getIcon("/valvaria/dynamic/images/rubbericon.gif" );
    Icon interIcon = IconGetter.getIcon("/valvaria/dynamic/images/intericon.gif" );

    /**
     * An exception while building the components is printed and swallowed, so construction still
     * returns a panel.
     */
    public ModelPanel() {
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button gets the same fixed 24x24 minimum, maximum and preferred size with 2-pixel
     * margins, plus an adapter that forwards its action to the matching handler. The buttons are
     * set up in a different order from the one in which they are added to the toolbar.
     */
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        flowButton.setMaximumSize(new Dimension(24, 24));
        flowButton.setMinimumSize(new Dimension(24, 24));
        flowButton.setPreferredSize(new Dimension(24, 24));
        flowButton.setMargin(new Insets(2, 2, 2, 2));
        flowButton.setText("");
        flowButton.addActionListener(new ModelPanel_flowButton_actionAdapter(this));
        stateButton.setMaximumSize(new Dimension(24, 24));
        stateButton.setMinimumSize(new Dimension(24, 24));
        stateButton.setPreferredSize(new Dimension(24, 24));
        stateButton.setMargin(new Insets(2, 2, 2, 2));
        stateButton.setText("");
        stateButton.addActionListener(new ModelPanel_stateButton_actionAdapter(this));
        mouseButton.setMaximumSize(new Dimension(24, 24));
        mouseButton.setMinimumSize(new Dimension(24, 24));
        mouseButton.setPreferredSize(new Dimension(24, 24));
        mouseButton.setMargin(new Insets(2, 2, 2, 2));
        mouseButton.setText("");
        mouseButton.addActionListener(new ModelPanel_mouseButton_actionAdapter(this));
        // Vertical, borderless and not floatable, so the toolbar stays on the panel's west edge.
        jToolBar1.setOrientation(JToolBar.VERTICAL);
        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        connectionButton.setMaximumSize(new Dimension(24, 24));
        connectionButton.setMinimumSize(new Dimension(24, 24));
        connectionButton.setPreferredSize(new Dimension(24, 24));
        connectionButton.setMargin(new Insets(2, 2, 2, 2));
        connectionButton.setText("");
        connectionButton.addActionListener(new ModelPanel_connectionButton_actionAdapter(this));
        interButton.setMaximumSize(new Dimension(24, 24));
        interButton.setMinimumSize(new Dimension(24, 24));
        interButton.setPreferredSize(new Dimension(24, 24));
        interButton.setMargin(new Insets(2, 2, 2, 2));
        interButton.setText("");
        interButton.addActionListener(new ModelPanel_interButton_actionAdapter(this));
        rubberButton.setMaximumSize(new Dimension(24, 24));
        rubberButton.setMinimumSize(new Dimension(24, 24));
        rubberButton.setPreferredSize(new Dimension(24, 24));
        rubberButton.setMargin(new Insets(2, 2, 2, 2));
        rubberButton.setText("");
        rubberButton.addActionListener(new ModelPanel_rubberButton_actionAdapter(this));
        moveButton.setMaximumSize(new Dimension(24, 24));
        moveButton.setMinimumSize(new Dimension(24, 24));
        moveButton.setPreferredSize(new Dimension(24, 24));
        moveButton.setMargin(new Insets(2, 2, 2, 2));
        moveButton.setText("");
        moveButton.addActionListener(new ModelPanel_moveButton_actionAdapter(this));
        this.setBorder(null);
        jScrollPane1.setBorder(null);
        // The order of these adds sets the top-to-bottom order of the buttons: mouse, state, flow,
        // intermediate value, connection, rubber, mover.
        jToolBar1.add(mouseButton, null);
        jToolBar1.add(stateButton, null);
        jToolBar1.add(flowButton, null);
        jToolBar1.add(interButton, null);
        jToolBar1.add(connectionButton, null);
        jToolBar1.add(rubberButton, null);
        jToolBar1.add(moveButton, null);
        // The scroll pane fills the center, and its viewport receives the model's drawing surface
        // in setModel.
        this.add(jScrollPane1, BorderLayout.CENTER);
        this.add(jToolBar1, BorderLayout.WEST);
        mouseButton.setIcon(mouseIcon);
        flowButton.setIcon(flowIcon);
        connectionButton.setIcon(connectIcon);
        interButton.setIcon(interIcon);
        moveButton.setIcon(moverIcon);
        rubberButton.setIcon(rubberIcon);
        stateButton.setIcon(stateIcon);
        // The buttons carry icons and no text, so these tooltips from Languages are their only
        // label.
        mouseButton.setToolTipText(Languages.getText(Languages.TXT_MOUSE));
        flowButton.setToolTipText(Languages.getText(Languages.TXT_FLOW));
        connectionButton.setToolTipText(Languages.getText(Languages.TXT_CONNECTION));
        interButton.setToolTipText(Languages.getText(Languages.TXT_INTERMEDIATEVALUE));
        moveButton.setToolTipText(Languages.getText(Languages.TXT_MOVER));
        rubberButton.setToolTipText(Languages.getText(Languages.TXT_RUBBER));
        stateButton.setToolTipText(Languages.getText(Languages.TXT_STATE));
        // Paints all seven buttons passive, then the next line highlights the mouse button to
        // match the starting tool.
        resetButton();
        mouseButton.setBackground(colorActive);
    }

    /**
     * Returns the model.
     * @return Model
     */
    public Model getModel() {
        return model;
    }

    /**
     * Sets the model.
     * @param model The model to set
     */
    public void setModel(Model model) {
        // Puts the model's ModelPanelInside into the scroll pane's viewport, which replaces the
        // current view, so the drawing appears and scrolls. A null model is stored, but the
        // viewport is left unchanged.
        this.model = model;
        if( model!=null )
            jScrollPane1.getViewport().add(model.getModelPanelInside());
    }

    /**
     * Overrides Component.getName to return a fixed string rather than any name set on the
     * component.
     */
    public String getName(){
        return ("Modell");
    }

    /**
     * Copy and print are passed on to the model, so setModel must have supplied one first.
     */
    public void copyContent() {
        model.copyContent();
    }

    public void printContent() {
        model.printContent();
    }

    /**
     * Every tool handler calls this before highlighting its own button, so only the current tool's
     * button shows colorActive.
     */
    private void resetButton() {
        mouseButton.setBackground(colorPassive);
        flowButton.setBackground(colorPassive);
        connectionButton.setBackground(colorPassive);
        stateButton.setBackground(colorPassive);
        interButton.setBackground(colorPassive);
        rubberButton.setBackground(colorPassive);
        moveButton.setBackground(colorPassive);
    }

    /**
     * All tool handlers share these steps: reset the buttons, store the tool code, hand it to the
     * model and highlight this button. ModelPanelInside reads the tool from model.getTool, not
     * from this panel's field.
     */
    void mouseButton_actionPerformed(ActionEvent e) {
        resetButton();
        tool=TOOL_MOUSE;
        model.setTool(tool);
        mouseButton.setBackground(colorActive);
    }

    /**
     * With the state tool, a left click on the drawing surface places a new state at the click
     * point.
     */
    void stateButton_actionPerformed(ActionEvent e) {
        resetButton();
        tool=TOOL_STATE;
        model.setTool(tool);
        stateButton.setBackground(colorActive);
    }

    /**
     * Also run when the drawing surface's popup entry for a new flow calls doClick on this button;
     * with this tool, press, drag and release on the surface create a flow.
     */
    void flowButton_actionPerformed(ActionEvent e) {
        resetButton();
        tool=TOOL_FLOW;
        model.setTool(tool);
        flowButton.setBackground(colorActive);
    }

    /**
     * With this tool, a left click on the drawing surface places a new intermediate value.
     */
    void interButton_actionPerformed(ActionEvent e) {
        resetButton();
        tool=TOOL_INTER;
        model.setTool(tool);
        interButton.setBackground(colorActive);
    }

    /**
     * Also reached from the drawing surface's popup menu through doClick, so the highlight and the
     * model's tool change together.
     */
    void connectionButton_actionPerformed(ActionEvent e) {
        resetButton();
        tool=TOOL_CONNECTION;
        model.setTool(tool);
        connectionButton.setBackground(colorActive);
    }

    /**
     * ModelPanelInside uses the rubber and mover tools only to choose its cursor.
     */
    void rubberButton_actionPerformed(ActionEvent e) {
        resetButton();
        tool=TOOL_RUBBER;
        model.setTool(tool);
        rubberButton.setBackground(colorActive);
    }

    void moveButton_actionPerformed(ActionEvent e) {
        resetButton();
        tool=TOOL_MOVER;
        model.setTool(tool);
        moveButton.setBackground(colorActive);
    }
}
