/*
 * Abstract base for an element drawn on a model's drawing area. The constructor sizes the bounds
 * from the subclass's getWidth and getHeight, registers a new ID with the model folder's ID
 * handler, and builds the subclass panel and adds it to the model's inner panel. Position lives in
 * three linked objects (loc, pos, centre); setPosition keeps them consistent and passes the change
 * to the panel and to the model's outer bound. The marking state is mirrored into the model's list
 * of marked panels. Drag offsets pile up in moveX and moveY until confirmMoving applies them.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.model.array.IElementArray;
import valvaria.dynamic.model.graphic.ModelElementPanel;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JFrame;

public abstract class ModelElement implements IDrawable, IDrawable2D {

	public static final Color backgroundColor = new Color( 240, 240, 240); 
	public static final Color mouseOverColor = Color.red;
	public static final Color standardColor = Color.blue;
	public static final Color fontColor = Color.black;
	public static final Font standardFont = new Font( "Sans-Serif", Font.BOLD, 12);

	/**
	 * Bounds of the element: the top-left corner plus the width and height; getX and getY read
	 * from here.
	 */
	protected Rectangle2D.Double loc;
	/**
	 * Holds the same corner as loc.x and loc.y but is a separate object, and getLocation returns
	 * this object itself.
	 */
	protected Point2D.Double pos;
	protected Point2D.Double centre;
	protected boolean marked;
	protected Model model;
	protected IDElement id;
	protected IElementArray arr;
	protected ModelElementPanel mep;
	protected boolean valid = true;

	protected Color colorNormal = Color.blue;
	protected Color colorOver = Color.red;
	/**
	 * The colour currently in use, switched between colorNormal and colorOver by
	 * setMouseOverColor.
	 */
	protected Color actual_Color = colorNormal;
	protected boolean mouseOver = false;

	// hier Elemente für "ungueltig"
	private Arc2D.Double	invalidScheibe	= new Arc2D.Double( 0,0,20,20 ,0,360, Arc2D.OPEN);
	private String 	invalidString	= "?";
	private Font 		invalidFont		= new Font( "Sans-Serif", Font.BOLD, 16);
	private Color invalidBackgroundColor	= Color.black;
	private Color invalidForegroundColor	= Color.white;

	/**
	 * Pending drag offset in pixels; it builds up through move and has no effect on loc until
	 * confirmMoving.
	 */
	protected int moveX = 0;
	protected int moveY = 0;

	public ModelElement( Model newModel) {
		super();
		this.model = newModel;
		// getWidth and getHeight are subclass overrides called while this constructor runs, so
		// they execute before any field initialisers of the subclass.
		loc = new Rectangle2D.Double( 0.0, 0.0, getWidth(), getHeight());
		pos = new Point2D.Double( 0,0);
		centre = new Point2D.Double( ( getWidth())/2.0, ( getHeight())/2.0);
		// The ID comes from the owning folder's handler, which gets this element as its owner.
		id = model.getModelFolder().getIdHandler().createNewID( this);
		// ModelElementJPanel wird erstellt und zum Model-JPanel hinzugefügt
		mep = constructSpecificPanel();
		// constructSpecificPanel is the subclass hook; the panel is added to the inner model panel
		// before it is linked back to this element.
		model.getModelPanelInside().add( mep);
		// Panel und ElementPanel können jetzt Infos übereinander beziehen.
		mep.setModelElement( this);
	}

	public Rectangle2D.Double getTotalLocation() {
		return loc;
	}

	public JFrame getFrame() {
		return model.getFrame();
	}

	public boolean isValid() {
		return valid;
	}
	public void setValid( boolean v) {
		valid = v;
	}

	//
	// Position des ModelElements
	// (zum Ändern Move...)

	public Point2D.Double getLocation() {
		return pos;
	}	
	public double getX() {
		return loc.x;
	}	
	public void setX( double x) {
		setPosition( x, loc.y);
	}	
	public double getY() {
		return loc.y;
	}	
	public void setY( double y) {
		setPosition( loc.x, y);
	}	
	/**
	 * Negative coordinates are clamped to 0. For example, setPosition(-5, 30) with width 40 and
	 * height 20 gives loc (0,30), centre (20,40), and the model's outer bound is offered (40,50).
	 */
	public void setPosition( double x, double y) {
		loc.x = ( x >= 0) ? x : 0;
		loc.y = ( y >= 0) ? y : 0;
		centre.x = loc.x + ( getWidth())/2.0;
		centre.y = loc.y + ( getHeight())/2.0;
		pos.x = loc.x;
		pos.y = loc.y;
		mep.setPosition( loc.x, loc.y);
		model.newOuterBound( loc.x + getWidth(), loc.y + getHeight());
	}

	public abstract double getWidth();
	/**
	 * Only loc.width changes; centre and the outer bound are computed from getWidth(), not from
	 * loc.width.
	 */
	public void setWidth( double v) {
		loc.width = v;
	}
	public abstract double getHeight();
	public void setHeight( double v) {
		loc.height = v;
	}

	//
	// ID Methoden
	public IDElement getId() { 
		return id;
	}
	public void setId( IDElement i) {
		id = i;
	}

	//
	// Mark Methoden
	public void setMarked( boolean marked) {
		// Acts only on a real change, so the panel is never added to or removed from the model's
		// marked list twice.
		if ( this.marked != marked) {
			this.marked = marked;
			if ( this.marked) {
				model.addMarkedPanel( mep);
			} else {
				model.removeMarkedPanel( mep);
			}
			mep.repaint();
		}
	}

	public boolean isMarked() {
		return marked;
	}
	/**
	 * Unlike setMarked, this always flips the flag and updates the marked list, and it returns the
	 * new state.
	 */
	public boolean toggleMarked() {
		marked = ! marked;
		if ( marked) {
			model.addMarkedPanel( mep);
		} else {
			model.removeMarkedPanel( mep);
		}
		mep.repaint();
		return marked;
	}
	public abstract Point2D.Double getConnectionPoint2D( Point2D.Double from);

	public abstract void removeUsers();

	/**
	 * Unmarking comes first so that the model's marked list no longer holds the panel once it is
	 * removed. arr is set only through setArray, so setArray must have been called before this
	 * point.
	 */
	public void removeMe() {
		// Element entmarkieren und delete-Methode aufrufen
		setMarked( false);
		mep.removeMe();
		id.kill();
		model.getModelFolder().removeLines( id);
		arr.removeElement( this);
		removeUsers();
	}

	/**
	 * removeMe leaves validation and repainting to the caller; kill adds folder-wide validation
	 * and a repaint of the inner panel.
	 */
	public void kill() {
		removeMe();
		model.getModelFolder().doValidation();
		// validieren nicht vergessen!
		model.getModelPanelInside().repaint();
	}

	//
	// Init-Methoden
	public void setArray( IElementArray newArr) {
		arr = newArr;
	}

	//
	// Mouse Over 

	public void setMouseOverColor( boolean doIt) {
		mouseOver = doIt;
		if ( mouseOver) {
			actual_Color = colorOver;
		} else {
			actual_Color = colorNormal;
		}
	}

	/**
	 * Offsets add up. For example, move(3,0) then move(2,-1) leaves moveX 5 and moveY -1.
	 */
	public void move( int moveX, int moveY) {
		this.moveX += moveX;
		this.moveY += moveY;
	}

	/**
	 * Goes through setPosition, so a drag that would leave the area at the left or top stops at 0;
	 * the offsets are then cleared.
	 */
	public void confirmMoving() {
		setPosition( 
			loc.x + moveX,
			loc.y + moveY);
		resetMoving();
	}

	public void resetMoving() {
		moveX = 0;
		moveY = 0;
	}

	/**
	 * All marks in the model are cleared first, so this element ends up as the only one marked.
	 */
	public void setExclusiveMarked() {
		model.removeMarks();
		setMarked( true);
	}

	/**
	 * Toggles, so a second call removes the element from the marking again.
	 */
	public void setAdditionalMarked() {
		toggleMarked();
	}

	protected abstract ModelElementPanel constructSpecificPanel();

	public Model getModel() {
		return model;
	}

	public double getCentreX() {
		return centre.x;
	}
	public double getCentreY() {
		return centre.y;
	}
	public Point2D.Double getCentre() {
		return centre;
	}

// valid-flag und Symbol für ungültige Werte und Formeln
	public void doValidation() {
		valid = true;
	}

	/**
	 * Centres the 20x20 disc on pos and draws the string over it, centred horizontally by its
	 * measured width. It is shifted down by half the font size (8 for size 16), so the baseline
	 * sits below the centre. For example, pos (100,50) puts the disc at (90,40).
	 */
	protected void drawInvalidSymbol( Graphics2D g, Point2D.Double pos) {

		invalidScheibe.x = pos.x - invalidScheibe.width/2.0;
		invalidScheibe.y = pos.y - invalidScheibe.height/2.0;

		g.setColor( invalidBackgroundColor);
		g.fill( invalidScheibe);

		g.setFont( invalidFont);
		g.setColor( invalidForegroundColor);
		g.drawString( invalidString,
			( float)( pos.x - g.getFontMetrics().stringWidth( invalidString)/2),
			( float)( pos.y + invalidFont.getSize2D()/2));
	}
	public abstract void save( DataOutputStream output) throws IOException;
	public abstract void load( DataInputStream input) throws IOException;

}
