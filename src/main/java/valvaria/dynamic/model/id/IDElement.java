/*
 * Pairs a numeric id with a name registered in an IDHandler and with the object that currently
 * uses it. Renaming asks the handler whether the new name is free and made of allowed characters.
 * kill takes the element out of the handler and clears the owner, which makes isActivated return
 * false. save writes the id and then the name framed by quote characters.
 */
package valvaria.dynamic.model.id;

import valvaria.dynamic.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// Element in der ID-Liste, für einen String

public class IDElement {
	private int id;
	private String name;
	private IDHandler idHandler;
	private Object owner;
	
	public IDElement(IDHandler idHandler, int id, String name, Object owner) {
		this.idHandler = idHandler;
		this.id = id;
		this.name = name;
		this.owner = owner;
	}
	
	public void kill() {
		idHandler.removeIDElement(this);
		name = "???" + name + "???";
		owner = null;
	}
	
	public Object getOwner() {
		return owner;
	}
	
	public boolean isActivated() {
		return (owner != null);
	}
	
	public int getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}

	
	/**
	 * Null and empty names are rejected, and the current name is accepted without asking the
	 * handler.
	 */
	public boolean setName(String name) {
		if (name == null) return false;
		else if (name.length() == 0) return false;
		else if (name.equals(this.name)) return true;
		else {
			if (idHandler.isNameAvailable(name)) {
				this.name = name;
				return true;
			}
			else {
				Message.write("ERROR: Umbenennen nicht möglich:\n    Name bereits vorhanden oder ungültig");
				return false;
			}
		}
	}
	
	public String toString() {
		return name;
	}
	
	
	public void save(DataOutputStream dos) throws IOException {
		dos.writeInt(id);
		dos.writeChars("\"");
		dos.writeChars(name);
		dos.writeChars("\"");
	}
	
	/**
	 * Expects the layout that save writes: an int, then two-byte chars with the name between
	 * quotes.
	 */
	public void load(DataInputStream dis) throws IOException {
		id = dis.readInt();
		StringBuffer name = new StringBuffer();
		char c;
		c = dis.readChar();	// das öffnende Anführungszeichen wird übersprungen
		c = dis.readChar();	// lesen
		while (c != '\"') {
			name.append(c);
			c = dis.readChar();
		}
		this.name = name.toString();
	}


	void setOwner(Object owner) {
		this.owner = owner;
	}
}
