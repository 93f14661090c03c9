/*
 * Registers JTS Point with MyBatis; conversion is inherited from AbstractGeometryTypeHandler.
 */
package com.garralin.drone.mapper.handler;

import com.vividsolutions.jts.geom.Point;

import org.apache.ibatis.type.MappedTypes;

@MappedTypes(Point.class)
public class PointTypeHandler extends AbstractGeometryTypeHandler<Point> {
}
