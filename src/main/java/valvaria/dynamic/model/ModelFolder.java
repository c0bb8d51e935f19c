/*
 * One model within a file. It owns a Model with its Gleichungen and Beschreibung, a simulation
 * array and two graphic arrays, one for time diagrams and one for phase diagrams. Its own ID comes
 * from the file's handler, while a separate handler serves the elements inside the folder.
 * writeNodes adds its subtree to the file tree, and save and load stream the parts in a fixed
 * order. setRegister fills a tabbed pane with one tab per part. The create methods add a
 * simulation or diagram together with its tab only while the model is valid and has the data
 * needed. removeLines passes line removal from this folder's diagrams up to the file's diagrams.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.array.GraphicArray;
import valvaria.dynamic.model.array.SimulationArray;
import valvaria.dynamic.model.graphic.BeschreibungPanel;
import valvaria.dynamic.model.graphic.GleichungenPanel;
import valvaria.dynamic.model.graphic.GraphicPanel;
import valvaria.dynamic.model.graphic.SimulationPanel;
import valvaria.dynamic.model.id.IDElement;
import valvaria.dynamic.model.id.IDHandler;
import valvaria.dynamic.toolkit.IconGetter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
* Enthält main-Model, Simulationarray und den Elementarrays
*
* Diese Klasse ist Teil einer einzelnen Model-Datei.
* Deshalb:
* - eigenes Model und Beschreibungsfenster: Beides im JTabbedPane
* - abspeichern und laden eigener Modelle
*/
public class ModelFolder {

	private JFrame frame;
	private SimulationArray	simArr;
	private GraphicArray grArr;
	private GraphicArray grPhaseArr;
	private IDHandler idHandler;
	/**
	 * Field initialisers run before the constructor body, so Model is built while modelFile, id
	 * and idHandler are still unset.
	 */
	private Model model = new Model( this);
	private Gleichungen gleichungen;
	private Beschreibung beschreibung;
	private JTabbedPane register;
	private IDElement id;
	private ModelFile modelFile;

	public ModelFolder( ModelFile mf) {
		modelFile = mf;
		// The folder's own ID is registered in the file-level handler under "MODELL"; elements
		// inside get IDs from idHandler instead.
		id = mf.getIdHandler().createNewID( "MODELL", this);
		idHandler = new IDHandler( this);
		simArr = new SimulationArray( this);
		grArr = new GraphicArray( this);
		grPhaseArr = new GraphicArray( this);

		gleichungen = new Gleichungen( model);

		beschreibung = new Beschreibung( this);
	}

	// toTree
	public void writeNodes( DefaultMutableTreeNode mainNode) {

		// The node is labelled with the folder name. Its children are the model, the description
		// (by its element ID) and the equations, then "Zeitdiagramme" and "Phasendiagramme"
		// subnodes with one entry per graphic. Each entry carries the folder ID.
		DefaultMutableTreeNode node = new DefaultMutableTreeNode( id.getName());

		// Modell
		TreeElement te = new TreeElement();
		te.setModelFolderId( id);
			te.setDefinition( TreeElement.MODELL );
		node.add( new DefaultMutableTreeNode( te));
	
		// Beschreibung
		te = new TreeElement();
		te.setModelFolderId( id);
		te.setElementId( beschreibung.getId());
		node.add( new DefaultMutableTreeNode( te));

		// Gleichungen
		te = new TreeElement();
		te.setModelFolderId( id);
			te.setDefinition( TreeElement.GLEICHUNGEN );
		node.add( new DefaultMutableTreeNode( te));

		// Zeitdiagramme
		DefaultMutableTreeNode grNode = new DefaultMutableTreeNode( "Zeitdiagramme");
		for ( int i=0; i < grArr.length(); i++) {
			TreeElement gte = new TreeElement();
			gte.setModelFolderId( id);
			gte.setElementId( grArr.getElement(i).getId());
			grNode.add( new DefaultMutableTreeNode( gte));
		}
		node.add( grNode);

		// Phasendiagramme
		DefaultMutableTreeNode phNode = new DefaultMutableTreeNode( "Phasendiagramme");
		for ( int i=0; i < grPhaseArr.length(); i++) {
			TreeElement ph = new TreeElement();
			ph.setModelFolderId( id);
			ph.setElementId( grPhaseArr.getElement(i).getId());
			phNode.add( new DefaultMutableTreeNode( ph));
		}
		node.add( phNode);

		mainNode.add( node);
	}

	//
	// Getter
	public Beschreibung getBeschreibung() {
		return beschreibung;
	}
	public Gleichungen getGleichungen() {
		return gleichungen;
	}
	public IDElement getId() {
		return id;
	}
	public void setId( IDElement v) {
		id = v;
	}
	public SimulationArray getSimulationArray() {
		return simArr;
	}
	public void setFrame( JFrame v) {
		frame = v;
	}
	public JFrame getFrame() {
		return frame;
	}
	public ModelFile getModelFile() {
		return modelFile;
	}

