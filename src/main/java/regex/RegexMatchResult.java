/*
 * Returned as one value so the caller gets the matches and whether the list was cut short. The
 * list is held as given, not copied.
 */
package regex;

import app.ads.MatchInfo;

import java.util.ArrayList;

/**
 * The matches of one search; truncated is set when the search stopped at its match limit.
 */
public final class RegexMatchResult {
    public final ArrayList<MatchInfo> matches;
    public final boolean truncated;

    public RegexMatchResult(ArrayList<MatchInfo> matches, boolean truncated) {
        this.matches = matches;
        this.truncated = truncated;
    }
}
