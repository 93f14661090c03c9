package com.gw.orm.tkmapper.impls;

import tk.mybatis.mapper.common.Mapper;

/**
 * Stand-in for the com.gw framework's entity mapper: tk.mybatis's Mapper of T, keyed by ID.
 */
public interface TkEntityMapper<T, ID> extends Mapper<T> {
}
