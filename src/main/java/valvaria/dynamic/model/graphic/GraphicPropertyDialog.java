/*
 * Edits one Graphic: its name, a table of display values (a rectangle plus X and Y step sizes,
 * held in tm) and its list of lines, with a properties table for the selected line. Name,
 * rectangle and steps are copied back only when OK is pressed. Adding or removing lines acts on
 * the graphic's line array at once, and the list is then rebuilt from it. Each listener is a small
 * adapter class that forwards to a package-private handler here.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.Line;
import valvaria.dynamic.table.DynasimStdTable;
import valvaria.dynamic.table.JTableM;
import valvaria.dynamic.table.TableModelGraphicProperties;

import java.awt.BorderLayout;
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
import javax.swing.JTextField;

public class GraphicPropertyDialog extends JDialog {
	private Graphic graphic;
	/**
	 * Filled from the graphic in the constructor and read back in buttonOK_actionPerformed;
	 * tableKO is built on it during field initialization, so it shows whatever tm holds.
	 */
	private TableModelGraphicProperties tm=new TableModelGraphicProperties();
	
    /**
     * Size of the content area only; show() adds the window insets. With the null layout,
     * buttonOK, the lowest and rightmost control, ends at x 443 and y 393, inside this area.
     */
    private final static int WIDTH=460;
    private final static int HEIGHT=400;
    JPanel panel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTableM tableKO = new JTableM(tm);
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JList listLines = new JList();
    JLabel jLabel3 = new JLabel();
    JScrollPane jScrollPane3 = new JScrollPane();
    DynasimStdTable tableLineProps = new DynasimStdTable();
    JButton buttonAdd = new JButton();
    JButton buttonRemove = new JButton();
    JButton buttonOK = new JButton();
    JTextField textName = new JTextField();
    JLabel jLabel4 = new JLabel();


    public GraphicPropertyDialog(Frame frame, String title, boolean modal, Graphic graphic) {
        super(frame, title, modal);
        this.graphic=graphic;
        tm.setValues(this.graphic.getRectValues(),graphic.getStepX(),graphic.getStepY());
        try {
            jbInit();
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Places every control by absolute bounds on a null-layout panel, then fills the name field
     * and the line list from graphic. With an empty line array nothing is selected and
     * tableLineProps keeps its initial model.
     */
    private void jbInit() throws Exception {
       buttonRemove.addActionListener(new GraphicPropertyDialog_buttonRemove_actionAdapter(this));
       textName.setText("NAME");
       textName.setBounds(new Rectangle(4, 17, 176, 21));
       jLabel4.setBounds(new Rectangle(4, 0, 165, 18));
       jLabel4.setText("Name");
       buttonAdd.addActionListener(new GraphicPropertyDialog_buttonAdd_actionAdapter(this));
       buttonOK.addActionListener(new GraphicPropertyDialog_buttonOK_actionAdapter(this));
       listLines.addMouseListener(new GraphicPropertyDialog_listLines_mouseAdapter(this));
       panel1.add(buttonOK, null);
       panel1.add(buttonRemove, null);
       panel1.add(jScrollPane2, null);
       panel1.add(jLabel2, null);
       panel1.add(buttonAdd, null);
       jScrollPane2.getViewport().add(listLines, null);
       panel1.setLayout(null);
       this.addWindowListener(new GraphicPropertyDialog_this_windowAdapter(this));
        jScrollPane1.setBounds(new Rectangle(5,54, 440, 128));
        jLabel1.setText("Darstellung");
        jLabel1.setBounds(new Rectangle(5, 35, 165, 20));
        jLabel2.setText("Angezeigte Werte");
        jLabel2.setBounds(new Rectangle(6, 189, 147, 20));
        jScrollPane2.setBounds(new Rectangle(6, 211, 189, 120));
        jLabel3.setBounds(new Rectangle(210, 188, 147, 20));
        jLabel3.setText("Eigenschaften");
        jScrollPane3.setBounds(new Rectangle(210, 210, 230, 121));
        buttonAdd.setBounds(new Rectangle(5, 337, 192, 27));
        buttonAdd.setText("Wert hinzufügen");
        buttonRemove.setText("Wert enfernen");
        buttonRemove.setBounds(new Rectangle(5, 366, 193, 27));
        buttonOK.setText("OK");
        buttonOK.setBounds(new Rectangle(325, 366, 118, 27));
        this.getContentPane().add(panel1, BorderLayout.CENTER);
        panel1.add(jLabel3, null);
        panel1.add(jScrollPane3, null);
        panel1.add(jLabel1, null);
        panel1.add(jScrollPane1, null);
        panel1.add(textName, null);
        panel1.add(jLabel4, null);
        jScrollPane1.getViewport().add(tableKO, null);
        jScrollPane3.getViewport().add(tableLineProps, null);
        textName.setText(graphic.getId().getName());
        Line[] lines=graphic.getLineArray().getAll();
        listLines.setListData(lines);
        if(lines.length>0){
            listLines.setSelectedIndex(0);
            tableLineProps.setModel(((Line)listLines.getSelectedValue()).getLineProperties());
        }
    }

    /**
     * Rebuilds the list from the graphic's current line array, selects the first entry and shows
     * that line's properties if a selection exists.
     */
    public void reloadLists(){
        listLines.setListData(graphic.getLineArray().getAll());
        listLines.setSelectedIndex(0);
        if(	listLines.getComponentCount()>0 &&
            listLines.getSelectedValue()!=null)
            tableLineProps.setModel(((Line)listLines.getSelectedValue()).getLineProperties());
    }
    
    void this_windowClosing(WindowEvent e) {
        this.dispose();
    }
    
	public void show(){
		// For example, with insets of 8, 8, 31 and 8 the size is 476 by 439, and on a 1920 by 1080
		// screen the location is (722, 320), because integer division drops the half pixel.
		this.setSize(WIDTH+this.getInsets().left+this.getInsets().right,HEIGHT+this.getInsets().top+this.getInsets().bottom);
    Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation((ScreenSize.width-getWidth())/2,(ScreenSize.height-getHeight())/2);
    super.show();
	}

    void buttonRemove_actionPerformed(ActionEvent e) {
        // The index is read before the list is replaced, so the same position is selected again:
        // removing entry 2 of 5 selects the line that moved into position 2. After removing the
        // last entry the index is past the end, and JList leaves nothing selected.
        int index=listLines.getSelectedIndex();
        Object ob=listLines.getSelectedValue();
        graphic.getLineArray().removeElement((Line)ob);
        listLines.setListData(graphic.getLineArray().getAll());
        listLines.setSelectedIndex(index);
    }

    void buttonAdd_actionPerformed(ActionEvent e) {
        // With no model file, a time diagram gets GraphicAddLineDialog and any other graphic gets
        // GraphicAddLinePhaseDialog. With a model file, GraphicAddLineDialogModelFile is used
        // whatever isTimeDiagram returns.
        if(graphic.getModelFile()==null)
            if(graphic.isTimeDiagram()) new GraphicAddLineDialog(graphic.getFrame(),"Linien hinzufügen",true).show(graphic,this);
            else new GraphicAddLinePhaseDialog(graphic.getFrame(),"Linien hinzufügen",true).show(graphic,this);
        else new GraphicAddLineDialogModelFile(graphic.getFrame(),"Linien hinzufügen",true).show(graphic,this);
    	// Runs after the chosen dialog's show returns, so the list picks up any lines it added to
    	// graphic.
    	reloadLists();
    }

    void buttonOK_actionPerformed(ActionEvent e) {
        // Closing the window disposes the dialog without copying the name, rectangle or steps;
        // only this handler writes them.
        tableKO.stopEditing();
        graphic.getId().setName(textName.getText());
        graphic.setRectValues(tm.getValueRect());
        graphic.setStepX(tm.getStepX());
        graphic.setStepY(tm.getStepY());
        this.dispose();
    }

    /**
     * Besides jbInit and reloadLists, only this handler points tableLineProps at the selected
     * line's properties.
     */
    void listLines_mouseClicked(MouseEvent e) {
        if(listLines.getSelectedValue()!=null)
            tableLineProps.setModel(((Line)listLines.getSelectedValue()).getLineProperties());
    }


    }
