/*
 * Stores an anchor as an adapter position and a pixel coordinate, plus a from-end flag and a
 * validity flag, and takes the coordinate from helper a. c() resets the record and is also run by
 * the constructor. a() and b() read a, so a must be assigned before either is called. b() anchors
 * to a child view, using the child's edge from a directly unless the difference a.l() minus a.b is
 * negative, in which case it shifts the coordinate by a bounded amount.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo
{
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    public no1 a;

    public AnchorInfo()
    {
        this.c();
    }

    public final void c()
    {
        // Position -1 and coordinate Integer.MIN_VALUE mark the record as unset; valid stays false
        // until a caller sets it.
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    public final void a()
    {
        // Snaps the coordinate to a.g() when laying out from the end, otherwise to a.k(); position
        // is left unchanged.
        this.coordinate = this.layoutFromEnd ? this.a.g() : this.a.k();
    }

    // Anchors to the given view while keeping it inside the visible area
    public final void b(int position, View child)
    {
        int overScroll;
        // Integer.MIN_VALUE in a.b is treated as no saved value, giving a difference of 0.
        if(Integer.MIN_VALUE == this.a.b) {
            overScroll = 0;
        } else {
            overScroll = this.a.l() - this.a.b;
        }
        // A difference of zero or more takes the child's edge directly; only a negative one
        // reaches the shifting below.
        if(overScroll >= 0) {
            if(this.layoutFromEnd) {
                // The added term is the same difference computed above, again 0 when a.b is unset.
                this.coordinate = this.a.b(child) + (Integer.MIN_VALUE == this.a.b?0: this.a.l() - this.a.b);
            } else {
                this.coordinate = this.a.e(child);
            }
            this.position = position;
        } else {
            this.position = position;
            int distanceToBottom;
            int startOffset;
            if(this.layoutFromEnd) {
                distanceToBottom = this.a.g() - overScroll - this.a.b(child);
                this.coordinate = this.a.g() - distanceToBottom;
                // Only a positive distanceToBottom allows a shift; the coordinate is raised by at
                // most that distance, and only when bottomOffset comes out negative.
                if(distanceToBottom > 0) {
                    int measurement = this.a.c(child);
                    startOffset = this.coordinate - measurement;
                    int startReference = this.a.k();
                    int startGap = this.a.e(child) - startReference;
                    int previousViewOverlap = startReference + Math.min(startGap, 0);
                    int bottomOffset = startOffset - previousViewOverlap;
                    if(bottomOffset < 0) {
                        this.coordinate += Math.min(distanceToBottom, -bottomOffset);
                    }
                }
            } else {
                startOffset = this.a.e(child);
                distanceToBottom = startOffset - this.a.k();
                this.coordinate = startOffset;
                // Example: a.e(child)=250 and a.k()=20 give distanceToBottom 230; a.c(child)=100
                // makes startOffset1 350; with a.g()=300, difference -10 and a.b(child)=280 the
                // inner value is 30, so startOffset = 300 - 0 - 350 = -50 and the coordinate drops
                // by min(230, 50) to 200.
                if(distanceToBottom > 0) {
                    int startOffset1 = startOffset + this.a.c(child);
                    startOffset = this.a.g() - overScroll - this.a.b(child);
                    startOffset = this.a.g() - Math.min(0, startOffset) - startOffset1;
                    if(startOffset < 0) {
                        this.coordinate -= Math.min(distanceToBottom, -startOffset);
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + "}";
    }
}
