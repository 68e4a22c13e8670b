/*
 * Memberless Environment2 implementation; Environment2.DEFAULT holds the shared instance.
 */
package app.imageloader;

public final class EnvironmentImpl implements Environment2 {
}
