package valvaria.dynamic.model;

/**
* Klasse, die anzeigt, dass ein neuer Absatz beginnt
*/
public class NewLineObject {
}
