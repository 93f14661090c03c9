package com.gw.base.gpa.entity;

/**
 * Stand-in for the com.gw framework's entity marker, keyed by ID.
 */
public interface GiCrudEntity<ID> {
}
