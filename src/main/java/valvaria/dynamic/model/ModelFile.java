/*
 * Root of a document and a Swing list model. It holds the model folders, a graphic array, a report
 * (Bericht) array and a file-level ID handler. The list view flattens these parts into three
 * sections, each a title row followed by its entries, so getSize is the sum of the three lengths
 * plus 3. The constructor starts with one model folder. load reads the stream in the same order
 * save writes it: IDs, folders, graphics, reports. Each add or remove fires contentsChanged over
 * the full range, because entries after the changed section shift their indices.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.model.array.BerichtArray;
import valvaria.dynamic.model.array.GraphicArray;
import valvaria.dynamic.model.array.ModelFolderArray;
import valvaria.dynamic.model.id.IDElement;
import valvaria.dynamic.model.id.IDHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.AbstractListModel;
import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
* Diese Klasse ist das Klassen-Gegenstück zum Aufbau
* der Datei
* Öffnen besteht als erstes im Auslesen des DataStreams, der erst jetzt an die Klasse übergeben wird (nicht im Konstruktor!)
* Danach ist alles initialisiert
*/
public class ModelFile extends AbstractListModel {

	private JFrame frame;
	/**
	 * Created with a null owner, unlike the per-folder handlers, which ModelFolder creates with
	 * itself. It already exists before the constructor body runs, which the first ModelFolder
	 * needs for its own ID.
	 */
	private IDHandler idHandler = new IDHandler( null);
	private ModelFolderArray mfArr = new ModelFolderArray( this);
	private GraphicArray grArr;
	private BerichtArray beArr;

	public static final String TITEL_MODELLE = "Modelle:";
	public static final String TITEL_DIAGRAMME = "Zeitdiagramme:";
	public static final String TITEL_BERICHTE = "Berichte:";

	public ModelFile() {
		// The first folder is added before grArr and beArr exist, so nothing reached from the
		// ModelFolder constructor may touch them.
		mfArr.addElement( new ModelFolder( this));	

		grArr = new GraphicArray( this);

		beArr = new BerichtArray( this);
	}

	// für den TreeView
	public DefaultTreeModel getTreeModel() {

		// The tree has root "Datei", then one subtree per folder, then a "Grafiken" node with one
		// entry per graphic; reports are not included.
		DefaultMutableTreeNode mainNode = new DefaultMutableTreeNode( "Datei");

		for ( int i=0; i < mfArr.length(); i++) {
			mfArr.getElement( i).writeNodes( mainNode);
		}

		DefaultMutableTreeNode grNode = new DefaultMutableTreeNode( "Grafiken");
		for ( int i=0; i < grArr.length(); i++) {
			grArr.getElement( i).writeNodes( grNode);
		}

		mainNode.add( grNode);

		return new DefaultTreeModel( mainNode);
	}

	public void setFrame( JFrame v) {
		frame = v;
	}
	public JFrame getFrame() {
		return frame;
	}
	
	// Array-Getter
	public ModelFolder[] getAllModelFolders() {
		return mfArr.getAll();
	}
	// addElement
	public void addModelFolder( ModelFolder mf) {
		mfArr.addElement( mf);
		fireContentsChanged( this, 0, getSize()-1);
	}
	// zählt die ModelFolders
	public int countModelFolders() {
		return mfArr.length();
	}
	// removeElement
	public void removeModelFolder( ModelFolder mf) {
		mfArr.removeElement( mf);
		// Diagrams at file level that plotted this folder lose those lines as well.
		removeLines( mf.getId());
		fireContentsChanged( this, 0, getSize()-1);
	}
	// entfernt in den Diagrammen der Mappe die Linien, die id darstellen
	public void removeLines( IDElement id) {
		grArr.removeLines( id);
	}
	// addElement
	public void addBericht( Bericht mf) {
		beArr.addElement( mf);
		fireContentsChanged( this, 0, getSize()-1);
	}
	// removeElement
	public void removeBericht( Bericht mf) {
		beArr.removeElement( mf);
		fireContentsChanged( this, 0, getSize()-1);
	}
	// addElement
	public void addGraphic( Graphic v) {
		grArr.addElement( v);
		fireContentsChanged( this, 0, getSize()-1);
	}
	// removeElement
	public void removeGraphic( Graphic v) {
		grArr.removeElement( v);
		fireContentsChanged( this, 0, getSize()-1);
	}
	
