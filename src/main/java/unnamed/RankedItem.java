/*
 * Audio clip carrying public display, pricing, position and selection fields, and exposing its
 * rank through Rankable; every field starts at zero, false or null except level, which starts at
 * 1.
 */
package unnamed;

public class RankedItem extends AudioClip implements Rankable
{
    public String author;
    public String category;
    public String description;
    public String iconUrl;
    public String url;
    public String title;
    public int position = 0;
    public int count = 0;
    public int retries = 0;
    public double rating = 0;
    public int level = 1;
    public double price = 0;
    public boolean selected = false;
    public boolean hidden = false;
    public int rank = 0;
    public String label = null;

    @Override
    public final int getRank()
    {
        return this.rank;
    }

    public String getLabel() {
        return this.label;
    }
}
