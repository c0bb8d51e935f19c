package valvaria.dynamic.model;

import valvaria.dynamic.formula.math.IFunction;

/**
* Diese Klasse ist eine direkte Subklasse von ModelElementValue
* Es ist ein allgemeines Value-Element mit dynamischer Formel
*/
public abstract class ModelElementFunction extends ModelElementValue {

	protected FunctionString functionString = new FunctionString( this);

	public ModelElementFunction( Model newModel) {
		super( newModel);
	}
	public void setFunctionString( FunctionString newFS) {
		functionString = newFS;
	}

	public FunctionString getFunctionString() {
		return functionString;
	}

	public IFunction getFunction() {
		return functionString.getFunction();
	}
	/**
	 * Stores the current formula result as this element's value.
	 */
	public void reeval() {
		setValue( getFunction().eval());
	}

}
