/*
 * Checks both file filters. Endings match in any letter case, and a bare name "dyn" without the
 * dot is refused. Each filter refuses the other's ending, and a directory passes both.
 */
package valvaria.dynamic.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class FileFilterTest {

	@Test
	public void filtersAcceptTheirEndingInAnyCaseAndFolders() {
		DynasimFilter dyn = new DynasimFilter();
		CSVFilter csv = new CSVFilter();
		assertTrue(dyn.accept(new File("mappe.dyn")));
		assertTrue(dyn.accept(new File("MAPPE.DYN")));
		assertFalse(dyn.accept(new File("werte.csv")));
		assertFalse(dyn.accept(new File("dyn")));
		assertTrue(csv.accept(new File("Werte.Csv")));
		assertFalse(csv.accept(new File("mappe.dyn")));
		File dir = new File(System.getProperty("java.io.tmpdir"));
		assertTrue(dyn.accept(dir));
		assertTrue(csv.accept(dir));
	}
}
