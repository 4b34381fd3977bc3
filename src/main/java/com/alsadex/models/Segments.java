package com.alsadex.models;

/**
 * The segments an entity list is split into; the loaders only pass it on.
 */
public class Segments {
}
