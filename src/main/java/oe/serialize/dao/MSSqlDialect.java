package oe.serialize.dao;

public class MSSqlDialect implements Dialect{

    /**
     * 当前页数据的唯一键字段名
     */
    private String idColumn;

    public String getCountSqlString(String sql) {
        StringBuffer sb = new StringBuffer(sql.length() + 10);
        sql = sql.trim();
        // Only all-lowercase or all-uppercase "order" is found, and its first occurrence anywhere
        // in the text is taken as the ORDER BY start.
        int orderIndex = sql.indexOf("order");
        if (orderIndex==-1){
            orderIndex = sql.indexOf("ORDER");
        }
        // Greater than 0, so a match at index 0 never cuts the query.
        if (orderIndex>0){
            sql  =  sql.substring(0,orderIndex);
        }
        sb.append("SELECT COUNT(*) as nums FROM ( ");
        sb.append(sql+" ) t");
        return sb.toString();
    }

    /**
     * 将SQL语句加入分页取数据查询
     * @param sql 当前SQL
     * @param offset 跳过的记录数
     * @param limit 每页数据大小
     * @return               分页查询的sql
     */
    public String getLimitString(String sql, int offset, int limit) {
        // The id column is the last word before the first comma. For "select a.id, name from t" it
        // is "a.id"; with no comma, substring throws.
        setIdColumn(sql);
        String orderByStr="";
        int orderIndex = sql.indexOf("order");
        if (orderIndex==-1){
            orderIndex = sql.indexOf("ORDER");
        }
        if (orderIndex>0){
            orderByStr  =  sql.substring(orderIndex);
            sql  =  sql.substring(0,orderIndex);
        }

        StringBuffer sb = new StringBuffer(sql.length() + 200);
        sb.append("select * from (");
        sb.append("SELECT TOP " + limit);
        sb.append("  *  FROM (" + sql);
        // Keeps rows whose id exceeds the largest of the first offset ids. With offset 0 the
        // subquery is empty and ISNULL gives 0, so ids must be above 0.
        sb.append(") _t1 WHERE (" + idColumn + " > ( ");
        sb.append(" SELECT ISNULL(MAX(" + idColumn + "),0) FROM ( ");
        sb.append("SELECT  TOP (" + offset + ") " + idColumn + " FROM (");
        sb.append(sql+") _t2 order by " + idColumn );
        sb.append(") _t3))  ");
        // The original ORDER BY is applied only to the outer query.
        sb.append(orderByStr + "  ) ");
        return sb.toString();
    }
    
    /**
     * 设置id字段名
     * @param sql 当前sql
     */
    private void setIdColumn(String sql){
        String tempSQL = sql.trim();
        int selectIndex = tempSQL.toLowerCase().indexOf("select");
        int commaIndex = tempSQL.toLowerCase().indexOf(",");
        String column = sql.trim().substring(selectIndex + 6, commaIndex);
        int lastSpaceIndex = column.toLowerCase().lastIndexOf(" ");
        column = column.substring(lastSpaceIndex);
        this.idColumn = column.trim();
    }
}
