/*
 * Read-only accessors for a file entry's texts, path, byte size and icon.
 */
package app.home.model;

public interface FileItem extends ActionMarker {

    String getSubtitle();

    String getDate();

    String getPath();

    long getSizeBytes();

    int getIcon();

    String getTitle();

    String getValue();
}
