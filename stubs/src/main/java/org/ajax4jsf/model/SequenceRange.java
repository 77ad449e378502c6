// Stand-in for RichFaces 3.3 (no registry serves it): only the members this application calls.
package org.ajax4jsf.model;

public class SequenceRange implements Range
{
	private final int firstRow;

	private final int rows;

	public SequenceRange(int firstRow, int rows)
	{
		this.firstRow = firstRow;
		this.rows = rows;
	}

	public int getFirstRow() {
		return firstRow;
	}

	public int getRows() {
		return rows;
	}
}
