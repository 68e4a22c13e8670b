/*
 * A StorageHandle subtype that declares no members of its own.
 */
package app.storage;

public interface StorageRef extends StorageHandle { }
