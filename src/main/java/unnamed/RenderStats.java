package unnamed;

public final class RenderStats implements ListItem2 {
    public int mode = 0;
    public int speed = 1;
    public double ratio = 0;
    public double volume = 0;
    public int count = 0;

    @Override
    public final int getType() {
        return mode;
    }
}
