/*
 * Maps the generic DAO operations onto iBatis through Spring's SqlMapClientTemplate. Every method
 * except queryForPage runs whichever mapped statement id was last passed to setStatement, so
 * callers set the statement and then call the matching operation, and all users of one instance
 * share that field. queryForPage takes its count and list statement ids directly and fills the
 * given PageInfo. setSqlExecutor reaches into the client's delegate by reflection so that iBatis
 * runs statements through the given executor.
 */
package oe.serialize.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapExecutor;
import com.ibatis.sqlmap.engine.execution.SqlExecutor;
import com.ibatis.sqlmap.engine.impl.ExtendedSqlMapClient;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * iBatis数据库操作类支持
 * 
 *
 */
public class IBatisDAOSupport extends SqlMapClientDaoSupport implements
		IDAOSupport {
	/**
	 * Mapped statement id for every method except queryForPage; it stays null until setStatement
	 * is called.
	 */
	private String statement;

	private SqlExecutor sqlExecutor;


	public void setStatement(String statement) {
		this.statement = statement;
	}

	public SqlExecutor getSqlExecutor() {
		return sqlExecutor;
	}

	public void setSqlExecutor(SqlExecutor sqlExecutor) {
		this.sqlExecutor = sqlExecutor;
		// Installs the executor at once, so the SQL map client must already be set; if it is not,
		// nothing is replaced.
		setSQLExcuter();
	}

	/**
	 * Returns its argument unchanged; the affected row count is discarded.
	 */
	public Object delete(Object object) throws DAOException {
		super.getSqlMapClientTemplate().delete(statement, object);
		return object;
	}

	public void deleteBatch(final List objSet) throws DAOException {
		super.getSqlMapClientTemplate().execute(new SqlMapClientCallback() {
			public Object doInSqlMapClient(SqlMapExecutor executor)
					throws SQLException {
				// Deletes are queued after startBatch and sent together by executeBatch.
				executor.startBatch();
				Iterator itr = objSet.iterator();
				while (itr.hasNext()) {
					executor.delete(statement, itr.next());
				}
				executor.executeBatch();
				return null;
			}
		});
	}

	public Collection findAll() throws DAOException {
		return super.getSqlMapClientTemplate().queryForList(
				statement);
	}

	public Collection findByCondition(Object condition) throws DAOException {
		return super.getSqlMapClientTemplate().queryForList(
				statement, condition);
	}


	/**
	 * Order matters: the paging values go into the condition map first because both statements
	 * read them, then the count sets totalRows before the page list is fetched. The map is changed
	 * in place, and because these calls go to the raw SqlMapClient, its SQLException is wrapped in
	 * a DAOException.
	 */
	public PageInfo queryForPage(String totalStatement,String resultStatement,Map condition,PageInfo page) throws DAOException {
		try {
			condition.put("currentPage", page.getCurrentPage());
			condition.put("pageSize", page.getNumPerPage());
			condition.put("startIndex", page.getStartIndex());
			condition.put("endIndex", page.getLastIndex());
			// The count statement must return an Integer, or this cast fails.
			Integer count = (Integer)getSqlMapClientTemplate().getSqlMapClient().queryForObject(totalStatement, condition);
			page.setTotalRows(count);
			List list = getSqlMapClientTemplate().getSqlMapClient().queryForList(resultStatement, condition);
			page.setResultList(list);
		} catch (SQLException e) {
			throw new DAOException(e.getMessage(), e);
		}
		return page;
	}

	public Collection findPageByCondition(PageCondition pageConition)
			throws DAOException {
		return super.getSqlMapClientTemplate().queryForList(
				statement, pageConition);
	}

	public Integer findPageCountByCondition(Object condition)
			throws DAOException {
		return (Integer) super.getSqlMapClientTemplate()
				.queryForObject(statement, condition);
	}

	public Object get(Object obj) throws DAOException {
		return super.getSqlMapClientTemplate().queryForObject(statement, obj);
	}

	public Object insert(Object object) throws DAOException {
		super.getSqlMapClientTemplate().insert(statement, object);
		return object;
	}

	public void insertBatch(final List objSet) throws DAOException {
		super.getSqlMapClientTemplate().execute(new SqlMapClientCallback() {
			public Object doInSqlMapClient(SqlMapExecutor executor)
					throws SQLException {
				executor.startBatch();
				Iterator itr = objSet.iterator();
				while (itr.hasNext()) {
					executor.insert(statement, itr.next());
				}
				executor.executeBatch();
				return null;
			}
		});
	}

	public Object update(Object object) throws DAOException {
		super.getSqlMapClientTemplate().update(statement, object);
		return object;
	}

	public void updateBatch(final List objSet) throws DAOException {
		super.getSqlMapClientTemplate().execute(new SqlMapClientCallback() {
			public Object doInSqlMapClient(SqlMapExecutor executor)
					throws SQLException {
				executor.startBatch();
				Iterator itr = objSet.iterator();
				while (itr.hasNext()) {
					executor.update(statement, itr.next());
				}
				executor.executeBatch();
				return null;
			}
		});
	}

	/**
	 * Only an ExtendedSqlMapClient exposes a delegate; its sqlExecutor field is overwritten, so
	 * every statement run through that delegate, not only this DAO's, uses the new executor.
	 */
	private void setSQLExcuter() {
		if (this.sqlExecutor != null) {
			SqlMapClient sqlMapClient = getSqlMapClientTemplate()
					.getSqlMapClient();
			if (sqlMapClient instanceof ExtendedSqlMapClient) {
				ReflectUtil.setFieldValue(((ExtendedSqlMapClient) sqlMapClient)
						.getDelegate(), "sqlExecutor", SqlExecutor.class,
						this.sqlExecutor);
			}
		}
	}

}
