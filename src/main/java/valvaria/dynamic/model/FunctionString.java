package valvaria.dynamic.model;

import valvaria.dynamic.formula.math.FConstant;
import valvaria.dynamic.formula.math.FOwnTable;
import valvaria.dynamic.formula.math.FUnparsable;
import valvaria.dynamic.formula.math.IFunction;
import valvaria.dynamic.formula.parser.Parser;
import valvaria.dynamic.message.MessageDialog;
import valvaria.dynamic.model.id.IDElement;
import valvaria.dynamic.model.id.IDHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class is the representation of the mathematical function, the user provided the system with.
 * <code>stringteile</code> holds the text between the names of connected elements, <code>ids</code> holds the
 * elements found in between, and <code>function</code> holds the tree like structure made by the parser from the
 * parser string, which looks like <code>(4 * $E4$ * $E6$) + 5 * $E9$</code>.
 */
public class FunctionString {

    private static final int INITIAL_SIZE = 3;

    private static final int INCREMENT = 3;

    private ModelElementFunction mef;

    private String[] stringteile;

    private IDElement[] ids;

    // the length of the arrays
    private int stringteile_len;

    // the next position where we can put a new element
    private int stringteile_pos;

    // the length of the arrays
    private int ids_len;

    // the next position where we can put a new element
    private int ids_pos;

    private boolean ownValues = false;

    // the function made in the parsertree
    private IFunction function;

    // the table of own values
    public double[][] vals;

    public double zeroVal;

    public FunctionString(ModelElementFunction m) {
        mef = m;
        stringteile_len = INITIAL_SIZE;
        stringteile_pos = 0;
        stringteile = new String[stringteile_len];
        // The first text part starts as an empty string, so stringteile always holds one more
        // entry than ids; getHumanString and getParserString depend on this.
        stringteile[stringteile_pos++] = "";
        ids_len = INITIAL_SIZE;
        ids_pos = 0;
        ids = new IDElement[ids_len];
    }

    public void setFunction(IFunction f) {
        function = f;
    }

    public IFunction getFunction() {
        return function;
    }

    public IDElement[] getIds() {
        IDElement[] newids = new IDElement[ids_pos];
        System.arraycopy(ids, 0, newids, 0, ids_pos);
        return newids;
    }

    public ModelElement getModelElement() {
        return mef;
    }

    private void resetArrays() {
        stringteile_len = INITIAL_SIZE;
        stringteile_pos = 0;
        stringteile = new String[stringteile_len];
        ids_len = INITIAL_SIZE;
        ids_pos = 0;
        ids = new IDElement[ids_len];
    }

    /**
     * Both arrays grow together even when only one is full, which keeps their lengths in step.
     */
    private void incrementArraySize() {
        stringteile_len = stringteile_len + INCREMENT;
        ids_len = ids_len + INCREMENT;
        String[] new_st = new String[stringteile_len];
        IDElement[] new_ids = new IDElement[ids_len];
        System.arraycopy(stringteile, 0, new_st, 0, stringteile_pos);
        System.arraycopy(ids, 0, new_ids, 0, ids_pos);
        stringteile = new_st;
        ids = new_ids;
    }

    private void addStringTeil(String part) {
        if (stringteile_pos >= stringteile_len)
            incrementArraySize();
        stringteile[stringteile_pos++] = part;
    }

    private void addIDTeil(IDElement id) {
        if (ids_pos >= ids_len)
            incrementArraySize();
        ids[ids_pos++] = id;
    }

    public boolean getOwnValues() {
        return ownValues;
    }

    public void setOwnValues(boolean ov) {
        ownValues = ov;
    }

    public void setOwnValues(double[][] o, double zero) {
        ownValues = true;
        vals = o;
        zeroVal = zero;
        FOwnTable ft;
        ft = new FOwnTable();
        FConstant fc;
        fc = new FConstant();
        fc.setValue(zero);
        ft.setModel(mef.getModel());
        ft.setOutValue(fc);
        ft.setValues(o);

        function = ft;
    }

