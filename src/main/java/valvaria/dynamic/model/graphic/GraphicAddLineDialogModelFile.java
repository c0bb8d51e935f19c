/*
 * Line-adding dialog with an extra first column of model folders taken from the graphic's model
 * file. show fills the folder list, preselects the first folder and calls modelSelectionChanged,
 * which loads that folder's simulations and the first simulation's elements. Clicking a folder
 * reloads those two lists through the same method. Hinzufügen adds one line for the selected pair
 * and reloads the property dialog's lists, and Fertig or closing the window recalculates the
 * graphic's coordinates and disposes.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class GraphicAddLineDialogModelFile extends JDialog {
    /**
     * Three 170-pixel columns at x 11, 193 and 375 end at 545, leaving a 15-pixel margin inside
     * this content width; show adds the window insets.
     */
    private static final int WIDTH=560;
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
     * Folders shown in the first column, replaced by each show call.
     */
    private ModelFolder[] mfs;
    private GraphicPropertyDialog gpd;
    JScrollPane jScrollPane3 = new JScrollPane();
    JLabel jLabel3 = new JLabel();
    JList listModels = new JList();

    /**
     * Folder whose simulations are currently listed; it is null when no folder is selected.
     */
    private ModelFolder actModelFolder;

    public GraphicAddLineDialogModelFile(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        }

        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public GraphicAddLineDialogModelFile() {
        this(null, "", false);
    }

    private void jbInit() throws Exception {
        panel1.setLayout(null);

        jScrollPane1.setBounds(new Rectangle(193, 26, 170, 160));
        jScrollPane2.setBounds(new Rectangle(375, 26, 170, 160));
        buttonFertig.setBounds(new Rectangle(128, 195, 130, 24));
        buttonFertig.setText("Fertig");
        buttonFertig.addActionListener(
                new GraphicAddLineDialogModelFile_buttonFertig_actionAdapter(this));
        buttonAdd.setText("Hinzufügen");
        buttonAdd.addActionListener(
                new GraphicAddLineDialogModelFile_buttonAdd_actionAdapter(this));
        buttonAdd.setBounds(new Rectangle(310, 195, 130, 24));
        jLabel1.setText("Simulationen");
        jLabel1.setBounds(new Rectangle(193, 7, 168, 19));
        jLabel2.setBounds(new Rectangle(375, 7, 168, 19));
        jLabel2.setText("Modellelemente");


        this.addWindowListener(new GraphicAddLineDialogModelFile_this_windowAdapter(this));
        jScrollPane3.setBounds(new Rectangle(11, 26, 170, 160));
        jLabel3.setBounds(new Rectangle(11, 7, 168, 19));
        jLabel3.setText("Modell");
        listModels.addMouseListener(new GraphicAddLineDialogModelFile_listModels_mouseAdapter(this));
        // With single selection, getSelectedValue in modelSelectionChanged names exactly the
        // folder that was clicked.
        listModels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.getContentPane().add(panel1);
        panel1.add(jLabel2, null);
        panel1.add(jScrollPane1, null);
        panel1.add(jScrollPane2, null);
        panel1.add(jLabel1, null);
        panel1.add(jScrollPane3, null);
        jScrollPane3.getViewport().add(listModels, null);
        panel1.add(buttonAdd, null);
        panel1.add(buttonFertig, null);
        panel1.add(jLabel3, null);
        jScrollPane2.getViewport().add(listElements, null);
        jScrollPane1.getViewport().add(listSims, null);
    }

    public void show(Graphic graphic, GraphicPropertyDialog gpd){
        this.graphic=graphic;
        this.gpd=gpd;
        // All folders of the graphic's model file are offered, so simulations from any of them can
        // be chosen.
        this.mfs=
        this.graphic.getModelFile().getAllModelFolders();
        this.listModels.setListData(mfs);
        if(mfs.length>0){
            this.listModels.setSelectedIndex(0);
        }
        // Called even with no folders; with no selected folder the lists stay as they are.
        modelSelectionChanged();
        this.setSize(WIDTH+getInsets().left+getInsets().right,
                     HEIGHT+getInsets().top+getInsets().bottom);

        Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((d.width-this.getWidth())/2,(d.height-this.getHeight())/2);

        super.show();


    }

    /**
     * Coordinates are recalculated once when the dialog is left, not after each added line.
     */
    void buttonFertig_actionPerformed(ActionEvent e) {
        graphic.recalculateCoordinates();
        this.dispose();

    }

    void this_windowClosing(WindowEvent e) {
        graphic.recalculateCoordinates();
        this.dispose();
    }

    void buttonAdd_actionPerformed(ActionEvent e) {
        // Both lists must hold entries. After a folder without simulations both lists are empty
        // and the button does nothing.
        if(listSims.getModel().getSize()>0&&
           listElements.getModel().getSize()>0){
            IDElement simID=((Simulation)listSims.getSelectedValue()).getId();
            IDElement elementID=(IDElement)listElements.getSelectedValue();
            if(simID!=null&&elementID!=null){
                graphic.addLine(simID, elementID);
                // Refreshes the property dialog so it lists the line just added.
                gpd.reloadLists();
            }

        }
    }

    /**
     * Loads the simulations of the selected folder and selects the first one and its first
     * element; with no simulations both lists are empty.
     */
    private void modelSelectionChanged(){
        // getSelectedValue returns null when the selection is empty, and the next line turns that
        // into an early return.
        actModelFolder=(ModelFolder)listModels.getSelectedValue();
        if(actModelFolder==null) return;
        sims=actModelFolder.getSimulationArray().getAll();
        listSims.setListData(sims);
        if(sims.length>0){
            listSims.setSelectedIndex(0);
            // Elements come only from the first simulation; changing the simulation selection does
            // not refill this list.
            listElements.setListData(sims[0].getIDListTimeless());
            if(listElements.getModel().getSize()>0){
                listElements.setSelectedIndex(0);
            }
        }else{
            // Clears the elements of the previous folder, so no element is offered without a
            // simulation.
            listElements.setListData(new Object[0]);
        }

    }

    /**
     * Runs on every click, even on a folder that is already selected. Each click reloads the lists
     * and resets both selections to their first entries.
     */
    void listModels_mouseClicked(MouseEvent e) {
        modelSelectionChanged();
    }
}
