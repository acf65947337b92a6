/*
 * Tests each DAO operation against the five seeded rows; setUp calls newDAO before every test, so
 * changes made by one test don't reach the next. Each call is preceded by setStatement because the
 * DAO runs the statement that was last named.
 */
package oe.serialize.dao;

import static oe.serialize.dao.Example.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibatis.sqlmap.engine.mapping.statement.RowHandlerCallback;
import com.ibatis.sqlmap.engine.scope.StatementScope;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

/**
 * IBatisDAOSupport的测试: 每个操作一个, 数据是Example.newDAO插入的5行
 * 
 *
 */
public class IBatisDAOSupportTest {
	private IBatisDAOSupport dao;

	@Before
	public void setUp() throws Exception {
		dao = Example.newDAO();
	}

	@Test
	public void oneObjectByStatement() throws Exception {
		dao.setStatement("insertItem");
		// Id 6 lies outside the seeded ids 1 to 5, so the row exists only through this insert.
		dao.insert(item(6, "f"));
		dao.setStatement("updateItem");
		dao.update(item(6, "g"));
		dao.setStatement("getItem");
		assertEquals(item(6, "g"), dao.get(6));
		dao.setStatement("deleteItem");
		// Only the id matters for the delete, so the name is left null.
		dao.delete(item(6, null));
		dao.setStatement("getItem");
		// A missing row comes back from get as null.
		assertNull(dao.get(6));
	}

	@Test
	public void lists() throws Exception {
		dao.setStatement("findItems");
		assertEquals(5, dao.findAll().size());
		dao.setStatement("findItemsAbove");
		// Rows with ids above 3 are expected in id order, as the list comparison checks the order.
		assertEquals(Arrays.asList(item(4, "item4"), item(5, "item5")),
				dao.findByCondition(3));
	}

	@Test
	public void batches() throws Exception {
		dao.setStatement("updateItem");
		dao.updateBatch(Arrays.asList(item(1, "x"), item(2, "y")));
		dao.setStatement("deleteItem");
		dao.deleteBatch(Arrays.asList(item(3, null), item(4, null)));
		dao.setStatement("findItems");
		// After renaming 1 and 2 and deleting 3 and 4, the remaining rows are expected in id
		// order.
		assertEquals(Arrays.asList(item(1, "x"), item(2, "y"), item(5, "item5")),
				dao.findAll());
	}

	@Test
	public void queryForPage() throws Exception {
		PageInfo page = new PageInfo();
		page.setCurrentPage(2);
		page.setNumPerPage(2);
		dao.queryForPage("countItems", "pageItems", new HashMap(), page);
		assertEquals(5, page.getTotalRows());
		assertEquals(Arrays.asList(item(3, "item3"), item(4, "item4")),
				page.getResultList());
		// With the table gone, the next paged query must fail with DAOException.
		dao.getSqlMapClient().update("dropItem");
		try {
			dao.queryForPage("countItems", "pageItems", new HashMap(), page);
			fail();
		} catch (DAOException expected) {
		}
	}

	@Test
	public void pageByCondition() throws Exception {
		PageCondition condition = new PageCondition();
		condition.setCurrentPage(2);
		condition.setPageSize(2);
		dao.setStatement("pageItems");
		// Page 2 of size 2 gives start 2 and end 4, so items 3 and 4 are expected.
		assertEquals(Arrays.asList(item(3, "item3"), item(4, "item4")),
				dao.findPageByCondition(condition));
		dao.setStatement("countItems");
		// The count statement returns an Integer, not an int.
		assertEquals(Integer.valueOf(5), dao.findPageCountByCondition(condition));
	}

	@Test
	public void customExecutor() throws Exception {
		final int[] queries = { 0 };
		// This executor counts executeQuery calls before delegating, so the test shows that
		// findAll goes through the configured executor exactly once.
		dao.setSqlExecutor(new BaseSqlExecutor() {
			public void executeQuery(StatementScope scope, Connection conn,
					String sql, Object[] parameters, int skipResults,
					int maxResults, RowHandlerCallback callback)
					throws SQLException {
				queries[0]++;
				super.executeQuery(scope, conn, sql, parameters, skipResults,
						maxResults, callback);
			}
		});
		dao.setStatement("findItems");
		assertEquals(5, dao.findAll().size());
		assertEquals(1, queries[0]);
	}

	@Test
	public void setFieldValueReachesInheritedFieldsAndRefusesMissingOnes() {
		BaseSqlExecutor executor = new BaseSqlExecutor() {
		};
		// totalRowsCount is declared above the anonymous subclass, so the lookup has to climb to a
		// superclass; the boxed 7 is written into the int field.
		ReflectUtil.setFieldValue(executor, "totalRowsCount", int.class, 7);
		assertEquals(7, executor.getTotalRowsCount());
		try {
			// A String type does not match the int field, so the search ends in
			// IllegalArgumentException.
			ReflectUtil.setFieldValue(executor, "totalRowsCount", String.class, "7");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

}
