/*
 * Draws a model with the mouse by calling the mouse handlers of ModelPanelInside and of the
 * element panels directly with left-button events built in code. Tools are switched with
 * ModelPanel's buttons or the panel's popup actions. The single test runs in order and each step
 * uses the elements made before it: a state and an intermediate value are placed, a flow is
 * dragged out of the state, a connection runs from the intermediate value to the flow, then a
 * rubber band marks an element, the move tool moves one and the eraser deletes one.
 */
package valvaria.dynamic.model.graphic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

import valvaria.dynamic.Gui;
import valvaria.dynamic.model.EConnection;
import valvaria.dynamic.model.EFlow;
import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.ModelFile;

/** Drawing a model with the mouse in the model panel of the main window. */
public class ModelPanelTest {

	private final MainFrame main = (MainFrame) Gui.start();
	private final Model m = ((ModelFile) main.listFolder.getModel()).getModelFolder(0).getModel();
	private final ModelPanel mp = m.getModelPanel();
	private final ModelPanelInside mpi = m.getModelPanelInside();

	public ModelPanelTest() throws Exception {
		// Gives the drawing area room for every point used below, up to 600 by 200.
		Gui.run(() -> mpi.setSize(800, 600));
	}

	private static MouseEvent at(Component c, int id, int x, int y) {
		// Left button held, click count 1, no popup trigger.
		return new MouseEvent(c, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1);
	}

	private ModelElementPanel panelOf(Object element) {
		for (Component c : mpi.getComponents())
			if (c instanceof ModelElementPanel && ((ModelElementPanel) c).me == element) return (ModelElementPanel) c;
		return null;
	}

	/** Drag from one point of the model panel to another with the current tool. */
	private void drag(ModelElementPanel from, int x1, int y1, int x2, int y2) {
		// A null start means the drag begins on the empty background of the drawing area.
		if (from == null) {
			mpi.this_mousePressed(at(mpi, MouseEvent.MOUSE_PRESSED, x1, y1));
			mpi.this_mouseDragged(at(mpi, MouseEvent.MOUSE_DRAGGED, x2, y2));
			mpi.this_mouseReleased(at(mpi, MouseEvent.MOUSE_RELEASED, x2, y2));
		} else {
			int dx = from.getX(), dy = from.getY();
			from.this_mousePressed(at(from, MouseEvent.MOUSE_PRESSED, x1 - dx, y1 - dy));
			from.this_mouseDragged(at(from, MouseEvent.MOUSE_DRAGGED, x2 - dx, y2 - dy));
			from.this_mouseReleased(at(from, MouseEvent.MOUSE_RELEASED, x2 - dx, y2 - dy));
		}
	}

	@Test
	public void drawSelectMoveAndDeleteWithEachTool() throws Exception {
		Gui.run(() -> {
			mp.stateButton.doClick();
			mpi.this_mouseClicked(at(mpi, MouseEvent.MOUSE_CLICKED, 300, 200));
			mp.interButton.doClick();
			mpi.this_mouseClicked(at(mpi, MouseEvent.MOUSE_CLICKED, 100, 100));
		});
		assertEquals(1, m.getStateArray().length());
		assertEquals(1, m.getIntermediateValueArray().length());
		EState x = m.getStateArray().getElement(0);
		EIntermediateValue k = m.getIntermediateValueArray().getElement(0);

		// "Neu Fluss" in the panel's popup selects the flow tool like its button
		Gui.run(() -> {
			mp.mouseButton.doClick();
			mpi.popupNewFlow_actionPerformed(null);
		});
		// The popup action must select the same tool as the flow button and light up that button
		// instead of the mouse button.
		assertEquals(ModelPanel.TOOL_FLOW, m.getTool());
		assertEquals(ModelPanel.colorActive, mp.flowButton.getBackground());
		assertEquals(ModelPanel.colorPassive, mp.mouseButton.getBackground());
		// The drag starts on the state and ends on empty space, so the flow has a start but no
		// end.
		Gui.run(() -> drag(panelOf(x), 300, 200, 600, 200));
		assertEquals(1, m.getFlowArray().length());
		EFlow f = m.getFlowArray().getElement(0);
		assertSame(x.getId(), f.getFrom());
		assertNull(f.getTo());

		Gui.run(() -> mpi.popupNewConnection_actionPerformed(null));
		assertEquals(ModelPanel.TOOL_CONNECTION, m.getTool());
		assertEquals(ModelPanel.colorActive, mp.connectionButton.getBackground());
		Gui.run(() -> {
			ModelElementPanel fp = panelOf(f);
			// Releasing at the centre of the flow's panel makes the flow the connection's target.
			drag(panelOf(k), 100, 100, fp.getX() + fp.getWidth() / 2, fp.getY() + fp.getHeight() / 2);
		});
		assertEquals(1, m.getConnectionArray().length());
		EConnection c = m.getConnectionArray().getElement(0);
		assertSame(k.getId(), c.getFrom());
		assertSame(f.getId(), c.getTo());

		// the rubber band of the mouse tool marks what it touches
		Gui.run(() -> {
			mp.mouseButton.doClick();
			// The box from (50,50) to (150,150) covers the intermediate value at (100,100) but not
			// the state at (300,200).
			drag(null, 50, 50, 150, 150);
		});
		assertTrue(k.isMarked());
		assertFalse(x.isMarked());

		double cx = x.getCentreX(), cy = x.getCentreY();
		Gui.run(() -> {
			mp.moveButton.doClick();
			drag(panelOf(x), 300, 200, 340, 260);
		});
		// The state moves by the drag distance, 40 and 60, with a tolerance of 1 pixel.
		assertEquals(cx + 40, x.getCentreX(), 1);
		assertEquals(cy + 60, x.getCentreY(), 1);

		Gui.run(() -> {
			mp.rubberButton.doClick();
			// Erasing the intermediate value also removes the connection that starts at it, while
			// the state stays.
			panelOf(k).this_mouseClicked(at(panelOf(k), MouseEvent.MOUSE_CLICKED, 5, 5));
		});
		assertEquals(0, m.getIntermediateValueArray().length());
		assertEquals(0, m.getConnectionArray().length());
		assertNull(panelOf(k));
		assertNotEquals(null, panelOf(x));
	}
}
