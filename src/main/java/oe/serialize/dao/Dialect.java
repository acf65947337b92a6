package oe.serialize.dao;

public interface Dialect {
	  /**
	   * Alias the count query must expose; MSSqlDialect writes the same name "nums" literally.
	   */
	  public static final String RS_COLUMN = "nums";
	  public String getLimitString(String sql,int offset, int limit);
	  public String getCountSqlString(String sql);
}
