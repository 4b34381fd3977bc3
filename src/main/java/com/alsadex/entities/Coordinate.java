/*
 * An immutable latitude and longitude pair, built directly or parsed from the first row of a
 * string location matrix.
 */
package com.alsadex.entities;

/**
 * A position in degrees.
 */
public class Coordinate {

    public final double latitude;
    public final double longitude;

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The first (latitude, longitude) pair of a location matrix, as ShowOnMapEvent carries. */
    public static Coordinate fromLocation(String[][] location) {
        // Only row 0 is read and extra rows are ignored; trim lets padded text such as " 48.5"
        // parse, and an empty matrix throws ArrayIndexOutOfBoundsException.
        return new Coordinate(Double.parseDouble(location[0][0].trim()), Double.parseDouble(location[0][1].trim()));
    }
}
