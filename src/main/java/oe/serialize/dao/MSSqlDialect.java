package oe.serialize.dao;

public class MSSqlDialect implements Dialect{

    /**
     * 当前页数据的唯一键字段名
     */
    private String idColumn;

    public String getCountSqlString(String sql) {
        StringBuffer sb = new StringBuffer(sql.length() + 10);
        sql = sql.trim();
        // The last "order by", in any case, starts the ORDER BY; a name that holds "order" doesn't.
        int orderIndex = sql.toLowerCase().lastIndexOf("order by");
        // Greater than 0, so a match at index 0 never cuts the query.
        if (orderIndex>0){
            sql  =  sql.substring(0,orderIndex);
        }
        sb.append("SELECT COUNT(*) as " + RS_COLUMN + " FROM ( ");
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
        // The id column is the first selected column, without its table alias: "id" for
        // "select a.id, name from t" and for "select id from t".
        setIdColumn(sql);
        String orderByStr="";
        int orderIndex = sql.toLowerCase().lastIndexOf("order by");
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
        sb.append(") _t3)) order by " + idColumn);
        // The page is the next rows in id order; the original ORDER BY only sorts it.
        sb.append("  ) _t4 " + orderByStr);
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
        int fromIndex = tempSQL.toLowerCase().indexOf(" from ");
        if (commaIndex == -1 || (fromIndex != -1 && fromIndex < commaIndex)){
            commaIndex = fromIndex;
        }
        String column = sql.trim().substring(selectIndex + 6, commaIndex);
        int lastSpaceIndex = column.toLowerCase().lastIndexOf(" ");
        column = column.substring(lastSpaceIndex);
        column = column.substring(column.lastIndexOf(".") + 1);
        this.idColumn = column.trim();
    }
}
