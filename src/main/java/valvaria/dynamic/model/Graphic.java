/*
 * Plots time or phase lines held in a LineArray inside a coordinate system with grid, tick labels
 * and legend, and can copy the picture to the clipboard or print it. setRectValues, setSize, load,
 * reload and initialCalculation each end in recalculateCoordinates. It rebuilds the value-to-pixel
 * transform, the axis and grid paths and the line shapes. draw2D only paints these cached results,
 * so it has to follow such a recalculation after any change of size or value window. The diagram
 * is named by an ID from the owning file's or folder's ID handler, and save and load share one
 * fixed field order.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.array.LineArray;
import valvaria.dynamic.model.id.IDElement;
import valvaria.dynamic.model.id.IDHandler;
import valvaria.dynamic.toolkit.SystemClipboard;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;


public class Graphic implements IDrawable2D, Printable
{
	/**
	 * Margins on each side of the plot area, as fractions of the pixel size in dim.
	 */
	private static final double ABST_LINKS = 0.05;

	private static final double ABST_RECHTS = 0.05;

	private static final double ABST_UNTEN = 0.05;

	private static final double ABST_OBEN = 0.05;

	/**
	 * Share of the width given to the legend, clamped in pixels to LEGENDE_MIN..LEGENDE_MAX by
	 * recalculateCoordinates.
	 */
	private static final double LEGENDE = 0.2;

	private static final double LEGENDE_MAX = 120.0;

	private static final double LEGENDE_MIN = 60.0;

	private LineArray lineArr = new LineArray(this);

	/**
	 * Pixel size of the whole drawing; the layout, the copied image and the print area all come
	 * from it.
	 */
	private Dimension dim = new Dimension(300, 300);

	/**
	 * Plot area in pixels; the initial values are replaced on the first recalculateCoordinates.
	 */
	private Rectangle2D.Double rect_space = new Rectangle2D.Double(0.1, 0.1, 0.9, 0.9);

	private Rectangle2D.Double rect_legend = new Rectangle2D.Double(0.5, 0.5, 1.0, 1.0);

	/**
	 * Value window actually mapped onto rect_space: rect_SetVals widened slightly by
	 * recalculateVals.
	 */
	private Rectangle2D.Double rect_vals = new Rectangle2D.Double(0, 0, 1000, 700);

	/**
	 * Maps values to pixels; rebuilt in recalculateCoordinates and handed to the lines for their
	 * shapes.
	 */
	private AffineTransform at = new AffineTransform();

	/**
	 * Axes with arrow heads and tick marks, drawn solid.
	 */
	private GeneralPath koSystem = new GeneralPath();

	/**
	 * Dashed grid lines at every step.
	 */
	private GeneralPath raster = new GeneralPath();

	private IDElement id;

	private ModelFolder modelFolder;

	private ModelFile modelFile;

	private DecimalFormat df = new DecimalFormat("##0.###E0");

	private boolean timeDiagram = true;

	private double koStepSizeX = 1.0;

	private double koStepSizeY = 3.0;

	public static final boolean TIME_DIAGRAM = true;
	public static final boolean PHASE_DIAGRAM = false;
	/**
	 * Reused buffer for formatMe, so each call overwrites the previous text.
	 */
	private StringBuffer fb = new StringBuffer();

	/**
	 * Pixel positions of the y axis (zerox) and x axis (zeroy); the *_val fields hold the value
	 * each axis sits at, which is 0 when 0 lies in the window.
	 */
	private double zerox;

	private double zeroy;

	private double zerox_val;

	private double zeroy_val;

	/**
	 * Bounds of the data as reported by lineArr, versus rect_SetVals, the window the user or a
	 * loaded file set.
	 */
	private Rectangle2D.Double rect_RealVals = new Rectangle2D.Double();

	private Rectangle2D.Double rect_SetVals = new Rectangle2D.Double();

	/**
	 * Dash pattern: 5 px drawn, 5 px gap.
	 */
	private static final float[] rasterdash = { 5.0f, 5.0f };


	public Graphic(ModelFolder modelFolder)
	{
		this.modelFolder = modelFolder;
		this.modelFile = null;

		// Registers a new ID in the folder's handler; every diagram starts as a time diagram.
		id = this.modelFolder.getIdHandler().createNewID("ZEITDIAGRAMM", this);

		timeDiagram = TIME_DIAGRAM;
	}

	public Graphic(ModelFile modelFile)
	{
		this.modelFile = modelFile;
		this.modelFolder = null;

		id = this.modelFile.getIdHandler().createNewID("ZEITDIAGRAMM", this);

		timeDiagram = TIME_DIAGRAM;
	}

	/**
	 * Phase diagrams give back the time-diagram ID and take a free PHASENDIAGRAMM name.
	 */
	public Graphic(ModelFolder modelFolder, boolean timeDiagram)
	{
		this(modelFolder);
		this.timeDiagram = timeDiagram;

		// Parsed as (!timeDiagram) == TIME_DIAGRAM, so this runs only for a phase diagram.
		if(!timeDiagram == TIME_DIAGRAM)
		{
			// The time-diagram ID from the chained constructor is removed before a phase ID is
			// created.
			getIdHandler().removeIDElement(id);
			id = getIdHandler().createNewID("PHASENDIAGRAMM", this);
		}
	}

	public Graphic(ModelFile modelFile, boolean timeDiagram)
	{
		this(modelFile);
		this.timeDiagram = timeDiagram;

		if(!timeDiagram == TIME_DIAGRAM)
		{
			getIdHandler().removeIDElement(id);
			id = getIdHandler().createNewID("PHASENDIAGRAMM", this);
		}
	}

	/**
	 * Adds one leaf carrying this diagram's ID, with no folder ID and definition -1.
	 */
	public void writeNodes(DefaultMutableTreeNode rootnode)
	{
		TreeElement treeElement = new TreeElement();
		treeElement.setModelFolderId(null);
		treeElement.setDefinition(-1);
		treeElement.setElementId(getId());

		rootnode.add(new DefaultMutableTreeNode(treeElement));
	}


	public boolean isTimeDiagram()
	{
		return timeDiagram;
	}

	public JFrame getFrame()
	{
		// The model file takes precedence; the folder is used only when no file is set.
		if(modelFile == null)
		{
			return modelFolder.getFrame();
		}

		return modelFile.getFrame();
	}

		public void copyContent(JComponent comp)
		{
			// Renders off-screen at the current pixel size on a white background, then hands the
			// image to the system clipboard.
			Image image =
				getFrame().createImage(
					dim.width,
					dim.height);
			Graphics2D g = (Graphics2D) image.getGraphics();
			g.setColor(java.awt.Color.white);
			g.fillRect(0, 0, dim.width + 1, dim.height + 1);

			draw2D(g, comp);
			g.dispose();
			SystemClipboard.setImageToClipboard(image);
		}
		public int print(Graphics g, PageFormat pf, int page)
		{
			// The whole diagram fits on one page, so only page index 0 exists.
			if (page != 0)
			{
				return NO_SUCH_PAGE;
			}

			Graphics2D g2d = (Graphics2D) g;
			Rectangle2D.Double rect_new =
				new Rectangle2D.Double(0, 0, dim.width, dim.height);

			g2d.translate(pf.getImageableX(), pf.getImageableY());
			double scale_x = pf.getImageableWidth() / rect_new.width;
			double scale_y = pf.getImageableHeight() / rect_new.height;
			// The smaller ratio keeps the aspect; the drawing is only scaled down to fit, never
			// enlarged.
			double scale = Math.min(scale_x, scale_y);
			if (scale < 1.0)
			{
				g2d.scale(scale, scale);
			}

			g2d.translate(-rect_new.x, -rect_new.y);

			Message.write(pf.getImageableWidth() + "");
			// No component is passed when printing.
			draw2D(g2d, null);

			return PAGE_EXISTS;
		}
		
	public void printContent()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat pf = job.defaultPage();
		PageFormat newpf = job.pageDialog(pf);
		// pageDialog returns the same object when cancelled, so printing goes ahead only when the
		// user confirmed a page format.
		if (newpf != pf)
		{
			job.setPrintable(this, newpf);
			if (job.printDialog())
			{
				try
				{
					job.print();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public boolean isElementThere(IDElement id)
	{
		return lineArr.isElementThere(id);
	}
	/**
	 * Formats a tick value in engineering notation, then drops a trailing "E0" and rewrites plain
	 * "E-3" values as decimals: 0.05 gives "50E-3", then "50", padded "050", "0.050", and trailing
	 * zeros trimmed to "0.05"; -0.005 gives "-0.005"; 1 gives "1".
	 */
	private String formatMe(double in)
	{
		fb.setLength(0);
		fb.append(df.format(in));

		if (fb.length() > 2
			&& fb.charAt(fb.length() - 1) == '0'
			&& fb.charAt(fb.length() - 2) == 'E')
		{
			fb.setLength(fb.length() - 2);
		}
		// Only mantissas without a decimal point are rewritten; "1.5E-3" stays as it is.
		if (fb.length() > 3
			&& fb.charAt(fb.length() - 1) == '3'
			&& fb.charAt(fb.length() - 2) == '-'
			&& fb.charAt(fb.length() - 3) == 'E'
			&& fb.indexOf(".") == -1)
		{
			fb.setLength(fb.length() - 3);

			if (fb.charAt(0) == '-')
			{
				// Pads to three digits after the sign so the inserted "0." yields the right
				// thousandths.
				while (fb.length() < 4)
					fb.insert(1, '0');
				fb.insert(1, "0.");
			} else
			{
				while (fb.length() < 3)
					fb.insert(0, '0');
				fb.insert(0, "0.");
			}

			while (fb.charAt(fb.length() - 1) == '0')
			{
				fb.setLength(fb.length() - 1);
			}

		}

		return fb.toString();
	}

	public LineArray getLineArray()
	{
		return lineArr;
	}
	
	public IDElement getId()
	{
		return id;
	}
	
	public void setId(IDElement id)
	{
		this.id = id;
	}
	
	public ModelFolder getModelFolder()
	{
		return modelFolder;
	}

	public ModelFile getModelFile()
	{
		return modelFile;
	}
	
	public void setModelFile(ModelFile newModelFile)
	{
		modelFile = newModelFile;
	}
	
	public void setModelFolder(ModelFolder modelFolder)
	{
		this.modelFolder = modelFolder;
	}
	
	/**
	 * Reloads the lines and the data bounds but keeps the user-set window, so the view does not
	 * jump.
	 */
	public void reload()
	{
		lineArr.reload();

		calculateRealVals();

			recalculateCoordinates();
	}

	public void calculateRealVals()
	{
		rect_RealVals = lineArr.getRectVal();
	}
	/**
	 * Fits the window to the data and picks step sizes: a power of ten near the range, halved
	 * until at most six steps cover it. Width 35: 1 becomes 10 (10*10 >= 35), 10*6 > 35 so 5, 5*6
	 * = 30 <= 35, giving step 5. Widths below 1 divide by ten until the value fits.
	 */
	public void initialCalculation()
	{
		calculateRealVals();

		double min;
		min = 1;
		if (min > rect_RealVals.width)
		{
			while (min > rect_RealVals.width)
				min /= 10;
		} else
			while (min * 10 < rect_RealVals.width)
				min *= 10;
		while (min * 6 > rect_RealVals.width)
			min /= 2;
		koStepSizeX = min;

		min = 1;
		if (min > rect_RealVals.height)
		{
			while (min > rect_RealVals.height)
				min /= 10;
		} else
			while (min * 10 < rect_RealVals.height)
				min *= 10;
		while (min * 6 > rect_RealVals.height)
			min /= 2;
		koStepSizeY = min;

		setRectValues(rect_RealVals);
		recalculateCoordinates();

	}

	public Rectangle2D.Double getRectValues()
	{
		return rect_SetVals;
	}
	
	public double getStepX()
	{
		return koStepSizeX;
	}
	
	public double getStepY()
	{
		return koStepSizeY;
	}
	
	/**
	 * Widens the window by 0.05 % on each side, width 1000 at x 0 becoming x -0.5 and width 1001,
	 * so points on the border are not lost to the clip.
	 */
	private void recalculateVals()
	{
		rect_vals.x = rect_SetVals.x - rect_SetVals.width / 2000.0;
		rect_vals.y = rect_SetVals.y - rect_SetVals.height / 2000.0;
		rect_vals.width = rect_SetVals.width * 1.001;
		rect_vals.height = rect_SetVals.height * 1.001;
	}
	
	/**
	 * Copies the values rather than keeping the caller's rectangle; the caller must still call
	 * recalculateCoordinates to update the picture.
	 */
	public void setRectValues(Rectangle2D.Double rect_set)
	{

		rect_SetVals.x = rect_set.x;
		rect_SetVals.y = rect_set.y;
		rect_SetVals.width = rect_set.width;
		rect_SetVals.height = rect_set.height;
		
		recalculateVals();

	}

	public void setStepX(double value)
	{
		koStepSizeX = value;
	}

	public void setStepY(double value)
	{
		koStepSizeY = value;
	}

	/**
	 * Largest power of ten not above width, then halved until at least 8 steps fit. Width 35: 1,
	 * 10, 100, back to 10; 35/10 = 3.5 so 5, then 7 so 2.5, then 14, giving 2.5.
	 */
	private final double findGood(double width)
	{
		double baseDelta = 1.0;
		while(baseDelta < width)
		{
			baseDelta *= 10.0;
		}
		while(baseDelta > width)
		{
			baseDelta /= 10.0;
		}
		while(width / baseDelta < 8.0)
		{
			baseDelta /= 2.0;
		}
		return baseDelta;
	}
	/**
	 * Rebuilds the layout, transform, axes, grid and line shapes from dim, rect_vals and the step
	 * sizes; it must run before draw2D after any of them changes.
	 */
	public void recalculateCoordinates()
	{
		if (koStepSizeX < 0)
			koStepSizeX = Math.abs(koStepSizeX);

		// A step is kept only when 2 to 20 steps fit the window; otherwise findGood replaces it.
		if (koStepSizeX == 0 ||
			rect_vals.width / koStepSizeX < 2 || 
			rect_vals.width / koStepSizeX > 20)
		{
			koStepSizeX = findGood(rect_vals.width);
		}

		if (koStepSizeY < 0)
			koStepSizeY = Math.abs(koStepSizeY);

		if (koStepSizeY == 0 ||
			rect_vals.height / koStepSizeY < 2 ||
			rect_vals.height / koStepSizeY > 20)
		{
			koStepSizeY = findGood(rect_vals.height);
		}

		rect_space.x = ABST_LINKS * dim.width;
		rect_space.y = ABST_OBEN * dim.height;

		rect_legend.y = rect_space.y + 10;
		rect_legend.height = 100;

		// Legend width is 20 % of dim, clamped to 60..120 px. Width 300 gives 60, so the middle
		// branch: plot width 300*0.7 = 210 and legend at 235, 40 wide. Width 1000: plot 950-120 =
		// 830. Width 200: plot 190-60 = 130, never below 30.
		if (LEGENDE * dim.width > LEGENDE_MAX)
		{
			rect_space.width = dim.width * (1 - ABST_RECHTS) - LEGENDE_MAX;
			rect_legend.x = rect_space.x + rect_space.width + 10;
			rect_legend.width = 100;
		} else if (LEGENDE * dim.width < LEGENDE_MIN)
		{
			rect_space.width = dim.width * (1 - ABST_RECHTS) - LEGENDE_MIN;
			if (rect_space.width < 30)
			{
				rect_space.width = 30;
			}
			rect_legend.x = rect_space.x + rect_space.width + 10;
			rect_legend.width = 40;
		} else
		{
			rect_space.width = dim.width * (1 - ABST_RECHTS - LEGENDE - ABST_LINKS);
			rect_legend.x = rect_space.x + rect_space.width + 10;
			rect_legend.width = dim.width * LEGENDE - 20;
		}

		rect_space.height = dim.height * (1 - ABST_UNTEN - ABST_OBEN);


		// Flips y so values grow upward; because top and bottom margins are equal, rect_space.y
		// also serves as the bottom margin after the flip.
		at = new AffineTransform();
		at.translate(0, dim.height);
		at.scale(1, -1);

		at.translate(rect_space.x, rect_space.y);
		
		at.scale(
			rect_space.width / rect_vals.width,
			rect_space.height / rect_vals.height);

		at.translate(-rect_vals.x, -rect_vals.y);

		// When 0 is outside the window the axis is put on a step multiple inside it. Window 3..8,
		// step 1: int(3/1)+1 = 4, so zerox_val is 4, 1 unit from the left edge. Window -10..-5:
		// int(5)+2 = 7 gives -7.
		if ((rect_vals.x <= 0) && (rect_vals.x + rect_vals.width >= 0))
		{
			zerox =
				rect_space.x
					+ rect_space.width
						/ rect_vals.width
						* (-rect_vals.x);
			zerox_val = 0;
		}
		if (rect_vals.x + rect_vals.width < 0)
		{
			zerox =
				rect_space.x
					+ rect_space.width
						/ rect_vals.width
						* (-rect_vals.x - (((int) ((-rect_vals.x - rect_vals.width) / koStepSizeX) + 2) * koStepSizeX));
			zerox_val =
				(((int) ((-rect_vals.x - rect_vals.width) / koStepSizeX) + 2) * (-koStepSizeX));
		}
		if (rect_vals.x > 0)
		{
			zerox =
				rect_space.x
					+ rect_space.width
						/ rect_vals.width
						* (-rect_vals.x + (((int) (rect_vals.x / koStepSizeX) + 1) * koStepSizeX));
			zerox_val =
				(((int) (rect_vals.x / koStepSizeX) + 1) * koStepSizeX);
		}

		// Same for the x axis in screen space, where larger values sit higher, hence subtracting
		// from the bottom edge.
		if (rect_vals.y <= 0 && rect_vals.y + rect_vals.height >= 0)
		{
			zeroy =
				rect_space.y
					+ rect_space.height
					- rect_space.height
						/ rect_vals.height
						* (-rect_vals.y);
			zeroy_val = 0;
		}
		if (rect_vals.y + rect_vals.height < 0)
		{
			zeroy =
				rect_space.y
					+ rect_space.height
					- rect_space.height
						/ rect_vals.height
						* (-rect_vals.y - (((int) ((-rect_vals.y - rect_vals.height) / koStepSizeY) + 1) * koStepSizeY));
			zeroy_val =
				(((int) ((-rect_vals.y - rect_vals.height) / koStepSizeY) + 1) * (-koStepSizeY));
		}
		if (rect_vals.y > 0)
		{
			zeroy =
				rect_space.y
					+ rect_space.height
					- rect_space.height
						/ rect_vals.height
						* (-rect_vals.y + (((int) (rect_vals.y / koStepSizeY) + 1) * koStepSizeY));
			zeroy_val =
				(((int) (rect_vals.y / koStepSizeY) + 1) * koStepSizeY);
		}

		
		koSystem.reset();
		raster.reset();
		koSystem.moveTo((float) zerox, (float) (rect_space.y + rect_space.height));
		koSystem.lineTo((float) zerox, (float) rect_space.y);
		koSystem.lineTo((float) zerox - 5, (float) rect_space.y + 5);

		koSystem.moveTo((float) zerox, (float) rect_space.y);
		koSystem.lineTo((float) zerox + 5, (float) rect_space.y + 5);

		koSystem.moveTo((float) rect_space.x, (float) zeroy);
		koSystem.lineTo(
			(float) (rect_space.x + rect_space.width),
			(float) zeroy);
		koSystem.lineTo(
			(float) (rect_space.x + rect_space.width) - 5,
			(float) zeroy - 5);

		koSystem.moveTo(
			(float) (rect_space.x + rect_space.width),
			(float) zeroy);
		koSystem.lineTo(
			(float) (rect_space.x + rect_space.width) - 5,
			(float) zeroy + 5);

		// Pixel length of one step; the loops walk out from each axis to the edge of the plot
		// area, adding a grid line and a 6 px tick per step.
		double widthX = rect_space.width / rect_vals.width * koStepSizeX;
		double widthY = rect_space.height / rect_vals.height * koStepSizeY;
		for (double x = zerox + widthX; x < rect_space.x + rect_space.width; x += widthX)
		{
			raster.moveTo((float) x, (float) rect_space.y);
			raster.lineTo((float) x, (float) (rect_space.y + rect_space.height));
				
				koSystem.moveTo((float) x, (float) (zeroy - 3));
				koSystem.lineTo((float) x, (float) (zeroy + 3));
		}
		for (double x = zerox - widthX; x > rect_space.x; x -= widthX)
		{
			raster.moveTo((float) x, (float) rect_space.y);				
			raster.lineTo((float) x, (float) (rect_space.y + rect_space.height));

				koSystem.moveTo((float) x, (float) (zeroy - 3));
				koSystem.lineTo((float) x, (float) (zeroy + 3));
		}
		for (double y = zeroy + widthY; y < rect_space.y + rect_space.height; y += widthY)
		{
			raster.moveTo((float) rect_space.x, (float) y);				
			raster.lineTo((float) (rect_space.x + rect_space.width), (float) y);

				koSystem.moveTo((float) (zerox - 3), (float) y);
				koSystem.lineTo((float) (zerox + 3), (float) y);
		}
		for (double y = zeroy - widthY; y > rect_space.y; y -= widthY)
		{
			raster.moveTo((float) rect_space.x, (float) y);				
			raster.lineTo((float) (rect_space.x + rect_space.width), (float) y);

				koSystem.moveTo((float) (zerox - 3), (float) y);
				koSystem.lineTo((float) (zerox + 3), (float) y);
		}
		


		// The lines take their shapes from the fresh transform, so the axes and curves stay
		// aligned.
		lineArr.recalculateShape(at);

	}

	/**
	 * Copies the window into rect_vals directly, without the padding recalculateVals adds.
	 */
	private void setRectVals(Rectangle2D.Double rect_new)
	{

		rect_vals.x = rect_new.x;
		rect_vals.y = rect_new.y;
		rect_vals.width = rect_new.width;
		rect_vals.height = rect_new.height;

		recalculateCoordinates();
	}

	public void setSize(int width, int height)
	{
		dim.width = width;
		dim.height = height;
		recalculateCoordinates();
	}

	public void setSize(Dimension dim)
	{
		setSize(dim.width, dim.height);
	}

	
	public int getWidht()
	{
		return dim.width;
	}

	public int getHeight()
	{
		return dim.height;
	}

	/**
	 * Returns a copy, so changing it does not resize the diagram.
	 */
	public Dimension getSize()
	{
		return new Dimension(dim);
	}
	
		
	/**
	 * Paints the legend, grid and axes first, then the tick labels, then the lines clipped to the
	 * plot area.
	 */
	public void draw2D(Graphics2D g2d, JComponent comp)
	{

		lineArr.drawLegende(
			g2d,
			(float) rect_legend.x,
			(float) rect_legend.width,
			(float) rect_legend.y);

		Stroke saveStroke = g2d.getStroke();

		g2d.setColor(java.awt.Color.lightGray);
		g2d.setStroke(
			new BasicStroke(
				1,
				BasicStroke.CAP_SQUARE,
				BasicStroke.JOIN_BEVEL,
				1,
				rasterdash,
				0));
		g2d.draw(raster);
		g2d.setColor(java.awt.Color.black);
		g2d.setStroke(new BasicStroke(2));
		g2d.draw(koSystem);
		// Restores the caller's stroke so later drawing is unaffected.
		g2d.setStroke(saveStroke);
		



		FontRenderContext frc = g2d.getFontRenderContext();
		Font myFont = new Font("sansserif", Font.PLAIN, 12);

		double drawDelta;
		double drawInsertPos;
		double koActStep;

		// Labels follow the same step walk as the grid: x labels centred 15 px below the x axis, y
		// labels 5 px right of the y axis.
		drawDelta = (rect_space.width / rect_vals.width) * koStepSizeX;
		drawInsertPos = zerox + drawDelta;
		koActStep = zerox_val + koStepSizeX;

		for (double x = drawInsertPos; x < rect_space.x + rect_space.width;
				x += drawDelta)
		{
			TextLayout tl = new TextLayout(formatMe(koActStep), myFont, frc);
			Rectangle2D bounds = tl.getBounds();

			tl.draw(
				g2d,
				(float) (x - (bounds.getMaxX() - bounds.getMinX()) / 2),
				(float) (zeroy + 15));

			koActStep += koStepSizeX;
		}
		drawInsertPos = zerox - drawDelta;
		koActStep = zerox_val - koStepSizeX;

		for (double x = drawInsertPos; x > rect_space.x; x -= drawDelta)
		{

			TextLayout tl = new TextLayout(formatMe(koActStep), myFont, frc);
			Rectangle2D bounds = tl.getBounds();

			tl.draw(
				g2d,
				(float) (x - (bounds.getMaxX() - bounds.getMinX()) / 2),
				(float) (zeroy + 15));

			koActStep -= koStepSizeX;
		}

		drawDelta = rect_space.height / rect_vals.height * koStepSizeY;
		drawInsertPos = zeroy + drawDelta;
		// Screen y grows downward, so labels below the axis count down from zeroy_val.
		koActStep = zeroy_val - koStepSizeY;

		for (double y = drawInsertPos; y < rect_space.y + rect_space.height;
				y += drawDelta)
		{

			TextLayout tl = new TextLayout(formatMe(koActStep), myFont, frc);
			Rectangle2D bounds = tl.getBounds();

			tl.draw(
				g2d,
				(float) (zerox + 5),
				(float) (y + (bounds.getMaxY() - bounds.getMinY()) / 2));

			koActStep -= koStepSizeY;
		}
		drawInsertPos = zeroy - drawDelta;
		koActStep = zeroy_val + koStepSizeY;

		for (double y = drawInsertPos; y > rect_space.y; y -= drawDelta)
		{

			TextLayout tl = new TextLayout(formatMe(koActStep), myFont, frc);
			Rectangle2D bounds = tl.getBounds();

			tl.draw(
				g2d,
				(float) (zerox + 5),
				(float) (y + (bounds.getMaxY() - bounds.getMinY()) / 2));

			koActStep += koStepSizeY;
		}
		// Intersects the plot area with any existing clip so lines stay inside both, and the old
		// clip is restored afterwards.
		Shape clip = g2d.getClip();
		if (clip != null)
		{
			Area area = new Area(clip);
			area.intersect(new Area(rect_space));
			g2d.setClip(area);
		} else
			g2d.setClip(rect_space);

		if (lineArr.getRectVal().height > 1.0e50)
		{
			int i = 3;
		}

		lineArr.draw2D(g2d, comp, at);

		g2d.setClip(clip);
	}

	/**
	 * Reads fields in the exact order save writes them; the stored window is then padded and the
	 * layout rebuilt.
	 */
	public void load(DataInputStream ain) throws java.io.IOException
	{
		id = getIdHandler().loadId(ain.readInt(), this);
		timeDiagram = ain.readBoolean();


		koStepSizeX = ain.readDouble();
		koStepSizeY = ain.readDouble();

		rect_SetVals.x = ain.readDouble();
		rect_SetVals.y = ain.readDouble();
		rect_SetVals.width = ain.readDouble();
		rect_SetVals.height = ain.readDouble();


		lineArr.load(ain);
		recalculateVals();
		recalculateCoordinates();
	}
	/**
	 * Field order here must match load: ID, diagram type, two steps, the four window values, then
	 * the lines.
	 */
	public void save(DataOutputStream aout) throws java.io.IOException
	{
		aout.writeInt(id.getId());
		aout.writeBoolean(timeDiagram);
		aout.writeDouble(koStepSizeX);
		aout.writeDouble(koStepSizeY);
		aout.writeDouble(rect_SetVals.x);
		aout.writeDouble(rect_SetVals.y);
		aout.writeDouble(rect_SetVals.width);
		aout.writeDouble(rect_SetVals.height);

		lineArr.save(aout);
	}
	/**
	 * Adds a time line for the x/y pair unless an equal one is already shown, in which case only
	 * an error message is written.
	 */
	public void addLine(IDElement xID, IDElement yID)
	{
		if (!lineArr.isSimElementThere(xID, yID))
		{
			Line line = new Line(this, xID, yID);
			lineArr.addElement(line);
		} else
		{
			Message.write("ERROR: Diese Linie wird bereits dargestellt");
		}
	}
	/**
	 * Phase-line variant taking a real and a set ID for each axis, with the same duplicate check.
	 */
	public void addLine(
		IDElement xReal,
		IDElement xSet,
		IDElement yReal,
		IDElement ySet)
	{
		if (!lineArr.isSimElementThere(xReal, xSet, yReal, ySet))
		{
			PhaseLine line = new PhaseLine(this, xReal, xSet, yReal, ySet);
			lineArr.addElement(line);
		} else
		{
			Message.write("ERROR: Diese Linie wird bereits dargestellt");
		}
	}

		public String toString()
	{
		return "  " + id.getName();
	}
	
	/**
	 * The model file takes precedence; the folder's handler is used only when no file is set.
	 */
	public IDHandler getIdHandler()
	{
		if(modelFile != null)
		{
			return modelFile.getIdHandler();
		}
		return modelFolder.getIdHandler();
	}
}
