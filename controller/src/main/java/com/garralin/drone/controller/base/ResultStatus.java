/*
 * Two outcome values, OK and FAILURE, that a result can carry.
 */
package com.garralin.drone.controller.base;

public enum ResultStatus {
    OK,
    FAILURE
}
