package it.brarero.cpf.faces.utils;

import java.io.Serializable;
import java.util.List;

/**
 * One page of rows of a larger dataset, as fetched by {@link ExtendableDataModel}.
 */
public class DataPage<T> implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final int datasetSize;

	private final int startRow;

	private final List<T> data;

	public DataPage(int datasetSize, int startRow, List<T> data)
	{
		this.datasetSize = datasetSize;
		this.startRow = startRow;
		this.data = data;
	}

	public int getDatasetSize() {
		return datasetSize;
	}

	public int getStartRow() {
		return startRow;
	}

	public List<T> getData() {
		return data;
	}
}
