/*
 * Converts JTS geometries to and from WKT text for MyBatis. setNonNullParameter writes a geometry
 * as a string parameter. All three getNullableResult overloads read the column as a string and
 * pass it to the shared read helper. A subclass only fixes T; the handler keeps no state, and it
 * makes a new WKT reader or writer on each call.
 */
package com.garralin.drone.mapper.handler;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.io.WKTWriter;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * JTS几何对象与数据库列的转换，列中存放WKT文本
 */
public abstract class AbstractGeometryTypeHandler<T extends Geometry> extends BaseTypeHandler<T> {

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, T parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, new WKTWriter().write(parameter));
    }

    @Override
    public T getNullableResult(ResultSet rs, String columnName) throws SQLException {
        return read(rs.getString(columnName));
    }

    @Override
    public T getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return read(rs.getString(columnIndex));
    }

    @Override
    public T getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return read(cs.getString(columnIndex));
    }

    @SuppressWarnings("unchecked")
    private T read(String wkt) throws SQLException {
        // A SQL NULL column maps to a null geometry, not to an empty one.
        if (wkt == null) {
            return null;
        }
        try {
            return (T) new WKTReader().read(wkt);
        } catch (ParseException e) {
            // Malformed WKT is rethrown as SQLException, so it fits the checked exception every
            // handler method declares.
            throw new SQLException(e);
        }
    }
}