	// ListModel Methoden:
	public void fireChange() {
		fireContentsChanged( this, 0, getSize()-1);
	}
	/**
	 * An out-of-range index falls back to element 0. For example, index 5 with 2 folders returns
	 * folder 0. getGraphic and getBericht behave the same way.
	 */
	public ModelFolder getModelFolder( int index) {
		if ( index >= 0 && index < mfArr.length()) {
			return mfArr.getElement( index);
		} else {
			return mfArr.getElement( 0);
		}
	}
	public Graphic getGraphic( int index) {
		if ( index >= 0 && index < grArr.length()) {
			return grArr.getElement( index);
		} else {
			return grArr.getElement( 0);
		}
	}
	public Bericht getBericht( int index) {
		if ( index >= 0 && index < beArr.length()) {
			return beArr.getElement( index);
		} else {
			return beArr.getElement( 0);
		}
	}
	/**
	 * Traced with 2 folders, 1 graphic and 1 report (size 7): 0 gives "Modelle:", 1 and 2 give the
	 * folders, 3 gives "Zeitdiagramme:", 4 gives graphic 4-2-2=0, 5 gives "Berichte:", and 6 gives
	 * report 6-2-1-3=0. Any other index gives null.
	 */
	public Object getElementAt( int arrIndex) {
		if ( arrIndex == 0) {
			return TITEL_MODELLE;
		} else if ( arrIndex > 0 && arrIndex < mfArr.length()+1) {
			return mfArr.getElement( arrIndex-1);
		} else if ( arrIndex == mfArr.length()+1) {
			return TITEL_DIAGRAMME;
		} else if ( arrIndex > mfArr.length()+1 && arrIndex < mfArr.length()+grArr.length()+2) {
			return grArr.getElement( arrIndex - mfArr.length()-2);
		} else if ( arrIndex == ( mfArr.length() + grArr.length() + 2)) {
			return TITEL_BERICHTE;
		} else if ( arrIndex > ( mfArr.length() + grArr.length() + 2)
		&& arrIndex < ( mfArr.length() + grArr.length() + beArr.length() + 3)) {
			return beArr.getElement( arrIndex - mfArr.length()-grArr.length()-3);
		}
		return null;
	}
	public int getSize() {
		return mfArr.length() + grArr.length()  + beArr.length() + 3;
	}
	public IDHandler getIdHandler() {
		return idHandler;
	}
	public void setIdHandler( IDHandler v) {
		idHandler = v;
	}

	// schaltete das Neuladen der IDs (einzeln, und nicht aktuell in der Sammlung!) aus
	public void load( DataInputStream input) throws IOException {

		// The loading status stays true from the ID block through the report block and is turned
		// off only after all parts are read.
		idHandler.setLoadingStatus( true);

		idHandler.load( input);

		mfArr.load( input);

		// Graphics are read after all folders and are reloaded right after their own block, before
		// the reports follow.
		grArr.load( input);		
		// Reloaden aller relevanten Daten
		grArr.reloadAll();

		beArr.load( input);

		idHandler.setLoadingStatus( false);

		fireContentsChanged( this, 0, getSize()-1);

	}

	/**
	 * The write order must match load exactly, because the stream carries no section markers here.
	 */
	public void save( DataOutputStream output) throws IOException {

		idHandler.save( output);

		mfArr.save( output);

		grArr.save( output);

		beArr.save( output);
	}
}
