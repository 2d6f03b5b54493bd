/*
 * Wraps one sample's decoded cues as subtitle data with one event at time 0. getCues returns the
 * same list for every time, and getNextEventTimeIndex returns -1, meaning no later event.
 */
package app.subtitle.pgs;

import text.SubtitleCue;
import text.SubtitleData;

import java.util.List;

public final class PgsSubtitle implements SubtitleData {

    public final List<SubtitleCue> cues;

    public PgsSubtitle(List<SubtitleCue> cues) {
        this.cues = cues;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int eventTimeIndex) {
        return 0;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return -1;
    }

    @Override
    public List<SubtitleCue> getCues(long timeUs) {
        return cues;
    }
}
