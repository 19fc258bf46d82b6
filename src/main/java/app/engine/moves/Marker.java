/*
 * Declares no members, so implementing it serves only as a type tag.
 */
package app.engine.moves;

public interface Marker {}
