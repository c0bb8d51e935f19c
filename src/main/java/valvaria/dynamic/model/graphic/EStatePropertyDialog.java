/*
 * Edits the name and start value of one EState in a small fixed-layout dialog. The constructors
 * only build the widgets. show(EState) binds the state, fills the fields and opens the dialog
 * centred on screen. OK writes both values back, reports each outcome through Message, repaints
 * the model panel and closes, while Abbrechen closes without changes.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.EState;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EStatePropertyDialog extends JDialog {
    JPanel panelStateProperty = new JPanel();
    JLabel labelName = new JLabel();
    JTextField textName = new JTextField();
    JTextField textStartwert = new JTextField();
    JLabel labelStartwert = new JLabel();
    JButton buttonAbbrechen = new JButton();
    JButton buttonOK = new JButton();

    /**
     * Size of the content area, to which show adds the window insets. The right edge of the
     * widgets is at x 261 and the bottom of the buttons at y 153, so everything fits inside.
     */
    private static final int WIDTH=270;
    private static final int HEIGHT=170;

    /**
     * State bound by the last show call. The OK handler reads and writes it, so OK must not fire
     * before show has run.
     */
    private EState state;

    public EStatePropertyDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public EStatePropertyDialog() {
        this(null, "", false);
    }

    private void jbInit() throws Exception {
        // With a null layout every widget is placed only by its setBounds rectangle, so moving or
        // resizing one means editing its numbers.
        panelStateProperty.setLayout(null);
        labelName.setText("Name:");
        labelName.setBounds(new Rectangle(8, 5, 215, 22));
        textName.setBounds(new Rectangle(7, 27, 253, 27));
        textStartwert.setBounds(new Rectangle(7, 90, 253, 27));
        labelStartwert.setBounds(new Rectangle(8, 69, 215, 22));
        labelStartwert.setText("Startwert:");
        buttonAbbrechen.setBounds(new Rectangle(7, 126, 120, 27));
        buttonAbbrechen.setText("Abbrechen");
        buttonAbbrechen.addActionListener(
                new EStatePropertyDialog_buttonAbbrechen_actionAdapter(this));

        buttonOK.setText("OK");
        buttonOK.addActionListener(new EStatePropertyDialog_buttonOK_actionAdapter(this));
        buttonOK.setBounds(new Rectangle(141, 126, 120, 27));
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Forces modality whatever the constructor was given, so show blocks its caller until the
        // dialog is disposed.
        this.setModal(true);
        this.setResizable(false);
        this.getContentPane().add(panelStateProperty);
        panelStateProperty.add(textName, null);
        panelStateProperty.add(labelStartwert, null);
        panelStateProperty.add(textStartwert, null);
        panelStateProperty.add(buttonAbbrechen, null);
        panelStateProperty.add(labelName, null);
        panelStateProperty.add(buttonOK, null);
    }

    public void show (EState state){
        this.state=state;
        textName.setText(state.getId().getName());
        // A state without a set start value shows an empty field rather than a number.
        if(state.getValueSet()) {
            textStartwert.setText("" + state.getStartValue());
        }else{
            textStartwert.setText("");
        }
        this.setSize(WIDTH+getInsets().left+getInsets().right,
                     HEIGHT+getInsets().top+getInsets().bottom);

        Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
        // Centres on the screen: a 278-pixel-wide dialog on a 1920-pixel screen lands at x 821.
        this.setLocation((d.width-this.getWidth())/2,(d.height-this.getHeight())/2);

        super.show();
    }

    void buttonOK_actionPerformed(ActionEvent e){
        boolean close=true;
        // With an empty name field neither the name nor the start value is changed, but the dialog
        // still closes.
        if(textName.getText().length()>0){
            // A false result only produces a message; the start value below is processed either
            // way.
            if(state.getId().setName(textName.getText())){
                Message.write("Name geändert");
            }else{
                Message.write("Name konnte nicht geändert werden. "+
                "Wahrscheinlich ist der gewünschte Name bereits besetzt");
            }
            try{
                // An empty or non-numeric entry makes parseDouble throw, so setStartValue is
                // skipped and only a message is written.
                double d=Double.parseDouble(textStartwert.getText());
                state.setStartValue(d);
                Message.write("Startwert wurde geändert");
            }catch(Exception ex){
                Message.write("Startwert konnte nicht verändert werden. "+
                              "Bitte geben sie einen gültigen Wert ein");
            }

        }

        if(close){
            // Repaints so the model view shows the new name or start value.
            state.getModel().getModelPanelInside().repaint();
            this.dispose();
        }
    }

    void buttonAbbrechen_actionPerformed(ActionEvent e){
        this.dispose();

    }


}
