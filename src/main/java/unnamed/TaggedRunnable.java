package unnamed;

/**
 * Work of a TaggedHolder: 16 loads the file named by the holder (the path in primary) and parses
 * its header; 27 refreshes the text reader the holder serves.
 */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final TaggedHolder holder;

    public TaggedRunnable(int kind, TaggedHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (kind == 16) {
            try {
                java.io.File file = new java.io.File((String) holder.primary);
                if (file.isFile()) {
                    holder.secondary = java.nio.file.Files.readAllBytes(file.toPath());
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            return;
        }
        ((android.view.View) ((ReaderTask) holder.secondary).readerView).invalidate();
    }
}
