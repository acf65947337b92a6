/*
 * Carries one page of a paged query: the caller sets the page number and page size, and the query
 * fills in the total row count and that page's rows, as the tests show for queryForPage; the start
 * and last indexes are derived the same way as in PageCondition.
 */
package oe.serialize.dao;

import java.util.List;

/**
 * 分页信息
 * 
 *
 */
public class PageInfo {
	/**
	 * 当前页(第一页为1)
	 */
	private int currentPage;

	/**
	 * 每页记录数
	 */
	private int numPerPage;

	/**
	 * 符合条件的总记录数
	 */
	private int totalRows;

	/**
	 * 当前页的数据
	 */
	private List resultList;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public void setNumPerPage(int numPerPage) {
		this.numPerPage = numPerPage;
	}

	/**
	 * @return 当前页之前的记录数
	 */
	public int getStartIndex() {
		// Example: page 2 with 2 per page gives 2, so the page starts at the third row, which is
		// why the tests expect items 3 and 4.
		return (currentPage - 1) * numPerPage;
	}

	/**
	 * @return 当前页最后一条记录的序号
	 */
	public int getLastIndex() {
		// The same page gives 4, the one-based number of its last row.
		return currentPage * numPerPage;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public List getResultList() {
		return resultList;
	}

	public void setResultList(List resultList) {
		this.resultList = resultList;
	}

}
