/*
 * Holds a one-based page number and a page size and derives the record bounds of that page from
 * them; both bounds are recomputed on every call, so the setters can be used in any order.
 */
package oe.serialize.dao;

/**
 * 分页查询条件, 属性名与queryForPage放入条件Map的键相同; 需要其它约束条件时继承此类
 * 
 *
 */
public class PageCondition {
	/**
	 * 当前页(第一页为1)
	 */
	private int currentPage;

	/**
	 * 每页记录数
	 */
	private int pageSize;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return 当前页之前的记录数
	 */
	public int getStartIndex() {
		// Example: page 3 with 10 per page skips 20 records.
		return (currentPage - 1) * pageSize;
	}

	/**
	 * @return 当前页最后一条记录的序号
	 */
	public int getEndIndex() {
		// Example: page 3 with 10 per page gives 30, so the page covers records 21 to 30.
		return currentPage * pageSize;
	}

}