	public void setModelFile( ModelFile v) {
		modelFile = v;
	}
	public IDHandler getIdHandler() {
		return idHandler;
	}

	public void doValidation() {
		// Model validieren
		model.doValidation();
		// Formelgruppe validieren
		gleichungen.doValidation();
	}

	public Model getModel() {
		return model;
	}

	//
	// Load and Save
	public void save( DataOutputStream output) throws IOException {
	
		// The folder ID goes first as an int; load reads it back and registers it again through
		// the file's handler. The order that follows (handler, model, description, simulations,
		// time diagrams, phase diagrams) must stay in step with load.
		output.writeInt( id.getId());

		// Daten raus
		idHandler.save( output);

		model.save( output);

		beschreibung.save( output);

		simArr.save( output);

		grArr.save( output);

		grPhaseArr.save( output);

	}
	public void load( DataInputStream input) throws IOException {

		id = modelFile.getIdHandler().loadId( input.readInt(), this);

		// The loading status covers all reads and is cleared before validation runs over the
		// loaded data.
		idHandler.setLoadingStatus( true);

		idHandler.load( input);

		model.load( input);

		beschreibung.load( input);

		simArr.load( input);

		grArr.load( input);

		grPhaseArr.load( input);

		idHandler.setLoadingStatus( false);

		// Validieren:
		doValidation();
	}
	//
	// TabbedPane-Interface
	public void createNewSimulation() {
		// Needs a valid, non-empty model. When both checks fail, both messages are written.
		// register is used here, so setRegister must have supplied a pane first.
		if ( model.isValid() && ! model.isEmpty()) {
			Simulation newSim = new Simulation( model);
			simArr.addElement( newSim);
			SimulationPanel newSimPanel = new SimulationPanel();
			newSimPanel.setSimulation( newSim);
			register.add( newSimPanel);
			register.setSelectedComponent( newSimPanel);
			int tab = register.indexOfComponent( newSimPanel);
			register.setIconAt( tab, IconGetter.getIcon( "/valvaria/dynamic/images/iconSimulation.gif"));
			// Settings editing opens only after the new tab is added and selected.
			newSimPanel.einstellungenBearbeiten(); 
		} else {
			if ( ! model.isValid()) {
				Message.write( "ERROR: Neue Simulation nicht möglich, das Modell ist nicht gültig");
			}
			if ( model.isEmpty()) {
				Message.write( "ERROR: Neue Simulation nicht möglich. Es wurde noch kein Modell erstellt.");
			}
		}
	}

	public void reloadAllGraphics() {
		grArr.reloadAll();
		grPhaseArr.reloadAll();
	}

	public void createNewTimeDiagram() {
		// A time diagram needs a valid model and at least one simulation to draw from.
		if ( model.isValid() && simArr.length() > 0) {

			// Grafik erstellen und alle Daten übergeben
			Graphic gr = new Graphic( this);
			grArr.addElement( gr);
			// Panel für Anzeige erstellen
			GraphicPanel grpanel = new GraphicPanel();
			grpanel.setGraphic( gr);
			// The panel gets the graphic and starts settings editing before initialCalculation
			// runs; the tab is added only after that.
			grpanel.einstellungenBearbeiten(); 
			gr.initialCalculation();
			// Panel zum Register hinzufügen und zeigen
			register.add( grpanel);
			register.setSelectedComponent( grpanel);
			int tab = register.indexOfComponent( grpanel);
			register.setIconAt( tab, IconGetter.getIcon( "/valvaria/dynamic/images/iconZeitdiagramm.gif"));
		} else {
			if ( ! model.isValid()) {
				Message.write( "ERROR: Neues Zeitdiagramm kann nicht erstellt werden. Das Modell ist ungültig.");
			}
			if ( simArr.length() == 0) {
				Message.write( "ERROR: Neues Zeitdiagramm kann nicht erstellt werden. Es sind keine Simulationsdaten vorhanden");
			}
		}
	}
	public void createNewPhaseDiagram() {
		if ( model.isValid() && simArr.length() > 0) {

			// Grafik erstellen und alle Daten übergeben
			Graphic gr = new Graphic( this, false);
			grPhaseArr.addElement( gr);
			// Panel für Anzeige erstellen
			GraphicPanel grpanel = new GraphicPanel();
			grpanel.setGraphic( gr);
			grpanel.einstellungenBearbeiten(); 
			gr.initialCalculation();
			// Panel zum Register hinzufügen und zeigen
			register.add( grpanel);
			register.setSelectedComponent( grpanel);
			int tab = register.indexOfComponent( grpanel);
			register.setIconAt( tab, IconGetter.getIcon( "/valvaria/dynamic/images/iconPhasendiagramm.gif"));
		} else {
			if ( ! model.isValid()) {
				Message.write( "ERROR: Neues Phasendiagramm kann nicht erstellt werden. Das Modell ist ungültig.");
			}
			if ( simArr.length() == 0) {
				Message.write( "ERROR: Neues Phasendiagramm kann nicht erstellt werden. Es sind keine Simulationsdaten vorhanden");
			}
		}
	}

