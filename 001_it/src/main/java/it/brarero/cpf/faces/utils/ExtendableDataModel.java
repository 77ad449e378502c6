package it.brarero.cpf.faces.utils;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import org.ajax4jsf.model.DataVisitor;
import org.ajax4jsf.model.Range;
import org.ajax4jsf.model.SequenceRange;
import org.ajax4jsf.model.SerializableDataModel;

public abstract class ExtendableDataModel<T> extends SerializableDataModel
{
	protected DataPage<T> dataProvider;

	protected Object currentPk;

	/** DataModel rows wrapped data. */
	protected Map<Object, Object> wrappedData = new HashMap<Object, Object>();

	/** List of wrapped primary keys. */
	protected List<Object> wrappedKeys = null;

	/** Size of DataModel window */
	protected int pageSize;

	/** Current row index */
	protected int rowIndex;

	protected String sortBy;

	protected boolean ascending = true;

	protected boolean ordered = false;
	
	private int currentPage;

	private static final long serialVersionUID = -1956179896877538628L;

	private Integer rowCount;
	
	private String auctionDataModelExpressionString;
	
	private String auctionDataProviderExpressionString;

	public ExtendableDataModel(int pageSize)
	{
		this.pageSize = pageSize;
		this.rowIndex = -1;
		this.currentPage = 1;
	}

	/**
	 * Get the key for current <code>rowIndex</code>
	 * 
	 * @return
	 */
	public Object getRowKey()
	{
		return currentPk;
	}

	/**
	 * Set the key primary of data row.
	 */
	public void setRowKey(Object key)
	{
		currentPk = key;
	}

	/**
	 * Execute visitor for page of data. Extendable model fetch rows between <code>firstRow</code> and
	 * <code>numberOfRows</code> using provider method. Visitor executed for all rows fetched from data provider.
	 */
	public void walk(FacesContext context, DataVisitor visitor, Range range, Object argument) throws IOException
	{
		int firstRow = ((SequenceRange) range).getFirstRow();
		int numberOfRows = ((SequenceRange) range).getRows();

		wrappedKeys = new ArrayList<Object>();
		wrappedData.clear();

		// provider loading optimization.
		if (getDataProvider() == null)
		{
			dataProvider = fetchPage(firstRow, numberOfRows);
		}
		else
		{
			int start_page_index = getDataProvider().getStartRow();
			int last_index = start_page_index + getDataProvider().getData().size();

			if (firstRow < start_page_index || firstRow >= last_index || ordered)
				dataProvider = fetchPage(firstRow, numberOfRows);
			
			ordered = false;
		}

		// for all rows fetched execute visitor.
		for (Object item : getDataProvider().getData())
		{
			Object key = getObjectPk(item);

			wrappedKeys.add(key);
			wrappedData.put(key, item);

			visitor.process(context, key, argument);
		}
	}

	/**
	 * Wrapper method target to abstract layer 'DataProvider'.
	 * 
	 * @param firstRow
	 * @param numberOfRows
	 * @return page of data.
	 */
	public abstract DataPage<T> fetchPage(int firstRow, int numberOfRows);

	/**
	 * Create unique key used as primary key for single data object .
	 * 
	 * @param row
	 * @return object pk
	 */
	public Object getObjectPk(Object row)
	{
		return row.hashCode();
	}

	/**
	 * Get the full row count.
	 */
	public int getRowCount()
	{
		if (rowCount == null) 
		{
			rowCount = new Integer(getDataProvider().getDatasetSize());
			return rowCount.intValue();
		}
		else
		{
			return rowCount.intValue();
		}
	}

	/**
	 * Get the data of current <code>rowIndex</code>. Return <code>null</code> if
	 * <code>rowIndex</code> isnt set, data row relative to <code>rowIndex</code> is not
	 * <code>available</code>
	 * 
	 * @return
	 */
	public Object getRowData()
	{

		if (currentPk == null)
			return null;

		return wrappedData.get(currentPk);
	}

	/**
	 * Unsupported
	 */
	public int getRowIndex()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Unsupported
	 */
	public Object getWrappedData()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Test data row availability.
	 */
	public boolean isRowAvailable()
	{
		if (currentPk == null)
			return false;

		return wrappedData.containsKey(currentPk);
	}

	/**
	 * Unsupported
	 */
	public void setRowIndex(int rowIndex)
	{
		throw new UnsupportedOperationException();

	}

	/**
	 * Unsupported
	 */
	public void setWrappedData(Object data)
	{
		throw new UnsupportedOperationException();

	}

	/**
	 * Extendable model provide abstract of data access layer; returns this model as serializable
	 * model once the keys of a page have been wrapped, otherwise <code>null</code>.
	 */
	public SerializableDataModel getSerializableModel(Range range)
	{
		if (wrappedKeys != null)
			return this;

		return null;
	}

	protected <V> V lookupInContext(String expression, Class<? extends V> c)
	{
		FacesContext facesContext = FacesContext.getCurrentInstance();
		Application application = facesContext.getApplication();
		return c.cast(application.evaluateExpressionGet(facesContext, MessageFormat.format("#'{'{0}'}'", expression), c));
	}

	public void update()
	{
		Object sortableProps = getSortableProperty();

		if (sortableProps != null)
		{
			String newSortField = sortableProps.toString();
			if (newSortField.equals(sortBy))
				ascending = !ascending;
			sortBy = newSortField;
			ordered = true;
		}
	}

	/**
	 * Reset data provider.
	 */
	protected void resetDataProvider()
	{
		dataProvider = null;
	}

	/**
	 * Get the currentRow data page.
	 * 
	 * @return
	 */
	public DataPage<T> getDataProvider()
	{
		if (dataProvider == null)
		{
			int startRow = 0;
			rowIndex = startRow;

			dataProvider = fetchPage(startRow, pageSize);
		}
		return dataProvider;
	}

	public int getPageSize()
	{
		return pageSize;
	}

	private Object getSortableProperty()
	{
		FacesContext context = FacesContext.getCurrentInstance();
		return context.getExternalContext().getRequestParameterMap().get("sortBy");
	}

	/**
	 * Return fetch criteria
	 * 
	 * @return
	 */
	protected Map<String, Boolean> getOrderCriteria()
	{
		if (sortBy == null)
			return null;

		Map<String, Boolean> orderCriteria = new HashMap<String, Boolean>();
		orderCriteria.put(sortBy, ascending);
		return orderCriteria;
	}

	/**
	 * Get the list items contained loaded rows page.
	 * 
	 * @return
	 */
	public List<T> getListItems()
	{
		if (dataProvider == null)
			return null;
		return dataProvider.getData();
	}

	public int getCurrentPage()
	{
		return currentPage;
	}

	public void setCurrentPage(int currentPage)
	{
		this.currentPage = currentPage;
	}

	public String getAuctionDataModelExpressionString() 
	{
		return auctionDataModelExpressionString;
	}

	public void setAuctionDataModelExpressionString( String auctionDataModelExpressionString) 
	{
		this.auctionDataModelExpressionString = auctionDataModelExpressionString;
	}

	public String getAuctionDataProviderExpressionString() 
	{
		return auctionDataProviderExpressionString;
	}

	public void setAuctionDataProviderExpressionString( String auctionDataProviderExpressionString) 
	{
		this.auctionDataProviderExpressionString = auctionDataProviderExpressionString;
	}
}
