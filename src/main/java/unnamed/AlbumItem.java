package unnamed;

/**
 * An entry the album picker can show and select (MediaFileInfo, MediaFile).
 */
public interface AlbumItem {
}
