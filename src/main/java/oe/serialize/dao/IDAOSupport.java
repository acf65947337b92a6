package oe.serialize.dao;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * DAO接口
 * 
 *
 */
public interface IDAOSupport {
	/**
	 * 根据Key获得单个对象实例
	 * 
	 * @param obj
	 *            Key对象
	 * @return 根据Key得到的实例对象
	 * @throws DAOException
	 *             DAO异常
	 */
	public Object get(Object obj) throws DAOException;

	/**
	 * 得到所有对象
	 * 
	 * @return 所有对象集合
	 * @throws DAOException
	 *             DAO异常
	 */
	public Collection findAll() throws DAOException;

	/**
	 * 根据对象，得到一些其它对象
	 * 
	 * @param condition
	 *            要约束的条件
	 * @return 一些满足约束条件的对象的集合
	 * @throws DAOException
	 *             DAO异常
	 */
	public Collection findByCondition(Object condition) throws DAOException;


	/**
	 * 根据对象，查询出分页数据
	 * 
	 * @param totalStatement,resultStatement
	 *            SQL语句
	 * @param condition
	 *            条件
	 * @param page
	 *            PageInfo对象
	 * @return 一些满足约束条件的对象的集合
	 * @throws DAOException
	 *             DAO异常
	 */
	public PageInfo queryForPage(String totalStatement, String resultStatement,Map condition, PageInfo page) throws DAOException ;

	/**
	 * 根据分页信息，得到当前页的一些数据
	 * 
	 * @param pageCondition
	 *            约束条件
	 * @return 当前页的数据
	 * @throws DAOException
	 *             DAO异常
	 */
	public Collection findPageByCondition(PageCondition pageCondition)
			throws DAOException;

	/**
	 * 根据某种约束条件，得到符合约束条件的所有记录数
	 * 
	 * @param condition
	 *            约束条件对象
	 * @return 符合约束条件的所有记录数
	 * @throws DAOException
	 *             DAO异常
	 */
	public Integer findPageCountByCondition(Object condition)
			throws DAOException;

	/**
	 * 插入对象
	 * 
	 * @param object
	 *            要插入的对象
	 * @return 插入后的结果(通常为插入的对象)
	 * @throws DAOException
	 *             DAO异常
	 */
	public Object insert(Object object) throws DAOException;

	/**
	 * 插入对象集合(批量)
	 * 
	 * @param objSet
	 *            对象集合
	 * @throws DAOException
	 *             DAO异常
	 */
	public void insertBatch(List objSet) throws DAOException;

	/**
	 * 更新对象
	 * 
	 * @param object
	 *            要更新的对象
	 * @return 更新后的结果(通常是更新的对象)
	 * @throws DAOException
	 *             DAO异常
	 */
	public Object update(Object object) throws DAOException;

	/**
	 * 更新对象集合(批量)
	 * 
	 * @param objSet
	 *            对象集合
	 * @throws DAOException
	 *             DAO异常
	 */
	public void updateBatch(List objSet) throws DAOException;

	/**
	 * 删除操作
	 * 
	 * @param object
	 *            要删除的对象
	 * @return 删除结果
	 * @throws DAOException
	 *             DAO异常
	 */
	public Object delete(Object object) throws DAOException;

	/**
	 * 删除一集合的对象(批量)
	 * 
	 * @param objSet
	 *            要删除的对象
	 * @throws DAOException
	 *             DAO异常
	 */
	public void deleteBatch(List objSet) throws DAOException;

}