	//
	// Register setzen und mit allen Panels füllen
	public void setRegister( JTabbedPane v) {
		// A null pane is stored and nothing is added. Otherwise the tab order is model, equations,
		// description, simulations, time diagrams and phase diagrams, and the model tab ends up
		// selected.
		register = v;
		if ( register == null) {
			return;
		}
		// Modellpanel
		register.add( model.getModelPanel());
		register.setIconAt( register.indexOfComponent( model.getModelPanel()), IconGetter.getIcon( "/valvaria/dynamic/images/iconModell.gif"));
		// Gleichungspanel
		GleichungenPanel gp = new GleichungenPanel();
		// The equations are validated before the panel receives them and refreshes.
		gleichungen.doValidation();
		gp.setGleichungen( gleichungen);
		register.add( gp);
		int tab = register.indexOfComponent( gp);
		register.setIconAt( tab, IconGetter.getIcon( "/valvaria/dynamic/images/iconGleichungen.gif"));
		gp.refresh();
		// Beschreibungspanel
		BeschreibungPanel bp = new BeschreibungPanel();
		bp.setBeschreibung( beschreibung);
		register.add( bp);
		register.setIconAt( register.indexOfComponent( bp), IconGetter.getIcon( "/valvaria/dynamic/images/iconGleichungen.gif"));
		// Simulationspanels
		for ( int i=0; i < simArr.length(); i++) {
			SimulationPanel simpanel = new SimulationPanel();
			simpanel.setSimulation( simArr.getElement( i));
			register.add( simpanel);
			register.setSelectedComponent( simpanel);
			register.setIconAt( register.indexOfComponent( simpanel), IconGetter.getIcon( "/valvaria/dynamic/images/iconSimulation.gif"));
			// Each simulation is rerun as its tab is built, and this happens before the graphic
			// loops reload their data.
			simpanel.simulate();
		}
		// Grafikpanels Zeitdiagramm
		for ( int i=0; i < grArr.length(); i++) {
			GraphicPanel grpanel = new GraphicPanel();
			grpanel.setGraphic( grArr.getElement( i));
			register.add( grpanel);
			register.setSelectedComponent( grpanel);
			int tab1 = register.indexOfComponent( grpanel);
			register.setIconAt( tab1, IconGetter.getIcon( "/valvaria/dynamic/images/iconZeitdiagramm.gif"));
			// Neuladen der Daten
			grArr.getElement( i).reload();
		}
		// Grafikpanels Phasendiagramm
		for ( int i=0; i < grPhaseArr.length(); i++) {
			GraphicPanel grpanel = new GraphicPanel();
			grpanel.setGraphic( grPhaseArr.getElement( i));
			register.add( grpanel);
			register.setSelectedComponent( grpanel);
			int tab1 = register.indexOfComponent( grpanel);
			register.setIconAt( tab1, IconGetter.getIcon( "/valvaria/dynamic/images/iconPhasendiagramm.gif"));
			// Neuladen der Daten
			grPhaseArr.getElement( i).reload();
		}
		// ModelPanel als erstes Elment anzeigen
		register.setSelectedComponent( model.getModelPanel());
	}
	/**
	 * Clears every tab and the description's text area and drops the pane, so the create methods
	 * need a new setRegister after this.
	 */
	public void removeRegister() {
		if ( register != null) {
			register.removeAll();
		}
		beschreibung.removeTextArea();
		register = null;
	}

	public String toString() {
		if ( id != null) {
			// The two leading spaces indent the folder name under the "Modelle:" title row in the
			// file's list.
			return "  "+id.getName();
		} else {
			return "  EIN MODELL";
		}
	}

	public void simulateAll() {
		simArr.simulateAll();
	}
	public void removeSimulation( Simulation sim) {
		simArr.removeElement( sim);
		// Lines that plot the removed simulation disappear from this folder's diagrams and from
		// the file's diagrams.
		removeLines( sim.getId());
	}
	// entfernt in allen Diagrammen (auch denen der Mappe) die Linien, die id darstellen
	public void removeLines( IDElement id) {
		// Clears this folder's time and phase diagrams first, then hands the ID to the file to
		// clear its own diagrams.
		grArr.removeLines( id);
		grPhaseArr.removeLines( id);
		modelFile.removeLines( id);
	}
	public void removeGraphic( Graphic gr) {
		if ( gr.isTimeDiagram())
			grArr.removeElement( gr);
		else
			grPhaseArr.removeElement( gr);
	}

}
