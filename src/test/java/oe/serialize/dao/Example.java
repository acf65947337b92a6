/*
 * Builds a DAO over the database named in sqlmap-config.xml, reseeds the item table with five
 * rows, then prints the results of a list query, a single get, a paged query and a limit SQL
 * string. The DAO runs whichever mapped statement was last named, so every call is preceded by
 * setStatement.
 */
package oe.serialize.dao;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 示例: 调用方的做法. 用sqlmap-config.xml(H2内存库, MSSQLServer模式, 代替SQL Server)建立SqlMapClient,
 * 交给IBatisDAOSupport, 再打印几个操作的结果. 测试也用这里的newDAO和item.
 * 
 *
 */
public class Example {

	public static void main(String[] args) throws Exception {
		IBatisDAOSupport dao = newDAO();
		dao.setStatement("findItems");
		System.out.println("findAll: " + dao.findAll());
		dao.setStatement("getItem");
		System.out.println("get(3): " + dao.get(3));
		PageInfo page = new PageInfo();
		page.setCurrentPage(2);
		page.setNumPerPage(2);
		// This runs countItems for the total and pageItems for page 2 of 2 per page; the tests
		// expect 5 rows in total and items 3 and 4.
		dao.queryForPage("countItems", "pageItems", new HashMap(), page);
		System.out.println("queryForPage 第2页: totalRows=" + page.getTotalRows()
				+ ", resultList=" + page.getResultList());
		System.out.println("getLimitString: "
				+ new MSSqlDialect().getLimitString("select id, name from item", 2, 2));
	}

	/**
	 * 建立SqlMapClient和IBatisDAOSupport, 重建item表, 用insertBatch插入5行
	 * 
	 * @return IBatisDAOSupport对象
	 */
	static IBatisDAOSupport newDAO() throws Exception {
		SqlMapClient client = SqlMapClientBuilder.buildSqlMapClient(Resources
				.getResourceAsReader("sqlmap-config.xml"));
		// Dropping and re-creating the table means that every call, including each test's setUp,
		// starts from the same five rows.
		client.update("dropItem");
		client.update("createItem");
		IBatisDAOSupport dao = new IBatisDAOSupport();
		dao.setSqlMapClient(client);
		List items = new ArrayList();
		for (int i = 1; i <= 5; i++) {
			items.add(item(i, "item" + i));
		}
		dao.setStatement("insertItem");
		// Each row is a map keyed id and name, built by item.
		dao.insertBatch(items);
		return dao;
	}

	/**
	 * The tests compare these maps for equality with the rows returned by get and findAll, so the
	 * keys must match what those statements return.
	 */
	static Map item(int id, String name) {
		Map item = new HashMap();
		item.put("id", id);
		item.put("name", name);
		return item;
	}

}
