package valvaria.dynamic.model;

import valvaria.dynamic.formula.math.IFunction;

public abstract class ModelElementValue extends ModelElement implements IFunction {

	protected double value;

	public ModelElementValue( Model m) {
		super( m);
	}

	public void setValue( double v) {
		value = v;
	}
	public double getValue() {
		return value;
	}

	/**
	 * Removes every connection attached to this element's ID; an empty result removes nothing.
	 */
	public void removeUsers() {

		// löscht alle Connections, die mit dem Element zu tun haben
		EConnection[] con = model.getConnectionArray().getAllConnectedWith( getId());
		for ( int i=0; i < con.length; i++) {
			con[i].removeMe();
		}

	}
	// Functions, die hier implementiert werden:
	// weitere durch die allg. Functions

	// Einfachstes Function-Implementation. Gibt den Wert des Elements zurück
	public double eval() {
		return getValue();
	}
	public String writeFunction() {
		return id.getName();
	}
	public String className() {
		return "ModelElementValue";
	}
}
