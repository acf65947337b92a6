/*
 * Extends the iBatis SQL executor with a settable total row count, which reads 0 until
 * setTotalRowsCount is called.
 */
package oe.serialize.dao;

import com.ibatis.sqlmap.engine.execution.SqlExecutor;

/**
 * 数据库操作的执行器
 * 
 *
 */
public class BaseSqlExecutor extends SqlExecutor {
	/**
	 * 结果总行数
	 */
	private int totalRowsCount;

	/**
	 * @return 当前结果总行数
	 */
	public int getTotalRowsCount() {
		return totalRowsCount;
	}

	/**
	 * 设置当前结果总行数
	 * 
	 * @param totalRowsCount
	 *            结果总行数
	 */
	public void setTotalRowsCount(int totalRowsCount) {
		this.totalRowsCount = totalRowsCount;
	}

}
