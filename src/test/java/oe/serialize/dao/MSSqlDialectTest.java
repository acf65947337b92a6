package oe.serialize.dao;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * MSSqlDialect生成的SQL在H2(MSSQLServer模式)上执行的测试
 * 
 *
 */
public class MSSqlDialectTest {

	@Test
	public void limitAndCountSqlRun() throws Exception {
		Connection conn = Example.newDAO().getSqlMapClient().getDataSource()
				.getConnection();
		try {
			MSSqlDialect dialect = new MSSqlDialect();
			assertEquals(Arrays.asList(3, 4), ids(conn,
					dialect.getLimitString("select id, name from item", 2, 2)));
			// 一页是按id顺序的后limit行, 原ORDER BY只给这一页排序
			assertEquals(Arrays.asList(4, 3), ids(conn, dialect.getLimitString(
					"select id, name from item order by id desc", 2, 2)));
			ResultSet rs = conn.createStatement().executeQuery(
					dialect.getCountSqlString("select id, name from item where id > 1 order by id"));
			rs.next();
			assertEquals(4, rs.getInt(Dialect.RS_COLUMN));
		} finally {
			conn.close();
		}
	}

	@Test
	public void oneColumnAliasAndOrderInNames() throws Exception {
		Connection conn = Example.newDAO().getSqlMapClient().getDataSource()
				.getConnection();
		try {
			MSSqlDialect dialect = new MSSqlDialect();
			assertEquals(Arrays.asList(3, 4), ids(conn,
					dialect.getLimitString("select id from item", 2, 2)));
			assertEquals(Arrays.asList(3, 4), ids(conn,
					dialect.getLimitString("select i.id, i.name from item i", 2, 2)));
			assertEquals(Arrays.asList(3, 4), ids(conn,
					dialect.getLimitString("select id, name sortorder from item", 2, 2)));
			ResultSet rs = conn.createStatement().executeQuery(
					dialect.getCountSqlString("select id, name sortorder from item"));
			rs.next();
			assertEquals(5, rs.getInt(Dialect.RS_COLUMN));
		} finally {
			conn.close();
		}
	}

	private List ids(Connection conn, String sql) throws Exception {
		List ids = new ArrayList();
		ResultSet rs = conn.createStatement().executeQuery(sql);
		while (rs.next()) {
			ids.add(rs.getInt("id"));
		}
		return ids;
	}

}
