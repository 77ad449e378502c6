package it.brarero.cpf.faces.utils;

import javax.faces.model.SelectItem;

/**
 * A select item that also carries the object it was built from.
 */
public class ObjectSelectItem extends SelectItem
{
	private static final long serialVersionUID = 1L;

	private Object item;

	public Object getItem() {
		return item;
	}

	public void setItem(Object item) {
		this.item = item;
	}
}
