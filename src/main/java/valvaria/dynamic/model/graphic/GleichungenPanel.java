/*
 * Shows the text of a Gleichungen object in a read-only, word-wrapped area and can print it.
 * Showing the panel or clicking the text calls doValidation and then refresh, so setGleichungen
 * must come before either happens. When printing, the PrinterJob calls print once or more per
 * page, and a single TextPrinter does the layout once per job.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.Gleichungen;
import valvaria.dynamic.toolkit.TextPrinter;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class GleichungenPanel extends JPanel implements Printable{
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea gleichungenText = new JTextArea();

    private Gleichungen gleichungen;
    /**
     * False until print has built the TextPrinter for the current job; printContent resets it
     * before each job.
     */
    private boolean printCalculated=false;

    private TextPrinter tp;

    public GleichungenPanel() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        gleichungenText.setEditable(false);
        gleichungenText.setLineWrap(true);
        gleichungenText.setWrapStyleWord(true);
        gleichungenText.addMouseListener(new GleichungenPanel_gleichungenText_mouseAdapter(this));
        this.addComponentListener(new GleichungenPanel_this_componentAdapter(this));
        jScrollPane1.setBorder(null);
        this.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(gleichungenText, null);
        this.setName("Gleichungen");
    }

    public void setGleichungen(Gleichungen g){
        gleichungen=g;
    }

    public void printContent(){
        PrinterJob pJob=PrinterJob.getPrinterJob();
        pJob.setPrintable(this);
        if(pJob.printDialog()){
            try{
                // Resetting here makes a new job re-read the current text instead of reusing the
                // previous layout.
                printCalculated=false;
                pJob.print();
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }

    public int print(Graphics g, PageFormat pf, int pageIndex){
        // Only the first call of a job builds the TextPrinter, using that call's Graphics and
        // PageFormat. Later calls, including repeated calls for the same page, reuse it.
        if(!printCalculated){
            tp=new TextPrinter();
            tp.init(gleichungen.getText(), g, pf);
            printCalculated=true;
        }
        return tp.print(g,pf,pageIndex);

    }

    public void refresh(){
        // Before setGleichungen has been called, the area keeps its current text.
        if(gleichungen!=null){
            gleichungenText.setText(gleichungen.getText());
            gleichungenText.repaint();
        }
    }

    void this_componentShown(ComponentEvent e) {
        gleichungen.doValidation();
        refresh();

    }

    void gleichungenText_mouseClicked(MouseEvent e) {
        gleichungen.doValidation();
        refresh();

    }


}
