package it.brarero.cpf.model;

public class SortableProperty {

	// HQL path used in the order by clause
	private String name;

	// null when the property does not take part in the ordering
	private Boolean ascending = null;

	public SortableProperty(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public Boolean getAscending() {
		return this.ascending;
	}

	public void setAscending(Boolean ascending) {
		this.ascending = ascending;
	}

}
