/*
 * Registers JTS Polygon with MyBatis; conversion is inherited from AbstractGeometryTypeHandler.
 */
package com.garralin.drone.mapper.handler;

import com.vividsolutions.jts.geom.Polygon;

import org.apache.ibatis.type.MappedTypes;

@MappedTypes(Polygon.class)
public class PolygonTypeHandler extends AbstractGeometryTypeHandler<Polygon> {
}