    public double[][] getTheOwnValues() {
        return vals;
    }

    public double getTheZeroValue() {
        return zeroVal;
    }

    /**
     * @param s the function as entered by the user
     * @return false if the user wants to edit the function again, true otherwise
     */
    public boolean setFunctionString(String s, IDElement[] allConnectedElements) {
        // create backups to safe old ones
        IDElement[] old_ids = ids;
        String[] old_st = stringteile;
        int old_ids_pos = ids_pos;
        int old_ids_len = ids_len;
        int old_stringteile_pos = stringteile_pos;
        int old_stringteile_len = stringteile_len;
        IFunction old_function = function;
        boolean old_ownValues = ownValues;
        double[][] old_vals = vals;
        double old_zeroVal = zeroVal;
        // no own values
        ownValues = false;
        vals = null;
        zeroVal = 0;
        resetArrays();
        StringBuffer sb = new StringBuffer();
        // ersetze alle " durch '
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"')
                sb.append('\'');
            else
                sb.append(c);
        }
        s = sb.toString();

        // nameParse fills the arrays that resetArrays cleared; the old arrays are kept only
        // through the backups above.
        nameParse(s, allConnectedElements, 0);

        // jetzt wird geschaut, ob die Klammern stimmen
        // int klammernTiefe steht dann je nachdem:
        int klammernTiefe = 0;
        // -1: etliche Klammern zu viel
        // 0 : Klammern stimmen
        //> 0 : Klammern zu wenig
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '(')
                klammernTiefe++;
            if (c == ')')
                klammernTiefe--;
            // The check stops at the first point where more brackets are closed than opened, so a
            // later surplus of open brackets is not reported as well.
            if (klammernTiefe < 0) {
                //Abbruch weil etliche Klammern zu viel
                //Nachfragen ob man trotzdem weitermachen will
                MessageDialog questionDialog;
                questionDialog = new MessageDialog(getModelElement().getFrame(), "Warnung", true);
                questionDialog
                        .show(
                                "Sie haben mehr Klammern geschlossen als geöffnet.\nWas wollen Sie tun?\n",
                                "FUNKTION VERWERFEN", "FUNKTION NEU BEARBEITEN", "TROTZDEM ÜBERNEHMEN");
                switch (questionDialog.getAnswer()) {
                    case MessageDialog.ANSWER_CANCEL:
                    case MessageDialog.ANSWER_EDIT:
                        // verwerfen, neu bearbeiten: alten Zustand wiederherstellen; nur beim
                        // Neu-Bearbeiten bleibt der Dialog offen
                        ids = old_ids;
                        stringteile = old_st;
                        ids_pos = old_ids_pos;
                        ids_len = old_ids_len;
                        stringteile_pos = old_stringteile_pos;
                        stringteile_len = old_stringteile_len;
                        function = old_function;
                        ownValues = old_ownValues;
                        vals = old_vals;
                        zeroVal = old_zeroVal;
                        return questionDialog.getAnswer() == MessageDialog.ANSWER_CANCEL;
                    // Accepting anyway returns from inside the loop, so the later checks and the
                    // parse are skipped; validation parses the new text.
                    default:
                        function = null;
                        return true;
                }
            }
        }

        if (klammernTiefe > 0) {
            //Abbruch weil etliche Klammern fehlen
            //Nachfragen ob man trotzdem weitermachen will
            MessageDialog questionDialog;
            questionDialog = new MessageDialog(getModelElement().getFrame(), "Warnung", true);
            questionDialog.show("Sie haben mehr Klammern geöffnet als geschlossen.\nWas wollen Sie tun?\n",
                    "FUNKTION VERWERFEN", "FUNKTION NEU BEARBEITEN", "TROTZDEM ÜBERNEHMEN");
            switch (questionDialog.getAnswer()) {
                case MessageDialog.ANSWER_CANCEL:
                case MessageDialog.ANSWER_EDIT:
                    ids = old_ids;
                    stringteile = old_st;
                    ids_pos = old_ids_pos;
                    ids_len = old_ids_len;
                    stringteile_pos = old_stringteile_pos;
                    stringteile_len = old_stringteile_len;
                    function = old_function;
                    ownValues = old_ownValues;
                    vals = old_vals;
                    zeroVal = old_zeroVal;
                    return questionDialog.getAnswer() == MessageDialog.ANSWER_CANCEL;
                default:
                    function = null;
                    return true;
            }
        }

        //Wenn wird geschaut, ob alle verknüpften Elemente in der Funktion auftauchen
        boolean alleDa = true;
        // Checks every connected element appears in the function, then the reverse; ids are
        // compared by reference.
        for (int i = 0; i < allConnectedElements.length && alleDa; i++) {
            alleDa = false;
            for (int j = 0; j < ids_pos; j++) {
                if (ids[j] == allConnectedElements[i])
                    alleDa = true;
            }
        }
        if (alleDa) {
            // and the other way round: every element in the function has to be connected
            for (int i = 0; i < ids_pos && alleDa; i++) {
                alleDa = false;
                for (int j = 0; j < allConnectedElements.length; j++) {
                    if (ids[i] == allConnectedElements[j])
                        alleDa = true;
                }
            }
        }
        if (!alleDa) {
            //Abbruch weil nicht alle verknüpften Elemente da sind
            //Nachfragen ob man trotzdem weitermachen will
            MessageDialog questionDialog;
            questionDialog = new MessageDialog(getModelElement().getFrame(), "Warnung", true);
            questionDialog
                    .show(
                            "In Ihrer Funktion haben Sie nicht alle verknüpften Elemente berücksichtigt.\nWas wollen Sie tun?\n",
                            "FUNKTION VERWERFEN", "FUNKTION NEU BEARBEITEN", "TROTZDEM ÜBERNEHMEN");
            switch (questionDialog.getAnswer()) {
                case MessageDialog.ANSWER_CANCEL:
                case MessageDialog.ANSWER_EDIT:
                    ids = old_ids;
                    stringteile = old_st;
                    ids_pos = old_ids_pos;
                    ids_len = old_ids_len;
                    stringteile_pos = old_stringteile_pos;
                    stringteile_len = old_stringteile_len;
                    function = old_function;
                    ownValues = old_ownValues;
                    vals = old_vals;
                    zeroVal = old_zeroVal;
                    return questionDialog.getAnswer() == MessageDialog.ANSWER_CANCEL;
                default:
                    // nichts tun
                    return true;
            }
        }

        // das was geht wurde alles gemacht und jetzt akzeptieren wir es
        // also folgt das parsen
        // by default we have the standard parser!
        Parser.getStandardParser().parse(this);

        // danach Abfrage ob geparsed
        if (function instanceof FUnparsable) {
            mef.setValid(false);
            MessageDialog questionDialog;
            questionDialog = new MessageDialog(getModelElement().getFrame(), "Warnung", true);
            questionDialog
                    .show(
                            "Der Parser konnte Ihre Funktion nicht auswerten.\nBitte beachten Sie unten die Meldungen, um den Grund dafür zu erfahren.\nWas wollen Sie tun?",
                            "FUNKTION VERWERFEN", "FUNKTION NEU BEARBEITEN", "TROTZDEM ÜBERNEHMEN");
            switch (questionDialog.getAnswer()) {
                case MessageDialog.ANSWER_CANCEL:
                case MessageDialog.ANSWER_EDIT:
                    ids = old_ids;
                    stringteile = old_st;
                    ids_pos = old_ids_pos;
                    ids_len = old_ids_len;
                    stringteile_pos = old_stringteile_pos;
                    stringteile_len = old_stringteile_len;
                    function = old_function;
                    ownValues = old_ownValues;
                    vals = old_vals;
                    zeroVal = old_zeroVal;
                    return questionDialog.getAnswer() == MessageDialog.ANSWER_CANCEL;
                default:
                    // nichts tun
                    return true;
            }
        }

        return true;
    }

    private int nameIndex(String s, String search, int i) {
        int index = s.indexOf(search, i);
        if (index >= 0) {
            // so we need to check, if the search-term was really found as a complete name!
            if (index > 0) // there is an name-element on the left
            {
                char c = s.charAt(index - 1);
                if (Character.isLetter(c) || Character.isDigit(c) || c == '_') // everything which can be part of a name!
                    // try next index
                    return nameIndex(s, search, index + 1);
            }

            // if the name does not end the string, test if the following letters may belong to a longer name
            if (index + search.length() < s.length()) {
                char c = s.charAt(index + search.length());
                if (Character.isLetter(c) || Character.isDigit(c) || c == '_') // everything which can be part of a name!
                    // try next index
                    return nameIndex(s, search, index + 1);
            }
        }
        // Returns the first place where search stands as a whole name, meaning no letter, digit or
        // underscore on either side, or -1. For "ab+b" with search "b" the hit at 1 is skipped and
        // 3 is returned.
        return index;
    }

    private void nameParse(String s, IDElement[] allConnectedElements, int startingIndex) {
        int j = -1;
        int i;
        for (i = startingIndex; j == -1 && i < allConnectedElements.length; i++) {
            j = nameIndex(s, allConnectedElements[i].getName(), 0);
        }

        if (j > -1) {
            i--;
            // Splits the text around the first connected name found: names that come earlier in
            // the array were not found anywhere, so the left part only searches from i+1 on. The
            // right part searches again from i, because the same name may occur once more.
            nameParse(s.substring(0, j), allConnectedElements, i + 1);
            addIDTeil(allConnectedElements[i]);
            nameParse(s.substring(j + allConnectedElements[i].getName().length()), allConnectedElements, i);
        } else {
            // es gab keine namen wie es scheint
            addStringTeil(s);
        }
    }

    /**
     * returns a human readable form of the stored functionstring. it looks like that: <code>a + ( b - c)</code>, or
     * "Eigene Werte" if the values were provided by the user
     */
    public String getHumanString() {
        if (!ownValues) {
            StringBuffer sb = new StringBuffer();
            // Text parts and names alternate: text 0, name 0, text 1, and so on; ids[i-1] comes
            // before stringteile[i].
            sb.append(stringteile[0]);
            for (int i = 1; i < stringteile_pos; i++) {
                sb.append(ids[i - 1].getName());
                sb.append(stringteile[i]);
            }
            return sb.toString();
        } else
            return "Eigene Werte";
    }

    /**
     * returns us a Parser-knowing string of the stored function. it looks like this: <code>a + ( $E500$ - c)</code>
     */
    public String getParserString() {
        StringBuffer sb = new StringBuffer();
        sb.append(stringteile[0]);
        for (int i = 1; i < stringteile_pos; i++) {
            // Each element is written as $E<id>$, so ids 4 and 9 give "a*$E4$+$E9$".
            sb.append("$E");
            sb.append(ids[i - 1].getId());
            sb.append("$");
            sb.append(stringteile[i]);
        }
        return sb.toString();
    }

    /**
     * this does two things:
     * <li> it tests if the ids and the modelelements connected have something to do with each other
     * <li> it tests if the parser was able to make something of the given functionstring
     */
    public void doValidation() {
        EConnection[] tos = mef.getModel().getConnectionArray().getAllTo(mef.getId());
        if (!ownValues) {
            if (stringteile_pos == 1 && stringteile[0].length() == 0) // no string was given
                mef.setValid(false);
            else {
                // ids should be available between stored connection starts
                for (int i = 0; i < ids_pos; i++) {
                    boolean found = false;
                    for (int j = 0; j < tos.length && !found; j++) {
                        if (ids[i] == tos[j].getFrom())
                            found = true;
                    }
                    if (!found)
                        mef.setValid(false);
                }
                // and all connection starts should be found at ids
                for (int i = 0; i < tos.length; i++) {
                    boolean found = false;
                    for (int j = 0; j < ids_pos && !found; j++) {
                        if (ids[j] == tos[i].getFrom())
                            found = true;
                    }
                    if (!found)
                        mef.setValid(false);
                }
            }

            // if everything is still ok, the tree may be still invalid
            if (mef.isValid()) {
                // If the tree has not been built yet, for example after load, it is parsed here.
                if (function == null)
                    // produce the tree if not done already
                    Parser.getStandardParser().parse(this);
                // check again for validity
                if (function instanceof FUnparsable)
                    mef.setValid(false);
            } else {
                // if it reached this else branch, we have not a valid function and we null the tree mem
                function = null;
            }
        } else // ownValues
        {
            // there should be no incoming connections!
            if (tos.length > 0)
                mef.setValid(false);
            // there should be more than one entry in this array
            if (vals == null || vals.length < 2)
                mef.setValid(false);
        }
    }

    public void save(DataOutputStream out) throws IOException {
        out.writeBoolean(ownValues);
        if (!ownValues) {
            out.writeInt(stringteile_pos);
            // The writes are UTF-16 chars wrapped in '"' markers; load reads up to the next '"'.
            // setFunctionString turns user '"' into '\'' so that no text part holds the marker.
            for (int i = 0; i < stringteile_pos - 1; i++) {
                // put the " because of label-stuff
                out.writeChars("\"");
                // 1 : the stringpart
                out.writeChars(stringteile[i]);
                // put the " because of label-stuff
                out.writeChars("\"");
                // 2 : the id-number
                out.writeInt(ids[i].getId());
            }
            // yet, we got just one last stringteile-thing
            // put the " because of label-stuff
            out.writeChars("\"");
            out.writeChars(stringteile[stringteile_pos - 1]);
            // put the " because of label-stuff
            out.writeChars("\"");
        } else {
            // save own values
            out.writeInt(vals.length);
            for (int i = 0; i < vals.length; i++) {
                out.writeDouble(vals[i][0]);
                out.writeDouble(vals[i][1]);
            }
            out.writeDouble(zeroVal);
        }
    }

    public void load(DataInputStream stream) throws IOException {
        ownValues = stream.readBoolean();
        if (!ownValues) {

            // 1: the number of stringteile pieces
            stringteile_pos = stream.readInt();
            // The arrays are sized exactly, so the next add grows them through incrementArraySize.
            stringteile_len = stringteile_pos;
            // and also the number of ids
            ids_pos = stringteile_pos - 1;
            ids_len = stringteile_len;
            stringteile = new String[stringteile_len];
            ids = new IDElement[ids_len];

            StringBuffer sb;
            sb = new StringBuffer();
            for (int i = 0; i < stringteile_pos - 1; i++) {
                // 1: stringstuff
                // read the " because of labels
                stream.readChar();
                char gelesen;
                sb.setLength(0); // resets it 
                while ((gelesen = stream.readChar()) != '"') {
                    sb.append(gelesen);
                }

                stringteile[i] = sb.toString();
                // 2: and also loading and dereferencing of the idelement
                IDHandler handler = mef.getModel().getModelFolder().getIdHandler();
                int id = stream.readInt();
                ids[i] = handler.getIdElement(id);
                // a deleted element is not saved: it is shown as a marker, as after kill()
                if (ids[i] == null)
                    ids[i] = new IDElement(handler, id, "??????", null);
            }

            // and read the last string thing
            // read the " because of labels
            stream.readChar();
            char gelesen;
            sb.setLength(0); // resets it 
            while ((gelesen = stream.readChar()) != '"') {
                sb.append(gelesen);
            }
            stringteile[stringteile_pos - 1] = sb.toString();
        } else {
            // load own values
            int len = stream.readInt();
            vals = new double[len][2];
            for (int i = 0; i < len; i++) {
                vals[i][0] = stream.readDouble();
                vals[i][1] = stream.readDouble();
            }
            zeroVal = stream.readDouble();
            // Rebuilds the FOwnTable function from the table that was read; it reassigns vals and
            // zeroVal to the same values.
            setOwnValues(vals, zeroVal);
        }
    }

}
