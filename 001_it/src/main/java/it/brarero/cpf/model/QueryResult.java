package it.brarero.cpf.model;

import java.util.ArrayList;
import java.util.List;

public class QueryResult {

	private int count = 0;

	private List<Object> items = new ArrayList<Object>();

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<Object> getItems() {
		return this.items;
	}

	public void setItems(List<Object> items) {
		this.items = items;
	}

}
