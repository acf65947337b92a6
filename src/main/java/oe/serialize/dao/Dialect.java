package oe.serialize.dao;

public interface Dialect {
	  /**
	   * Alias of the count in the query that getCountSqlString builds.
	   */
	  public static final String RS_COLUMN = "nums";
	  public String getLimitString(String sql,int offset, int limit);
	  public String getCountSqlString(String sql);
}
