/*
 * Runs SQL built by MSSqlDialect directly on a JDBC connection to the seeded database, checking
 * which ids a page returns and what a count query yields. The cases include an existing ORDER BY,
 * a single column, a table alias and a column alias whose name contains "order".
 */
package oe.serialize.dao;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * MSSqlDialect生成的SQL在H2(MSSQLServer模式)上执行的测试
 * 
 *
 */
public class MSSqlDialectTest {
	private Connection conn;

	private MSSqlDialect dialect = new MSSqlDialect();

	@Before
	public void setUp() throws Exception {
		// newDAO reseeds the five rows before each test, and tearDown closes this connection.
		conn = Example.newDAO().getSqlMapClient().getDataSource().getConnection();
	}

	@After
	public void tearDown() throws Exception {
		conn.close();
	}

	@Test
	public void limitAndCountSqlRun() throws Exception {
		assertEquals(Arrays.asList(3, 4),
				ids(dialect.getLimitString("select id, name from item", 2, 2)));
		// 一页是按id顺序的后limit行, 原ORDER BY只给这一页排序
		assertEquals(Arrays.asList(4, 3), ids(dialect.getLimitString(
				"select id, name from item order by id desc", 2, 2)));
		// Four rows have an id above 1, and the trailing ORDER BY must not stop the count query
		// from running.
		assertEquals(4, count(dialect
				.getCountSqlString("select id, name from item where id > 1 order by id")));
	}

	@Test
	public void oneColumnAliasAndOrderInNames() throws Exception {
		assertEquals(Arrays.asList(3, 4),
				ids(dialect.getLimitString("select id from item", 2, 2)));
		assertEquals(Arrays.asList(3, 4), ids(dialect.getLimitString(
				"select i.id, i.name from item i", 2, 2)));
		// The alias sortorder contains the word order, and the id order of the page must still
		// hold.
		assertEquals(Arrays.asList(3, 4), ids(dialect.getLimitString(
				"select id, name sortorder from item", 2, 2)));
		assertEquals(5, count(dialect
				.getCountSqlString("select id, name sortorder from item")));
	}

	/**
	 * Collects the id column in the order the rows arrive, so the order checks above test the SQL
	 * itself.
	 */
	private List ids(String sql) throws Exception {
		List ids = new ArrayList();
		ResultSet rs = conn.createStatement().executeQuery(sql);
		while (rs.next()) {
			ids.add(rs.getInt("id"));
		}
		return ids;
	}

	private int count(String sql) throws Exception {
		ResultSet rs = conn.createStatement().executeQuery(sql);
		rs.next();
		// Reads the count from the column named by Dialect.RS_COLUMN, so the count SQL must give
		// its result that name.
		return rs.getInt(Dialect.RS_COLUMN);
	}

}
