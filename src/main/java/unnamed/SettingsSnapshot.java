/*
 * Mutable holder of settings: size limits, spacing, a limit, an index range, two flags, several
 * Token slots, a state, and attribute and tag collections. The no-arg constructor fills in the
 * defaults, copyFrom overwrites every field from a SettingsCopy, and the int constructor leaves
 * them all zero or null.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class SettingsSnapshot {
    public int endIndex;
    public DefaultState state;
    public int startIndex;
    public Token primaryToken;
    public Token secondaryToken;
    public Token tertiaryToken;
    public Token quaternaryToken;
    public Token quinaryToken;
    public boolean enabledFlag;
    public boolean visibleFlag;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    public int spacing;
    public int limit;
    public Token headerToken;
    public Token footerToken;
    public boolean resettable;
    public Token fallbackToken;
    public HashMap attributes;
    public HashSet tags;

    /**
     * Sets every size, spacing, limit and index to Integer.MAX_VALUE, both flags and resettable to
     * true, every Token slot to RegularToken.NONE and state to DefaultState.INITIAL, and creates
     * empty collections.
     */
    public SettingsSnapshot() {
        minWidth = Integer.MAX_VALUE;
        minHeight = Integer.MAX_VALUE;
        maxWidth = Integer.MAX_VALUE;
        maxHeight = Integer.MAX_VALUE;
        spacing = Integer.MAX_VALUE;
        limit = Integer.MAX_VALUE;
        enabledFlag = true;
        visibleFlag = true;
        TokenCursor defaultCursor = Token.DEFAULT_CURSOR;
        RegularToken none = RegularToken.NONE;
        primaryToken = none;
        secondaryToken = none;
        tertiaryToken = none;
        quaternaryToken = none;
        quinaryToken = none;
        startIndex = Integer.MAX_VALUE;
        endIndex = Integer.MAX_VALUE;
        headerToken = none;
        state = DefaultState.INITIAL;
        footerToken = none;
        resettable = true;
        fallbackToken = none;
        attributes = new HashMap();
        tags = new HashSet();
    }

    /**
     * Scalars and Token references are assigned directly, so the Tokens are shared with the
     * source. Tags and attributes go into new collections, so adding or removing entries here
     * leaves the source's collections unchanged, though the elements themselves are still shared.
     */
    public final void copyFrom(SettingsCopy eu) {
        this.minWidth = eu.minWidth;
        this.minHeight = eu.minHeight;
        this.maxWidth = eu.maxWidth;
        this.maxHeight = eu.maxHeight;
        this.spacing = eu.spacing;
        this.limit = eu.limit;
        this.enabledFlag = eu.enabledFlag;
        this.visibleFlag = eu.visibleFlag;
        this.secondaryToken = eu.secondaryToken;
        this.primaryToken = eu.primaryToken;
        this.tertiaryToken = eu.tertiaryToken;
        this.quaternaryToken = eu.quaternaryToken;
        this.quinaryToken = eu.quinaryToken;
        this.startIndex = eu.startIndex;
        this.endIndex = eu.endIndex;
        this.headerToken = eu.headerToken;
        this.state = eu.state;
        this.footerToken = eu.footerToken;
        this.resettable = eu.resettable;
        this.fallbackToken = eu.fallbackToken;
        this.tags = new HashSet(eu.tags);
        this.attributes = new HashMap(eu.attributes);
    }

    // Leaves every field at its zero value.
    public SettingsSnapshot(int unused) {}
}
