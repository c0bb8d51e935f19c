/*
 * Tree node that points either at a concrete element through elementId or, when elementId is null,
 * at one of a model folder's three fixed parts chosen by def. toString gives the node's label, and
 * getObject resolves the node to the object it stands for, either from its stored ids or from raw
 * id numbers looked up in a model file.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.model.id.IDElement;

/**
 * Repräsentiert ein Element im Baum
 *
 */
public class TreeElement {

    public static final int MODELL = 0;
    public static final int BESCHREIBUNG = 1;
    public static final int GLEICHUNGEN = 2;

    private IDElement modelFolderId = null;
    private IDElement elementId = null;

    /**
     * -1 until set; with no element id, any value other than 0 or 1 is shown and resolved as the
     * equations.
     */
    private int def = -1;

    public TreeElement() {
    }

    // ======== Methoden aufrufen =================

    public void setModelFolderId(IDElement modelFolderId) {
        this.modelFolderId = modelFolderId;
    }

    public void setElementId(IDElement elementId) {
        this.elementId = elementId;
    }

    public void setDefinition(int def) {
        this.def = def;
    }

    // ======= Methoden für Zugriff ================

    public IDElement getModelFolderId() {
        return modelFolderId;
    }

    public IDElement getElementId() {
        return elementId;
    }

    public int getDefinition() {
        return def;
    }

    // ========== Weiteres ==================

    public String toString() {
        if (elementId == null) {
            switch (def) {
                case MODELL:
                    return "Modell";
                case BESCHREIBUNG:
                    return "Beschreibung";
                default:
                    return "Gleichungen";
            }
        } else {
            return elementId.getName();
        }
    }

    /**
     * When elementId is null, modelFolderId must be set and must belong to a ModelFolder.
     */
    public Object getObject(ModelFile modelFile) {
        if (elementId == null) {
            ModelFolder tmpFolder;
            tmpFolder = (ModelFolder) modelFolderId.getOwner();

            switch (def) {
                case MODELL:
                    return tmpFolder.getModel();
                case BESCHREIBUNG:
                    return tmpFolder.getBeschreibung();
                default:
                    return tmpFolder.getGleichungen();
            }
        } else {
            return elementId.getOwner();
        }
    }

    /**
     * Resolves raw ids, with -1 meaning absent. Here an unknown def falls back to the model, not
     * the equations, so def 7 gives the model, while getObject(ModelFile) gives the equations. Any
     * failure, such as an unknown id or a wrong owner type, returns null.
     */
    public Object getObject(ModelFile modelFile, int modelFolderId,
                            int elementId, int def) {
        ModelFolder tmpFolder;
        Object obj = null;

        try {
            if (elementId == -1) {
                tmpFolder = (ModelFolder) modelFile
                            .getIdHandler().getIdElement(modelFolderId)
                            .getOwner();

                switch (def) {
                    case BESCHREIBUNG:
                        obj = tmpFolder.getBeschreibung();
                        break;
                    case GLEICHUNGEN:
                        obj = tmpFolder.getGleichungen();
                        break;
                    default:
                        obj = tmpFolder.getModel();
                }
            } else {
                // Without a folder, the element id is looked up in the file's handler; otherwise
                // it is looked up in that folder's own handler, since element ids are resolved per
                // folder.
                if (modelFolderId == -1) {
                    obj = modelFile.getIdHandler().getIdElement(elementId)
                          .getOwner();
                } else {
                    tmpFolder = (ModelFolder) modelFile
                                .getIdHandler().getIdElement(modelFolderId)
                                .getOwner();

                    obj = tmpFolder.getIdHandler().getIdElement(elementId)
                          .getOwner();
                }
            }
        } catch (Exception exc) {
            obj = null;
        }

        return obj;
    }

}
