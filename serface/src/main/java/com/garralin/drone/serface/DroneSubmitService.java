/*
 * Declares a single submit operation that takes one String and returns a boolean.
 */
package com.garralin.drone.serface;

public interface DroneSubmitService {
    boolean submit(String json);
}
