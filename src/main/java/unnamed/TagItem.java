package unnamed;

/**
 * One row of the tags screen: an audio file (itemType 0) with its tags, or an ad row (itemType 1).
 * A null tag keeps the file's value when tags are written; "" clears it. coverPath is the cover
 * image to write (null keeps the file's cover, "" removes it).
 */
public class TagItem implements ListItem2 {
    public int itemType;
    public String path;
    public String coverPath;
    public String title;
    public String artist;
    public String album;
    public String albumArtist;
    public String genre;
    public String lyricist;
    public String composer;
    public String year;
    public String track;
    public String comment;

    @Override
    public int getType() {
        return itemType;
    }
}
