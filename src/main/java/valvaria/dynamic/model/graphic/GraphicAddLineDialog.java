/*
 * Lets the user pick a simulation and one of its model elements, then adds a line for that pair to
 * a Graphic. show binds the graphic and the calling property dialog and fills the simulation list
 * from the graphic's model folder. It fills the element list from the first simulation and opens
 * the dialog centred on screen. Each Hinzufügen adds one line and reloads the property dialog's
 * lists, and Fertig or closing the window recalculates the graphic's coordinates and disposes.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GraphicAddLineDialog extends JDialog {
    /**
     * Content-area size, to which show adds the window insets. The two 170-pixel list columns at x
     * 11 and 193 end at 363, leaving a 13-pixel right margin.
     */
    private static final int WIDTH=376;
    private static final int HEIGHT=235;

    JPanel panel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    JButton buttonFertig = new JButton();
    JButton buttonAdd = new JButton();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JList listSims = new JList();
    JList listElements = new JList();

    private Graphic graphic;
    private Simulation[] sims;
    /**
     * Property dialog that opened this one; its lists are reloaded after each added line.
     */
    private GraphicPropertyDialog gpd;

    public GraphicAddLineDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        }

        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public GraphicAddLineDialog() {
        this(null, "", false);
    }

    private void jbInit() throws Exception {
        panel1.setLayout(null);

        jScrollPane1.setBounds(new Rectangle(11, 26, 170, 160));
        jScrollPane2.setBounds(new Rectangle(193, 26, 170, 160));
        buttonFertig.setBounds(new Rectangle(31, 195, 130, 24));
        buttonFertig.setText("Fertig");
        buttonFertig.addActionListener(new GraphicAddLineDialog_buttonFertig_actionAdapter(this));
        buttonAdd.setText("Hinzufügen");
        buttonAdd.addActionListener(new GraphicAddLineDialog_buttonAdd_actionAdapter(this));
        buttonAdd.setBounds(new Rectangle(213, 195, 130, 24));
        jLabel1.setText("Simulationen");
        jLabel1.setBounds(new Rectangle(11, 7, 168, 19));
        jLabel2.setBounds(new Rectangle(193, 7, 168, 19));
        jLabel2.setText("Modellelemente");
        this.addWindowListener(new GraphicAddLineDialog_this_windowAdapter(this));
        this.getContentPane().add(panel1);
        panel1.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(listSims, null);
        panel1.add(jScrollPane2, null);
        jScrollPane2.getViewport().add(listElements, null);
        panel1.add(buttonFertig, null);
        panel1.add(buttonAdd, null);
        panel1.add(jLabel1, null);
        panel1.add(jLabel2, null);
    }

    public void show(Graphic graphic, GraphicPropertyDialog gpd){
        this.graphic=graphic;
        this.gpd=gpd;
        this.sims=
        this.graphic.getModelFolder().getSimulationArray().getAll();
        this.listSims.setListData(sims);
        // With no simulations nothing is selected and the element list is left as it is.
        if(sims.length>0){
            this.listSims.setSelectedIndex(0);
            // The element list is filled only here, from the first simulation; selecting another
            // simulation does not refill it.
            this.listElements.setListData(sims[0].getIDListTimeless());
            // Preselecting the first entries lets Hinzufügen work without a click.
            if(listElements.getModel().getSize()>0){
                listElements.setSelectedIndex(0);
            }
        }

        this.setSize(WIDTH+getInsets().left+getInsets().right,
                     HEIGHT+getInsets().top+getInsets().bottom);

        Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((d.width-this.getWidth())/2,(d.height-this.getHeight())/2);

        super.show();


    }

    void buttonFertig_actionPerformed(ActionEvent e) {
        // Coordinates are recalculated once when the dialog is left, not after each added line.
        graphic.recalculateCoordinates();
        this.dispose();

    }

    void this_windowClosing(WindowEvent e) {
        graphic.recalculateCoordinates();
        this.dispose();
    }

    /**
     * The simulation cast is followed by getId without a null check on the selection.
     */
    void buttonAdd_actionPerformed(ActionEvent e) {
        // Both lists must hold entries. This method does not check whether the pair was added
        // before.
        if(listSims.getModel().getSize()>0&&
           listElements.getModel().getSize()>0){
            IDElement simID=((Simulation)listSims.getSelectedValue()).getId();
            IDElement elementID=(IDElement)listElements.getSelectedValue();
            if(simID!=null&&elementID!=null){
                graphic.addLine(simID, elementID);
                // Keeps the property dialog's lists in step with the line just added.
                gpd.reloadLists();
            }

        }
    }
}
