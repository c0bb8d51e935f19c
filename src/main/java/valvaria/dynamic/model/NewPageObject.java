package valvaria.dynamic.model;

/**
* Klasse, die anzeigt, dass eine neue Seite beginnt
*/
public class NewPageObject {
}
