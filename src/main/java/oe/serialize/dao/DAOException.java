package oe.serialize.dao;

/**
 * DAO异常
 * 
 *
 */
public class DAOException extends Exception {

	/**
	 * 构造函数
	 */
	public DAOException() {
		super();
	}

	/**
	 * 构造函数
	 * 
	 * @param msg
	 *            异常信息
	 */
	public DAOException(String msg) {
		// The same fixed prefix is added here and in the two-argument form, so pass only the
		// detail.
		super("数据访问对象错误, " + msg);
	}

	/**
	 * 构造函数
	 * 
	 * @param msg
	 *            异常信息
	 * @param t
	 *            Throwable对象
	 */
	public DAOException(String msg, Throwable t) {
		super("数据访问对象错误, " + msg, t);
	}

}
